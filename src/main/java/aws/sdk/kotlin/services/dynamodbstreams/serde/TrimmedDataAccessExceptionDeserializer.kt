/*
 * Turns the body of an HTTP error response into a TrimmedDataAccessException. The deserializer
 * class creates a builder and, only when a payload is present, passes the builder and the bytes to
 * a private helper. The helper parses a JSON object and copies its "message" member into the
 * builder, skipping every other member. Either way the builder goes through correctErrors and
 * build, so a missing body still yields an exception, just with no message set.
 */
package aws.sdk.kotlin.services.dynamodbstreams.serde

import aws.sdk.kotlin.services.dynamodbstreams.model.TrimmedDataAccessException
import aws.smithy.kotlin.runtime.ExperimentalApi
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class TrimmedDataAccessExceptionDeserializer : HttpDeserializer.NonStreaming<TrimmedDataAccessException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TrimmedDataAccessException {
        val builder = TrimmedDataAccessException.Builder()
        if (payload != null) {
            deserializeTrimmedDataAccessExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

@OptIn(InternalApi::class)
private fun deserializeTrimmedDataAccessExceptionError(builder: TrimmedDataAccessException.Builder, payload: ByteArray) {
    @OptIn(ExperimentalApi::class, InternalApi::class)
    val deserializer = JsonDeserializer(payload)

    // The JSON key matched here is lowercase "message". A body member spelled any other way falls
    // to skipValue and leaves the message unset.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // A null index marks the end of the object and stops the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
