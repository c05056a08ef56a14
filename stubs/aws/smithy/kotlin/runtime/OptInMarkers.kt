// Stand-in for the runtime's opt-in markers, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime

@RequiresOptIn
public annotation class InternalApi

@RequiresOptIn
public annotation class ExperimentalApi
