/*
 * Service exception carrying an optional message, built through a Builder via invoke or copy like
 * the other model types. On construction it marks its error metadata with the server error type.
 * equals, hashCode and toString depend only on the message.
 */
package aws.sdk.kotlin.services.dynamodbstreams.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * An error occurred on the server side.
 */
public class InternalServerError private constructor(builder: Builder) : DynamoDbStreamsException() {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InternalServerError = Builder()
            .apply(block)
            .build()
    }

    override val message: String? = builder.message

    /**
     * Runs on every construction, so each instance, including ones made by copy, is tagged as a
     * server error.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    override fun toString(): String = buildString {
        append("InternalServerError(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    /**
     * Equality ignores the metadata attributes and any other inherited state, so two errors with
     * the same message are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InternalServerError

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): InternalServerError = Builder(this)
        .apply(block)
        .build()

    public class Builder() {
        public var message: String? = null

        @PublishedApi
        internal constructor(x: InternalServerError) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InternalServerError = InternalServerError(this)
    }
}
