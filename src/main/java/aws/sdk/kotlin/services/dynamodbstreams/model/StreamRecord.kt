package aws.sdk.kotlin.services.dynamodbstreams.model

import java.time.Instant

/**
 * A description of a single data modification that was performed on an item in a table.
 */
public class StreamRecord private constructor(builder: Builder) {
    /**
     * Runs the block on a fresh builder. No field is required, so an empty block gives a record
     * with every field null.
     */
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StreamRecord = Builder()
            .apply(block)
            .build()
    }

    /**
     * The approximate date and time when the stream record was created.
     */
    public val approximateCreationDateTime: Instant? = builder.approximateCreationDateTime
    /**
     * The primary key attributes of the modified item.
     */
    public val keys: Map<String, AttributeValue>? = builder.keys
    /**
     * The item as it appeared after it was modified.
     */
    public val newImage: Map<String, AttributeValue>? = builder.newImage
    /**
     * The item as it appeared before it was modified.
     */
    public val oldImage: Map<String, AttributeValue>? = builder.oldImage
    /**
     * The sequence number of the stream record.
     */
    public val sequenceNumber: String? = builder.sequenceNumber
    /**
     * The size of the stream record, in bytes.
     */
    public val sizeBytes: Long? = builder.sizeBytes
    /**
     * Which images of the modified item the stream record holds.
     */
    public val streamViewType: StreamViewType? = builder.streamViewType

    override fun toString(): String = buildString {
        append("StreamRecord(")
        append("approximateCreationDateTime=$approximateCreationDateTime,")
        append("keys=$keys,")
        append("newImage=$newImage,")
        append("oldImage=$oldImage,")
        append("sequenceNumber=$sequenceNumber,")
        append("sizeBytes=$sizeBytes,")
        append("streamViewType=$streamViewType")
        append(")")
    }

    /**
     * Field hashes are combined with 31 in the same order equals compares them, null counting as
     * 0. Map values that hold B or Bs hash by byte content, so equal images hash alike.
     */
    override fun hashCode(): Int {
        var result = approximateCreationDateTime?.hashCode() ?: 0
        result = 31 * result + (keys?.hashCode() ?: 0)
        result = 31 * result + (newImage?.hashCode() ?: 0)
        result = 31 * result + (oldImage?.hashCode() ?: 0)
        result = 31 * result + (sequenceNumber?.hashCode() ?: 0)
        result = 31 * result + (sizeBytes?.hashCode() ?: 0)
        result = 31 * result + (streamViewType?.hashCode() ?: 0)
        return result
    }

    /**
     * Maps compare entry by entry, and binary attributes compare by bytes. A record read from JSON
     * can therefore equal one built by hand.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StreamRecord

        if (approximateCreationDateTime != other.approximateCreationDateTime) return false
        if (keys != other.keys) return false
        if (newImage != other.newImage) return false
        if (oldImage != other.oldImage) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (sizeBytes != other.sizeBytes) return false
        if (streamViewType != other.streamViewType) return false

        return true
    }

    /**
     * The copy's builder takes the same map objects as this record, so the copy shares its keys
     * and images unless the block replaces them.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): StreamRecord = Builder(this)
        .apply(block)
        .build()

    public class Builder() {
        public var approximateCreationDateTime: Instant? = null
        // Null means the field was absent. An empty map means it was present but empty, as with
        // "Keys": {}.
        public var keys: Map<String, AttributeValue>? = null
        public var newImage: Map<String, AttributeValue>? = null
        public var oldImage: Map<String, AttributeValue>? = null
        public var sequenceNumber: String? = null
        // Held as a Long, so a literal such as 26 is widened when assigned.
        public var sizeBytes: Long? = null
        public var streamViewType: StreamViewType? = null

        @PublishedApi
        internal constructor(x: StreamRecord) : this() {
            // Every field must be carried over here, or copy would silently drop it.
            this.approximateCreationDateTime = x.approximateCreationDateTime
            this.keys = x.keys
            this.newImage = x.newImage
            this.oldImage = x.oldImage
            this.sequenceNumber = x.sequenceNumber
            this.sizeBytes = x.sizeBytes
            this.streamViewType = x.streamViewType
        }

        @PublishedApi
        internal fun build(): StreamRecord = StreamRecord(this)

        /**
         * No field is required, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder = this
    }
}
