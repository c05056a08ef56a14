package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * The value of one attribute of an item: exactly one of the types below, named as on the wire.
 */
public sealed class AttributeValue {
    /**
     * A string.
     */
    public data class S(val value: String) : AttributeValue()

    /**
     * A number, kept as the string that carries it, so no precision is lost.
     */
    public data class N(val value: String) : AttributeValue()

    /**
     * Binary data, base64 encoded on the wire; equal to another with the same bytes.
     */
    public class B(public val value: ByteArray) : AttributeValue() {
        /**
         * ByteArray compares by identity, so B cannot be a data class. These compare, hash and
         * print by content, so B(byteArrayOf(1, 2)) equals another B(byteArrayOf(1, 2)).
         */
        override fun toString(): String = "B(value=${value.contentToString()})"
        override fun hashCode(): Int = value.contentHashCode()
        override fun equals(other: Any?): Boolean = other is B && value.contentEquals(other.value)
    }

    /**
     * A boolean.
     */
    public data class Bool(val value: Boolean) : AttributeValue()

    /**
     * A null; the value is true.
     */
    public data class Null(val value: Boolean) : AttributeValue()

    /**
     * A map of attribute values, by name.
     */
    public data class M(val value: Map<String, AttributeValue>) : AttributeValue()

    /**
     * A list of attribute values.
     */
    public data class L(val value: List<AttributeValue>) : AttributeValue()

    /**
     * A set of strings.
     */
    public data class Ss(val value: List<String>) : AttributeValue()

    /**
     * A set of numbers, each kept as its string.
     */
    public data class Ns(val value: List<String>) : AttributeValue()

    /**
     * A set of binary values; equal to another holding the same bytes in the same order.
     */
    public class Bs(public val value: List<ByteArray>) : AttributeValue() {
        /**
         * Wrapping each array in B reuses B's content equality and hash. Order still counts, so
         * [1], [2] differs from [2], [1].
         */
        override fun toString(): String = "Bs(value=${value.map(::B)})"
        override fun hashCode(): Int = value.map(::B).hashCode()
        override fun equals(other: Any?): Boolean = other is Bs && value.map(::B) == other.value.map(::B)
    }
}
