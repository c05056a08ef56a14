package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * Represents the output of a `GetShardIterator` operation.
 */
public class GetShardIteratorResponse private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetShardIteratorResponse = Builder()
            .apply(block)
            .build()
    }

    /**
     * The position in the shard from which to start reading stream records sequentially. A shard iterator specifies this position using the sequence number of a stream record in a shard.
     */
    public val shardIterator: String? = builder.shardIterator

    override fun toString(): String = buildString {
        append("GetShardIteratorResponse(")
        append("shardIterator=$shardIterator")
        append(")")
    }

    /**
     * With a single field the hash is that field's hash, or 0 when shardIterator is null.
     */
    override fun hashCode(): Int {
        var result = shardIterator?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetShardIteratorResponse

        if (shardIterator != other.shardIterator) return false

        return true
    }

    /**
     * copy leaves this instance unchanged; only the new response gets the fields the block sets.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetShardIteratorResponse = Builder(this)
        .apply(block)
        .build()

    /**
     * An empty builder yields a response whose shardIterator is null, and equals then treats it as
     * equal to any other response with a null iterator.
     */
    public class Builder() {
        public var shardIterator: String? = null

        @PublishedApi
        internal constructor(x: GetShardIteratorResponse) : this() {
            this.shardIterator = x.shardIterator
        }

        @PublishedApi
        internal fun build(): GetShardIteratorResponse = GetShardIteratorResponse(this)
    }
}
