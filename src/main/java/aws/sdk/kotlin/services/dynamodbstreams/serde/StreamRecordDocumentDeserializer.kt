/*
 * Reads one stream record object from a Smithy deserializer into a StreamRecord. The function
 * declares a field descriptor for each JSON member and registers them all in one object
 * descriptor. It then walks the struct field by field, matching each field index against the
 * descriptors and writing the value into a builder. The three map members share the same entry
 * loop. Each entry value is handed to deserializeAttributeValueDocument with the same
 * deserializer, so nested parsing continues from the reader's current position. After the struct
 * ends, correctErrors runs before build.
 */
package aws.sdk.kotlin.services.dynamodbstreams.serde

import aws.sdk.kotlin.services.dynamodbstreams.model.AttributeValue
import aws.sdk.kotlin.services.dynamodbstreams.model.StreamRecord
import aws.sdk.kotlin.services.dynamodbstreams.model.StreamViewType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeStreamRecordDocument(deserializer: Deserializer): StreamRecord {
    val builder = StreamRecord.Builder()
    val APPROXIMATECREATIONDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ApproximateCreationDateTime"))
    val KEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Keys"))
    val NEWIMAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("NewImage"))
    val OLDIMAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("OldImage"))
    val SEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SequenceNumber"))
    val SIZEBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("SizeBytes"))
    val STREAMVIEWTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StreamViewType"))
    // Registering the descriptors here gives each one the index that findNextFieldIndex reports
    // and the when branches below compare against. A descriptor left out of this list would never
    // match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROXIMATECREATIONDATETIME_DESCRIPTOR)
        field(KEYS_DESCRIPTOR)
        field(NEWIMAGE_DESCRIPTOR)
        field(OLDIMAGE_DESCRIPTOR)
        field(SEQUENCENUMBER_DESCRIPTOR)
        field(SIZEBYTES_DESCRIPTOR)
        field(STREAMVIEWTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as epoch seconds, so a JSON value of 90 becomes an instant
                // 90 seconds after the Unix epoch.
                APPROXIMATECREATIONDATETIME_DESCRIPTOR.index -> builder.approximateCreationDateTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                KEYS_DESCRIPTOR.index -> builder.keys = deserializer.deserializeMap(KEYS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, AttributeValue>()
                    // Entries are read until the map closes, so an empty JSON map yields an empty
                    // map, not a null one.
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A null entry value aborts the whole record with DeserializationException
                        // instead of being stored, so the built map never holds null values.
                        val value0 = if (nextHasValue()) {
                            deserializeAttributeValueDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'Keys'.")
                        }
                        // If a key repeats within one map, the later value replaces the earlier
                        // one.
                        col0[key0] = value0
                    }
                    col0
                }
                // This follows the same entry loop as Keys, with the error message naming
                // NewImage.
                NEWIMAGE_DESCRIPTOR.index -> builder.newImage = deserializer.deserializeMap(NEWIMAGE_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, AttributeValue>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        val value0 = if (nextHasValue()) {
                            deserializeAttributeValueDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'NewImage'.")
                        }
                        col0[key0] = value0
                    }
                    col0
                }
                // This follows the same entry loop as Keys, with the error message naming
                // OldImage.
                OLDIMAGE_DESCRIPTOR.index -> builder.oldImage = deserializer.deserializeMap(OLDIMAGE_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, AttributeValue>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        val value0 = if (nextHasValue()) {
                            deserializeAttributeValueDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'OldImage'.")
                        }
                        col0[key0] = value0
                    }
                    col0
                }
                SEQUENCENUMBER_DESCRIPTOR.index -> builder.sequenceNumber = deserializeString()
                SIZEBYTES_DESCRIPTOR.index -> builder.sizeBytes = deserializeLong()
                // The enum arrives as a plain JSON string and is mapped through
                // StreamViewType.fromValue.
                STREAMVIEWTYPE_DESCRIPTOR.index -> builder.streamViewType = deserializeString().let { StreamViewType.fromValue(it) }
                // A null index means the object has no more fields, so the loop ends and
                // deserializeStruct can close it. Any index not listed falls to skipValue, so
                // unknown members are passed over rather than failing the record.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every field has been read, and always before build.
    builder.correctErrors()
    return builder.build()
}
