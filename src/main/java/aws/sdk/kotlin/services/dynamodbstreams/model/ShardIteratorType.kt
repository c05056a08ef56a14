package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * Where a shard iterator starts reading stream records in a shard.
 */
public enum class ShardIteratorType {
    /**
     * The enum name is what toString prints, for example shardIteratorType=AT_SEQUENCE_NUMBER.
     */
    TRIM_HORIZON,
    LATEST,
    AT_SEQUENCE_NUMBER,
    AFTER_SEQUENCE_NUMBER,
}
