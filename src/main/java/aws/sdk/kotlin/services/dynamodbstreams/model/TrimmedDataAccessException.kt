/*
 * Models the service's error for reading past trimmed stream records as an exception whose only
 * field is its message. The invoke builder block and copy both fill a Builder and call build,
 * which hands the builder to the private constructor. Equality and hashing go by the exact class
 * and the message alone, so two separately thrown errors with the same message are equal.
 */
package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * The operation attempted to read past the oldest stream record in a shard, whose records have
 * been trimmed away.
 */
public class TrimmedDataAccessException private constructor(builder: Builder) : DynamoDbStreamsException() {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): TrimmedDataAccessException = Builder()
            .apply(block)
            .build()
    }

    override val message: String? = builder.message

    override fun toString(): String = buildString {
        append("TrimmedDataAccessException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TrimmedDataAccessException

        if (message != other.message) return false

        return true
    }

    /**
     * The builder starts from this error's message, so a block that sets nothing gives an equal
     * error.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): TrimmedDataAccessException = Builder(this)
        .apply(block)
        .build()

    public class Builder() {
        public var message: String? = null

        @PublishedApi
        internal constructor(x: TrimmedDataAccessException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TrimmedDataAccessException = TrimmedDataAccessException(this)

        /**
         * No field is required, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder = this
    }
}
