/*
 * Immutable result of a stream record read: the next shard iterator plus the records fetched.
 * Instances are made only through Builder, either fresh via the companion invoke or seeded from an
 * existing object via copy. build hands the builder to the private constructor, which reads each
 * field once. equals, hashCode and toString all cover the same two fields, so responses with equal
 * values compare and hash alike.
 */
package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * Represents the output of a `GetRecords` operation.
 */
public class GetRecordsResponse private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: GetRecordsResponse.Builder.() -> Unit): GetRecordsResponse = GetRecordsResponse.Builder()
            .apply(block)
            .build()
    }

    /**
     * The next position in the shard from which to start sequentially reading stream records.
     */
    public val nextShardIterator: String? = builder.nextShardIterator
    /**
     * The stream records from the shard, which were retrieved using the shard iterator.
     */
    public val records: List<Record>? = builder.records

    override fun toString(): String = buildString {
        append("GetRecordsResponse(")
        append("nextShardIterator=$nextShardIterator,")
        append("records=$records")
        append(")")
    }

    /**
     * Null fields count as 0, so a response with both fields null hashes to 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = nextShardIterator?.hashCode() ?: 0
        result = 31 * result + (records?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetRecordsResponse

        if (nextShardIterator != other.nextShardIterator) return false
        if (records != other.records) return false

        return true
    }

    /**
     * The builder starts with this object's values and the same records list reference; the block
     * overrides only what it sets.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetRecordsResponse = Builder(this)
        .apply(block)
        .build()

    public class Builder() {
        public var nextShardIterator: String? = null
        public var records: List<Record>? = null

        @PublishedApi
        internal constructor(x: GetRecordsResponse) : this() {
            this.nextShardIterator = x.nextShardIterator
            this.records = x.records
        }

        @PublishedApi
        internal fun build(): GetRecordsResponse = GetRecordsResponse(this)
    }
}
