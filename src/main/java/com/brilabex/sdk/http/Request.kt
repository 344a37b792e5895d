/*
 * Holds per-request settings that native code sets before sending. send joins them with its
 * Connection's base address, headers and client, then enqueues an OkHttp call. Only a weak
 * reference to that call is kept. Outcomes are routed to Http's external functions together with
 * the opaque callback values.
 */
package com.brilabex.sdk.http

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Represents http request which holds information about url, headers, content and HTTP method.
 *
 * [Request] can be send asynchronously by [send] method by given data.
 */
@Suppress("unused")
class Request(val handle: Int, val connection: Connection) {

	/**
	 * Milliseconds; null keeps the timeouts of the connection's client.
	 */
	var timeout: Int? = null
	var contentType: String? = null
	var content: ByteArray? = null
	var headers: List<String> = listOf()

	/**
	 * Held weakly, so cancel does nothing before the first send or once the call has been
	 * collected.
	 */
	var httpCall: WeakReference<Call> = WeakReference(null)

	private fun Method.createBody(): RequestBody? {
		// Only PUT and POST get a body, and only when both contentType and content are set;
		// content set for any other method is ignored.
		return if ((this == Method.Put || this == Method.Post) && contentType != null && content != null)
			content!!.toRequestBody(contentType!!.toMediaType())
		else
			null
	}

	private fun createHeaders(): Headers =
		Headers.Builder().apply {
			// Connection headers go first, then the request's own; add appends, so a name set in
			// both is sent twice.
			connection.headers.forEach {
				add(it)
			}

			headers.forEach {
				add(it)
			}
		}.build()

	private fun createRequest(url: String, method: Method): okhttp3.Request {
		val headers = createHeaders()
		val body = method.createBody()
			?: if (method == Method.Post || method == Method.Put || method == Method.Patch) ByteArray(0).toRequestBody() else null
		return okhttp3.Request.Builder()
			.url(url)
			.headers(headers)
			.method(method.string, body)
			.tag(TimeoutTag::class.java, TimeoutTag(timeout))
			.build()
	}

	private fun createHttpClient(): OkHttpClient {
		var httpClient = connection.getHttpClient()

		// newBuilder keeps the connection client's shared pool and dispatcher. callTimeout bounds
		// the whole call, so a timeout of 5000 limits it to 5 seconds.
		timeout?.let {
			httpClient = httpClient.newBuilder()
				.callTimeout(it.toLong(), TimeUnit.MILLISECONDS)
				.build()
		}

		return httpClient
	}

	private fun onFailure(call: Call, e: IOException, url: String, errorCallback: Long, callbackData: Long) {
		e.printStackTrace()
		// A timeout is reported as Timeout even if the call was also cancelled, because it is
		// checked first.
		if (e is SocketTimeoutException)
			Http.RequestError(callbackData, errorCallback, ErrorCode.Timeout.value, url, e.message)
		else if (call.isCanceled())
			Http.RequestError(callbackData, errorCallback, ErrorCode.Cancel.value, url, e.message)
		else
			Http.RequestError(callbackData, errorCallback, ErrorCode.Error.value, url, e.message)
	}

	fun cancel() {
		httpCall.get()?.cancel()
	}

	fun send(address: String, requestMethod: Method, responseCallback: Long, errorCallback: Long, callbackData: Long) {
		val url = connection.address + address
		val request = createRequest(url, requestMethod)
		val call = createHttpClient().newCall(request)

		// Replaced on every send, so cancel only affects the most recent call.
		httpCall = WeakReference(call)
		call.enqueue(object : Callback {
			override fun onResponse(call: Call, response: okhttp3.Response) {
				Http.DataReceived(callbackData, responseCallback, Response.wrap(response))
			}

			override fun onFailure(call: Call, e: IOException) {
				this@Request.onFailure(call, e, url, errorCallback, callbackData)
			}
		})
	}
}
