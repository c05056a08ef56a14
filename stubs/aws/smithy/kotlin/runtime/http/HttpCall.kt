// Stand-in for the runtime's HTTP exchange, written from this library's calls; not the real runtime.
package aws.smithy.kotlin.runtime.http

/**
 * One HTTP request and the response that came back for it.
 */
public class HttpCall(public val response: HttpResponse)

/**
 * The response of an [HttpCall]; nothing in this library reads its parts, so the stand-in holds none.
 */
public class HttpResponse
