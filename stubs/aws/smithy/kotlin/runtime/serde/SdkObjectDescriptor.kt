// Stand-in for the runtime's field and object descriptors, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.serde

public enum class SerialKind { Boolean, Long, String, Blob, Timestamp, Enum, List, Map }

/**
 * Something known of a field, such as its name in one format.
 */
public interface FieldTrait

/**
 * One field of an object; [index] is its position in the [SdkObjectDescriptor] that registers it.
 */
public class SdkFieldDescriptor(public val kind: SerialKind, public val trait: FieldTrait) {
    public var index: Int = -1
        internal set
}

public class SdkObjectDescriptor private constructor(public val fields: List<SdkFieldDescriptor>) {
    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }

    public class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        public fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }
    }
}
