// Stand-in for the runtime's operation context, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.operation

/**
 * The context an operation runs in; nothing in this library reads it, so the stand-in holds nothing.
 */
public class ExecutionContext
