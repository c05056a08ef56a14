// Stand-in for the runtime's deserializer interfaces, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.TimestampFormat
import java.time.Instant

/**
 * Reads a document one value at a time. Each iterator reads the value that it has just moved to:
 * a field's, a map entry's or a list element's; a nested value is read through this deserializer.
 */
public interface Deserializer {
    public fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    public fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator
    public fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator

    public interface PrimitiveDeserializer {
        public fun deserializeString(): String
        public fun deserializeLong(): Long
        public fun deserializeBoolean(): Boolean
        public fun deserializeByteArray(): ByteArray
        public fun deserializeInstant(format: TimestampFormat): Instant
    }

    public interface FieldIterator : PrimitiveDeserializer {
        /**
         * The index of the next field's descriptor, an index that no descriptor has for an unknown
         * field, or null at the end of the object.
         */
        public fun findNextFieldIndex(): Int?
        public fun skipValue()
    }

    public interface EntryIterator : PrimitiveDeserializer {
        public fun hasNextEntry(): Boolean
        public fun key(): String

        /**
         * False when the entry's value is null.
         */
        public fun nextHasValue(): Boolean
    }

    public interface ElementIterator : PrimitiveDeserializer {
        public fun hasNextElement(): Boolean
    }
}

public inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

public inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.EntryIterator.() -> T): T =
    deserializeMap(descriptor).block()

public inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T =
    deserializeList(descriptor).block()

public class DeserializationException(message: String?) : RuntimeException(message)
