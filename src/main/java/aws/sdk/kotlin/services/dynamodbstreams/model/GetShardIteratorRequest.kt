package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * Represents the input of a `GetShardIterator` operation.
 */
public class GetShardIteratorRequest private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetShardIteratorRequest = Builder()
            .apply(block)
            .build()
    }

    /**
     * The sequence number of a stream record in the shard from which to start reading.
     */
    public val sequenceNumber: String? = builder.sequenceNumber
    /**
     * The identifier of the shard.
     */
    public val shardId: String? = builder.shardId
    /**
     * Determines how the shard iterator is used to start reading stream records from the shard: * `TRIM_HORIZON` - Start reading at the last (untrimmed) stream record, which is the oldest record in the shard. * `LATEST` - Start reading just after the most recent stream record in the shard, so that you always read the most recent data in the shard. * `AT_SEQUENCE_NUMBER` - Start reading exactly from the position denoted by a specific stream record. * `AFTER_SEQUENCE_NUMBER` - Start reading right after the position denoted by a specific stream record.
     */
    public val shardIteratorType: ShardIteratorType? = builder.shardIteratorType
    /**
     * The Amazon Resource Name (ARN) for the stream.
     */
    public val streamArn: String? = builder.streamArn

    override fun toString(): String = buildString {
        append("GetShardIteratorRequest(")
        append("sequenceNumber=$sequenceNumber,")
        append("shardId=$shardId,")
        append("shardIteratorType=$shardIteratorType,")
        append("streamArn=$streamArn")
        append(")")
    }

    /**
     * Fields are folded in the order sequenceNumber, shardId, shardIteratorType, streamArn, each
     * step being 31 * result plus the field's hash, with null as 0. With only shardId set to a
     * string whose hash is h, the result is 31 * 31 * h.
     */
    override fun hashCode(): Int {
        var result = sequenceNumber?.hashCode() ?: 0
        result = 31 * result + (shardId?.hashCode() ?: 0)
        result = 31 * result + (shardIteratorType?.hashCode() ?: 0)
        result = 31 * result + (streamArn?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same four fields that hashCode uses; a field added to one must be added to the
     * other or equal requests could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checking the exact class rather than using "is" keeps equality symmetric even if a
        // subclass were compared.
        if (other == null || this::class != other::class) return false

        other as GetShardIteratorRequest

        if (sequenceNumber != other.sequenceNumber) return false
        if (shardId != other.shardId) return false
        if (shardIteratorType != other.shardIteratorType) return false
        if (streamArn != other.streamArn) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): GetShardIteratorRequest = Builder(this)
        .apply(block)
        .build()

    /**
     * build() does no validation, so a request with no shardId or streamArn is still created here.
     */
    public class Builder() {
        public var sequenceNumber: String? = null
        public var shardId: String? = null
        public var shardIteratorType: ShardIteratorType? = null
        public var streamArn: String? = null

        // The copy constructor carries over all four fields, so copy { } with an empty block
        // returns a request equal to the original.
        @PublishedApi
        internal constructor(x: GetShardIteratorRequest) : this() {
            this.sequenceNumber = x.sequenceNumber
            this.shardId = x.shardId
            this.shardIteratorType = x.shardIteratorType
            this.streamArn = x.streamArn
        }

        @PublishedApi
        internal fun build(): GetShardIteratorRequest = GetShardIteratorRequest(this)
    }
}
