/*
 * Immutable pair of a principal identifier and an identity type, built only through Builder. The
 * companion invoke configures a blank builder, while copy seeds one from an existing instance.
 * Both end in build, which passes the builder to the private constructor. equals and hashCode
 * compare the same two fields.
 */
package aws.sdk.kotlin.services.dynamodbstreams.model

/**
 * Contains details about the type of identity that made the request.
 */
public class Identity private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Identity = Builder()
            .apply(block)
            .build()
    }

    /**
     * A unique identifier for the entity that made the call.
     */
    public val principalId: String? = builder.principalId
    /**
     * The type of the identity.
     */
    public val type: String? = builder.type

    override fun toString(): String = buildString {
        append("Identity(")
        append("principalId=$principalId,")
        append("type=$type")
        append(")")
    }

    /**
     * Mixes the two field hashes with multiplier 31, counting null as 0; for example, principalId
     * null and type null give 0.
     */
    override fun hashCode(): Int {
        var result = principalId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Identity

        if (principalId != other.principalId) return false
        if (type != other.type) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): Identity = Builder(this)
        .apply(block)
        .build()

    public class Builder() {
        public var principalId: String? = null
        public var type: String? = null

        // Published so that the public inline copy can call this internal constructor from code
        // inlined at call sites.
        @PublishedApi
        internal constructor(x: Identity) : this() {
            this.principalId = x.principalId
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): Identity = Identity(this)
    }
}
