package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * One stream record, as a `GetRecords` operation returns it.
 */
public class Record private constructor(builder: Builder) {
    public companion object {
        /**
         * Runs the block on a fresh builder, so any field the block does not set stays null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): Record = Builder()
            .apply(block)
            .build()
    }

    /**
     * The main body of the stream record: the keys and images of the modified item.
     */
    public val dynamodb: StreamRecord? = builder.dynamodb
    /**
     * The identity that made the change, where the record has one.
     */
    public val userIdentity: Identity? = builder.userIdentity

    override fun toString(): String = buildString {
        append("Record(")
        append("dynamodb=$dynamodb,")
        append("userIdentity=$userIdentity")
        append(")")
    }

    /**
     * Mixes field hashes with 31 in the order equals compares them, with null as 0, so equal
     * records hash equally.
     */
    override fun hashCode(): Int {
        var result = dynamodb?.hashCode() ?: 0
        result = 31 * result + (userIdentity?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, not just an instance of Record.
        if (other == null || this::class != other::class) return false

        other as Record

        if (dynamodb != other.dynamodb) return false
        if (userIdentity != other.userIdentity) return false

        return true
    }

    /**
     * The builder starts from this record's fields, so the block changes only what it sets and
     * this record is untouched.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): Record = Builder(this)
        .apply(block)
        .build()

    public class Builder() {
        public var dynamodb: StreamRecord? = null
        public var userIdentity: Identity? = null

        // PublishedApi lets the public inline copy and invoke reach these internal members.
        @PublishedApi
        internal constructor(x: Record) : this() {
            this.dynamodb = x.dynamodb
            this.userIdentity = x.userIdentity
        }

        @PublishedApi
        internal fun build(): Record = Record(this)
    }
}
