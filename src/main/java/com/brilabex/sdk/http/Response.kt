/*
 * Wraps an OkHttp response so native code can read its status, headers, request method, URI and
 * body through simple getters.
 */
package com.brilabex.sdk.http

import java.io.IOException

/**
 * Bridge for native http responses. Holds a wrapped okhttp3 response that is returned from server.
 */
class Response private constructor(val response: okhttp3.Response) {

	@Throws(IOException::class)
	fun getContentData() =
		try {
			// Reads the whole body into memory; a response without a body yields an empty array.
			response.body?.bytes() ?: byteArrayOf()
		} catch (e: IOException) {
			// A HEAD response may announce a Content-Length without sending any body
			val message = e.message
			// Only this exact length mismatch with a zero-length stream on a HEAD request is
			// swallowed; every other IOException propagates.
			if (message != null && message.matches("Content-Length \\(\\d+\\) and stream length \\(0\\) disagree".toRegex())
				&& getRequestMethod() == Method.Head) {
				byteArrayOf()
			} else {
				throw e
			}
		}

	fun getRequestMethod(): Method = Method.fromString(response.request.method)

	fun getUri(): String = response.request.url.toUri().toString()

	val headers: Map<String, String>
		get() = HashMap<String, String>().apply {
			response.headers.names().forEach { key ->
				response.headers[key]?.let { value ->
					put(key, value)
				}
			}
		}

	fun getResponseCode(): Int = response.code

	fun getResponseMessage(): String = response.message

	companion object {
		fun wrap(response: okhttp3.Response) = Response(response)
	}
}
