/*
 * Checks the stream record document reader against JSON parsed by JsonDeserializer. The documents
 * are one that uses every field and every attribute type, one with an unknown key and an empty
 * map, and two malformed ones. Each test goes through read, which encodes the text to bytes and
 * gives deserializeStreamRecordDocument a fresh deserializer, so no state carries over between
 * reads.
 */
package aws.sdk.kotlin.services.dynamodbstreams.serde

import aws.sdk.kotlin.services.dynamodbstreams.model.AttributeValue
import aws.sdk.kotlin.services.dynamodbstreams.model.StreamRecord
import aws.sdk.kotlin.services.dynamodbstreams.model.StreamViewType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class StreamRecordDocumentDeserializerTest {
    private fun read(json: String) = deserializeStreamRecordDocument(JsonDeserializer(json.encodeToByteArray()))

    @Test
    fun readsEveryFieldAndAttributeType() {
        val record = read(
            """
            {"ApproximateCreationDateTime": 1479499740.123456789,
             "Keys": {"Id": {"N": "101"}},
             "NewImage": {"Id": {"N": "101"}, "Name": {"S": "a"}, "Data": {"B": "AQID"}, "Ok": {"BOOL": true},
                          "Gone": {"NULL": true}, "Tags": {"SS": ["x", "y"]}, "Scores": {"NS": ["1", "2.5"]},
                          "Blobs": {"BS": ["AQ==", "Ag=="]},
                          "Nested": {"M": {"Items": {"L": [{"S": "b"}, {"M": {"Deep": {"N": "3"}}}]}}}},
             "OldImage": {"Id": {"N": "100"}},
             "SequenceNumber": "111", "SizeBytes": 26, "StreamViewType": "NEW_AND_OLD_IMAGES"}
            """,
        )
        val expected = StreamRecord {
            // Nine fractional digits on a ten-digit count of seconds are more than a double can
            // hold exactly, so this checks that the time is read without loss.
            approximateCreationDateTime = Instant.ofEpochSecond(1479499740, 123456789)
            keys = mapOf("Id" to AttributeValue.N("101"))
            newImage = mapOf(
                "Id" to AttributeValue.N("101"),
                "Name" to AttributeValue.S("a"),
                "Data" to AttributeValue.B(byteArrayOf(1, 2, 3)),
                "Ok" to AttributeValue.Bool(true),
                "Gone" to AttributeValue.Null(true),
                "Tags" to AttributeValue.Ss(listOf("x", "y")),
                "Scores" to AttributeValue.Ns(listOf("1", "2.5")),
                "Blobs" to AttributeValue.Bs(listOf(byteArrayOf(1), byteArrayOf(2))),
                "Nested" to AttributeValue.M(
                    mapOf("Items" to AttributeValue.L(listOf(AttributeValue.S("b"), AttributeValue.M(mapOf("Deep" to AttributeValue.N("3")))))),
                ),
            )
            oldImage = mapOf("Id" to AttributeValue.N("100"))
            sequenceNumber = "111"
            sizeBytes = 26
            streamViewType = StreamViewType.NEW_AND_OLD_IMAGES
        }
        // This comparison depends on AttributeValue.B and Bs comparing their bytes by content,
        // since plain arrays compare by identity.
        assertEquals(expected, record)
    }

    @Test
    fun skipsUnknownFieldsAndKeepsAbsentAndEmptyApart() {
        // The unknown key's value is not a valid attribute value, so passing shows that it is
        // skipped without being read. The empty Keys object must give an empty map, while absent
        // fields stay null.
        val record = read("""{"Unknown": {"S": ["nested"]}, "Keys": {}}""")
        assertEquals(emptyMap(), record.keys)
        assertNull(record.newImage)
        assertNull(record.sequenceNumber)
    }

    @Test
    fun rejectsNullMapValuesAndUntypedAttributes() {
        // A JSON null as a map value must fail, and the message must name the field that holds the
        // map.
        val nullValue = assertFailsWith<DeserializationException> { read("""{"NewImage": {"Id": null}}""") }
        assertTrue("'NewImage'" in nullValue.message!!)
        // An attribute object with no known type key must fail rather than give null.
        assertFailsWith<DeserializationException> { read("""{"Keys": {"Id": {"X": "1"}}}""") }
    }
}
