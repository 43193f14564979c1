/*
 * Pairs a response's reported content length with its untyped body object.
 */
package app.network2

data class BaseResponse(
    val contentLength: Long,
    val body: Any?
)
