// Stand-in for the runtime's timestamp formats, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.time

/**
 * This stub has only EPOCH_SECONDS, unlike the runtime, which also has ISO_8601 and RFC_5322.
 */
public enum class TimestampFormat {
    /**
     * A number of seconds since the Unix epoch, which may have a fraction or an exponent.
     */
    EPOCH_SECONDS,
}
