// Stand-in for the runtime's HTTP exchange, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.http

/**
 * One HTTP request and the response that came back for it; nothing in this library reads its parts, so
 * the stand-in holds none.
 */
public class HttpCall
