// Stand-in for the runtime's JSON deserializer, written from this library's calls; not the real runtime.
// The parsing is kotlinx-serialization-json's; this walks the tree that it returns.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.time.TimestampFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import java.math.RoundingMode
import java.time.Instant
import java.util.Base64

/**
 * The name of a field in a JSON object.
 */
public class JsonSerialName(public val name: String) : FieldTrait

/**
 * This stub parses the whole payload when it is built, so malformed JSON fails at construction
 * with kotlinx-serialization's exception. The runtime's JsonDeserializer reads tokens only as they
 * are asked for and reports malformed input as a DeserializationException.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.PrimitiveDeserializer {
    // The value that the next read takes: the whole document first, then the value that an
    // iterator has just moved to.
    private var next: JsonElement? = Json.parseToJsonElement(payload.decodeToString())

    private fun take(): JsonElement = (next ?: throw DeserializationException("no value to read")).also { next = null }

    private inline fun <reified T : JsonElement> take(what: String): T =
        take() as? T ?: throw DeserializationException("expected $what")

    private fun primitive(): JsonPrimitive = take<JsonPrimitive>("a value").takeIf { it !is JsonNull }
        ?: throw DeserializationException("expected a value, found null")

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        val fields = take<JsonObject>("an object").entries.iterator()
        return object : Deserializer.FieldIterator, Deserializer.PrimitiveDeserializer by this {
            override fun findNextFieldIndex(): Int? {
                if (!fields.hasNext()) return null
                val (name, value) = fields.next()
                next = value
                // An unknown name gives the number of fields in this stub, whereas the runtime
                // gives Deserializer.FieldIterator.UNKNOWN_FIELD, which is -1.
                return descriptor.fields.find { (it.trait as? JsonSerialName)?.name == name }?.index ?: descriptor.fields.size
            }

            override fun skipValue() {
                take()
            }
        }
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator {
        val entries = take<JsonObject>("an object").entries.iterator()
        return object : Deserializer.EntryIterator, Deserializer.PrimitiveDeserializer by this {
            override fun hasNextEntry(): Boolean = entries.hasNext()

            override fun key(): String = entries.next().also { next = it.value }.key

            override fun nextHasValue(): Boolean = next !is JsonNull
        }
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        val elements = take<JsonArray>("an array").iterator()
        return object : Deserializer.ElementIterator, Deserializer.PrimitiveDeserializer by this {
            override fun hasNextElement(): Boolean = elements.hasNext().also { if (it) next = elements.next() }
        }
    }

    override fun deserializeString(): String = primitive().takeIf { it.isString }?.content
        ?: throw DeserializationException("expected a string")

    override fun deserializeLong(): Long = primitive().takeUnless { it.isString }?.longOrNull
        ?: throw DeserializationException("expected a whole number")

    override fun deserializeBoolean(): Boolean = primitive().takeUnless { it.isString }?.booleanOrNull
        ?: throw DeserializationException("expected true or false")

    override fun deserializeByteArray(): ByteArray = Base64.getDecoder().decode(deserializeString())

    override fun deserializeInstant(format: TimestampFormat): Instant = when (format) {
        TimestampFormat.EPOCH_SECONDS -> {
            val number = primitive().takeUnless { it.isString }?.content?.toBigDecimalOrNull()
                ?: throw DeserializationException("expected a number of seconds")
            val seconds = number.setScale(0, RoundingMode.FLOOR)
            Instant.ofEpochSecond(seconds.longValueExact(), number.subtract(seconds).movePointRight(9).toLong())
        }
    }
}
