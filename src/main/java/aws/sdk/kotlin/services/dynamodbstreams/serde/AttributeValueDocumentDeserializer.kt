/*
 * Reads one attribute value, a JSON object keyed by its type name, into the matching
 * AttributeValue case. Each type name gets a field descriptor, and findNextFieldIndex is matched
 * against those descriptors' indexes. M and L values call deserializeAttributeValueDocument again
 * on the same deserializer, so nesting goes as deep as the document does. The local list helper
 * holds the reading loop that the four list types share.
 */
package aws.sdk.kotlin.services.dynamodbstreams.serde

import aws.sdk.kotlin.services.dynamodbstreams.model.AttributeValue
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * If the object names more than one known type, each one is read and value keeps the last; unknown
 * keys are skipped.
 */
internal fun deserializeAttributeValueDocument(deserializer: Deserializer): AttributeValue {
    var value: AttributeValue? = null
    // The when below compares findNextFieldIndex against these descriptors' indexes, so each
    // descriptor must also be registered in OBJ_DESCRIPTOR.
    val S_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S"))
    val N_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("N"))
    val B_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("B"))
    val BOOL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("BOOL"))
    val NULL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("NULL"))
    val M_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("M"))
    val L_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("L"))
    val SS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SS"))
    val NS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("NS"))
    val BS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BS"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(S_DESCRIPTOR)
        field(N_DESCRIPTOR)
        field(B_DESCRIPTOR)
        field(BOOL_DESCRIPTOR)
        field(NULL_DESCRIPTOR)
        field(M_DESCRIPTOR)
        field(L_DESCRIPTOR)
        field(SS_DESCRIPTOR)
        field(NS_DESCRIPTOR)
        field(BS_DESCRIPTOR)
    }
    // Each list type differs only in how one element is read.
    fun <T> list(descriptor: SdkFieldDescriptor, element: Deserializer.ElementIterator.() -> T): List<T> =
        deserializer.deserializeList(descriptor) {
            // Elements are collected in document order, and an empty JSON array gives an empty
            // list.
            val col0 = mutableListOf<T>()
            while (hasNextElement()) col0 += element()
            col0
        }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                S_DESCRIPTOR.index -> value = AttributeValue.S(deserializeString())
                N_DESCRIPTOR.index -> value = AttributeValue.N(deserializeString())
                B_DESCRIPTOR.index -> value = AttributeValue.B(deserializeByteArray())
                BOOL_DESCRIPTOR.index -> value = AttributeValue.Bool(deserializeBoolean())
                NULL_DESCRIPTOR.index -> value = AttributeValue.Null(deserializeBoolean())
                // The map is read through the outer deserializer, and each entry's value is read
                // recursively as a full attribute value.
                M_DESCRIPTOR.index -> value = AttributeValue.M(deserializer.deserializeMap(M_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, AttributeValue>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A JSON null as a map value fails the whole read instead of being left
                        // out of the map.
                        col0[key0] = if (nextHasValue()) {
                            deserializeAttributeValueDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'M'.")
                        }
                    }
                    col0
                })
                // L recurses for each element, SS and NS read plain strings, and BS reads base64
                // strings. Because the sets are kept as Lists, they keep the document's order and
                // any duplicates.
                L_DESCRIPTOR.index -> value = AttributeValue.L(list(L_DESCRIPTOR) { deserializeAttributeValueDocument(deserializer) })
                SS_DESCRIPTOR.index -> value = AttributeValue.Ss(list(SS_DESCRIPTOR) { deserializeString() })
                NS_DESCRIPTOR.index -> value = AttributeValue.Ns(list(NS_DESCRIPTOR) { deserializeString() })
                BS_DESCRIPTOR.index -> value = AttributeValue.Bs(list(BS_DESCRIPTOR) { deserializeByteArray() })
                // null means the object has no more fields. Any other index that matches no
                // descriptor means an unknown key, and its whole value is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // An object with no known type key, such as {} or {"X": "1"}, leaves value null and fails
    // here.
    return value ?: throw DeserializationException("Invalid server response, an attribute value has no known type.")
}
