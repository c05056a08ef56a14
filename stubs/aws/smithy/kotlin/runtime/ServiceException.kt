// Stand-in for the runtime's service error base, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime

/**
 * The base of every error that a service returns; its metadata tells what kind of error it is.
 */
public open class ServiceException : RuntimeException() {
    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    public enum class ErrorType { Server }
}

/**
 * Facts about a service error, kept under keys such as [ErrorType].
 */
public class ServiceErrorMetadata {
    public val attributes: MutableMap<String, Any> = mutableMapOf()

    public companion object {
        public const val ErrorType: String = "ErrorType"
    }
}
