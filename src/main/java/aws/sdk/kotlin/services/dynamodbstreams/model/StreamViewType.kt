package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * Which images of a modified item a stream record holds.
 */
public enum class StreamViewType {
    KEYS_ONLY,
    NEW_IMAGE,
    OLD_IMAGE,
    NEW_AND_OLD_IMAGES,
    ;

    /**
     * fromValue goes through valueOf, so an unknown string throws IllegalArgumentException.
     */
    public companion object {
        /**
         * The type whose wire value is [value].
         */
        public fun fromValue(value: String): StreamViewType = valueOf(value)
    }
}
