/*
 * Checks the model classes' value behaviour. Builder blocks set fields, and copy with an empty
 * block gives an equal value with the same hash. copy with changes leaves the source unchanged,
 * and toString prints the fields in a fixed form. assertCopiesEqual checks equality and hash
 * together, because equal values with different hashes would break hashed collections. The error
 * test also checks that a thrown InternalServerError is caught as the service's base exception and
 * is marked as a server error.
 */
package aws.sdk.kotlin.services.dynamodbstreams.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class ModelTest {
    private fun <T> assertCopiesEqual(value: T, copy: T) {
        assertEquals(value, copy)
        assertEquals(value.hashCode(), copy.hashCode())
    }

    @Test
    fun getShardIteratorRequestCopiesComparesAndPrints() {
        val request = GetShardIteratorRequest {
            streamArn = "arn:stream/1"
            shardId = "shard-1"
            shardIteratorType = ShardIteratorType.AT_SEQUENCE_NUMBER
            sequenceNumber = "100"
        }
        assertEquals(listOf("arn:stream/1", "shard-1", "100"), listOf(request.streamArn, request.shardId, request.sequenceNumber))
        assertEquals(ShardIteratorType.AT_SEQUENCE_NUMBER, request.shardIteratorType)
        assertCopiesEqual(request, request.copy { })
        val latest = request.copy { shardIteratorType = ShardIteratorType.LATEST }
        assertNotEquals(request, latest)
        assertEquals(ShardIteratorType.AT_SEQUENCE_NUMBER, request.shardIteratorType)
        // Fields print in alphabetical order, not the order they were set in, with no space after
        // each comma.
        assertEquals(
            "GetShardIteratorRequest(sequenceNumber=100,shardId=shard-1,shardIteratorType=AT_SEQUENCE_NUMBER,streamArn=arn:stream/1)",
            request.toString(),
        )
    }

    @Test
    fun getShardIteratorResponseCopiesComparesAndPrints() {
        val response = GetShardIteratorResponse { shardIterator = "iter-1" }
        assertCopiesEqual(response, response.copy { })
        assertNotEquals(response, response.copy { shardIterator = "iter-2" })
        assertEquals("iter-1", response.shardIterator)
        // Two responses with no fields set are equal, so unset fields compare as nulls.
        assertEquals(GetShardIteratorResponse { }, GetShardIteratorResponse { })
        assertEquals("GetShardIteratorResponse(shardIterator=iter-1)", response.toString())
    }

    @Test
    fun getRecordsResponseComparesByItsRecords() {
        fun record(sequence: String) = Record {
            dynamodb = StreamRecord { sequenceNumber = sequence }
            userIdentity = Identity { principalId = "p"; type = "Service" }
        }
        val response = GetRecordsResponse { nextShardIterator = "next"; records = listOf(record("1"), record("2")) }
        // Records built separately with the same fields make equal responses, so the list compares
        // its records by value rather than by identity.
        assertCopiesEqual(response, GetRecordsResponse { nextShardIterator = "next"; records = listOf(record("1"), record("2")) })
        assertCopiesEqual(response, response.copy { })
        // Changing one record's sequence number, from 2 to 3, is enough to break equality.
        assertNotEquals(response, response.copy { records = listOf(record("1"), record("3")) })
        assertEquals(listOf(record("1"), record("2")), response.records)
        assertTrue(response.toString().startsWith("GetRecordsResponse(nextShardIterator=next,records=[Record(dynamodb=StreamRecord("))
        assertTrue("userIdentity=Identity(principalId=p,type=Service)" in response.toString())
    }

    @Test
    fun identityComparesBothFieldsInOrder() {
        val identity = Identity { principalId = "dynamodb.amazonaws.com"; type = "Service" }
        assertCopiesEqual(identity, identity.copy { })
        // The same two strings placed in swapped fields must not compare equal.
        assertNotEquals(identity, Identity { principalId = "Service"; type = "dynamodb.amazonaws.com" })
        assertEquals("Identity(principalId=dynamodb.amazonaws.com,type=Service)", identity.toString())
    }

    @Test
    fun internalServerErrorIsAServerSideServiceError() {
        val error = InternalServerError { message = "try again" }
        val caught = assertFailsWith<DynamoDbStreamsException> { throw error }
        assertEquals("try again", caught.message)
        // The original and its copy with a new message both carry the Server error type.
        for (e in listOf(error, error.copy { message = "later" })) {
            assertEquals(ServiceException.ErrorType.Server, e.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType])
        }
        assertCopiesEqual(error, InternalServerError { message = "try again" })
        assertNotEquals(error, error.copy { message = "later" })
    }
}
