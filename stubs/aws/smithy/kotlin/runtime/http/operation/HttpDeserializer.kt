// Stand-in for the runtime's response deserializer type, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public interface HttpDeserializer {
    /**
     * Turns a response whose whole body has been read into [T].
     */
    public interface NonStreaming<T> {
        public fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}
