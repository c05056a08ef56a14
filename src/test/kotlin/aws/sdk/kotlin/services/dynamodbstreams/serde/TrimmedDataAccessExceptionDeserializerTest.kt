/*
 * Checks that the trimmed-data error deserializer takes the message from a JSON error body,
 * ignoring other keys such as __type, and gives a null message when there is no body.
 */
package aws.sdk.kotlin.services.dynamodbstreams.serde

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class TrimmedDataAccessExceptionDeserializerTest {
    private fun deserialize(body: String?) = TrimmedDataAccessExceptionDeserializer()
        .deserialize(ExecutionContext(), HttpCall(), body?.encodeToByteArray())

    @Test
    fun readsTheMessageAndSkipsOtherKeys() {
        val error = deserialize("""{"__type": {"code": "TrimmedDataAccessException"}, "message": "records were trimmed"}""")
        assertEquals("records were trimmed", error.message)
    }

    @Test
    fun aMissingBodyGivesNoMessage() {
        assertNull(deserialize(null).message)
    }
}
