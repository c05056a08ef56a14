// The library's public use, on values made here: run with the README's example command.
import aws.sdk.kotlin.services.dynamodbstreams.model.DynamoDbStreamsException
import aws.sdk.kotlin.services.dynamodbstreams.model.GetRecordsResponse
import aws.sdk.kotlin.services.dynamodbstreams.model.GetShardIteratorRequest
import aws.sdk.kotlin.services.dynamodbstreams.model.Identity
import aws.sdk.kotlin.services.dynamodbstreams.model.InternalServerError
import aws.sdk.kotlin.services.dynamodbstreams.model.Record
import aws.sdk.kotlin.services.dynamodbstreams.model.ShardIteratorType
import aws.sdk.kotlin.services.dynamodbstreams.model.StreamRecord
import aws.sdk.kotlin.services.dynamodbstreams.serde.TrimmedDataAccessExceptionDeserializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds model values through their builder blocks, copies and compares them, deserializes an
 * error body and catches a thrown service error, printing each result.
 */
fun main() {
    val request = GetShardIteratorRequest {
        streamArn = "arn:example:stream/orders"
        shardId = "shard-0001"
        shardIteratorType = ShardIteratorType.TRIM_HORIZON
    }
    // copy seeds a builder with request's fields and then applies the block, so request keeps
    // TRIM_HORIZON and latest differs only in its iterator type.
    val latest = request.copy { shardIteratorType = ShardIteratorType.LATEST }
    println(request)
    println(latest)
    // Prints false, because the two requests differ in shardIteratorType.
    println("equal: ${request == latest}")

    val records = GetRecordsResponse {
        nextShardIterator = "iterator-2"
        // Makes two records that differ only in their sequence numbers, 101 and 102, and share one
        // identity.
        records = listOf("101", "102").map { sequence ->
            Record {
                dynamodb = StreamRecord { sequenceNumber = sequence; sizeBytes = 26 }
                userIdentity = Identity { principalId = "replicator"; type = "Service" }
            }
        }
    }
    println(records)

    val body = """{"message": "the requested records were trimmed"}""".encodeToByteArray()
    // Reads the message field out of the JSON body; the context and call passed here are empty
    // values.
    val trimmed = TrimmedDataAccessExceptionDeserializer().deserialize(ExecutionContext(), HttpCall(), body)
    println("trimmed: ${trimmed.message}")

    try {
        throw InternalServerError { message = "internal failure" }
    } catch (e: DynamoDbStreamsException) {
        // InternalServerError is caught through the service's base exception, and its metadata
        // marks it as a server-side error, as ModelTest also checks.
        println("caught: ${e.message}, error type ${e.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType]}")
    }
}
