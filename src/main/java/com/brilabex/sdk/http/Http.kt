/*
 * Lets native code drive HTTP through integer handles: createConnection registers a Connection,
 * createRequest binds a new Request to one, the setters configure either, and sendRequest hands
 * the work to the Request. Results come back through the external DataReceived and RequestError
 * functions, along with the callback values native code supplied. All registry access is
 * synchronized on this object. Handles come from two separate counters that start at 0 and are
 * never reused, so a request and a connection can share the same number. The TLS spec is copied
 * into each Connection when it is created, so toggling cleartext affects only connections created
 * afterwards.
 */
package com.brilabex.sdk.http

import android.util.SparseArray
import java.io.IOException
import okhttp3.ConnectionSpec

/**
 * Http object holds all interface functions from C which controls native part of library.
 */
object Http {

	/**
	 * Entries stay here until destroyRequest, even after a request is cancelled or has finished.
	 */
	private val requests = SparseArray<Request>()
	private val connections = SparseArray<Connection>()

	/**
	 * Pre-incremented before use, so the first handle is 0 and -1 stays free to signal failure.
	 */
	private var requestHandle = -1
	private var connectionHandle = -1

	/**
	 * Only TLS is allowed unless enableClearText is called.
	 */
	private var connectionSpec = listOf(ConnectionSpec.RESTRICTED_TLS)

	@Suppress("unused")
	@JvmStatic
	fun createRequest(connectionHandle: Int): Int =
		synchronized(this) {
			// An unknown connection handle returns -1 and leaves the counter unchanged; for
			// example, the first call with connection 0 registered returns 0.
			connections[connectionHandle]?.let {
				val handle = ++this.requestHandle
				requests.put(handle, Request(handle, it))
				return handle
			}
			return -1
		}

	@Suppress("unused")
	@JvmStatic
	fun setRequestTimeout(requestHandle: Int, timeout: Int) =
		synchronized(this) {
			// The value is later applied as milliseconds; unknown handles are silently ignored.
			requests[requestHandle]?.timeout = timeout
		}

	@Suppress("unused")
	@JvmStatic
	fun setContent(requestHandle: Int, contentType: String, content: ByteArray): Unit =
		synchronized(this) {
			requests[requestHandle]?.let {
				it.contentType = contentType
				it.content = content
			}
		}

	@Suppress("unused")
	@JvmStatic
	fun setRequestHeaders(requestHandle: Int, headers: String) =
		synchronized(this) {
			// Splits the text into lines and drops blank ones, so "A: 1\n\nB: 2\n" becomes ["A:
			// 1", "B: 2"]; each line must be in "name: value" form for Headers.Builder.add.
			requests[requestHandle]?.headers = headers.lines().filter { line -> line.isNotEmpty() }
		}

	@Suppress("unused")
	@JvmStatic
	fun sendRequest(requestHandle: Int, address: String, requestMethod: Method, responseCallback: Long, errorCallback: Long, callbackData: Long): Unit =
		synchronized(this) {
			// Returns at once; the call runs asynchronously and reports through DataReceived or
			// RequestError.
			requests[requestHandle]?.send(address, requestMethod, responseCallback, errorCallback, callbackData)
		}

	@Suppress("unused")
	@JvmStatic
	fun cancelRequest(requestHandle: Int): Unit =
		synchronized(this) {
			// The request stays registered, so it can be sent again or destroyed later.
			requests[requestHandle]?.cancel()
		}

	@Suppress("unused")
	@JvmStatic
	fun destroyRequest(requestHandle: Int) =
		synchronized(this) {
			// Any in-flight call is cancelled before the entry is dropped, so it reports through
			// RequestError rather than DataReceived.
			requests[requestHandle]?.cancel()
			requests.remove(requestHandle)
		}

	@Suppress("unused")
	@JvmStatic
	fun createConnection(address: String): Int =
		synchronized(this) {
			++connectionHandle
			connections.put(connectionHandle, Connection(connectionHandle, address, connectionSpec))
			return connectionHandle
		}

	@Suppress("unused")
	@JvmStatic
	fun setConnectionTimeout(connectionHandle: Int, timeout: Int) =
		synchronized(this) {
			connections[connectionHandle]?.timeout = timeout
		}

	@Suppress("unused")
	@JvmStatic
	fun setConnectionHeaders(connectionHandle: Int, headers: String): Unit =
		synchronized(this) {
			connections[connectionHandle]?.let {
				it.headers = headers.lines().filter { line -> line.isNotEmpty() }
			}
		}

	@Suppress("unused")
	@JvmStatic
	fun setConnectionRetryType(connectionHandle: Int, retryType: RetryType) =
		synchronized(this) {
			connections[connectionHandle]?.retryType = retryType
		}

	@Suppress("unused")
	@JvmStatic
	@Throws(IOException::class)
	fun destroyConnection(connectionHandle: Int) =
		synchronized(this) {
			// The connection is closed first; Request objects created from it still hold their own
			// reference to it.
			connections[connectionHandle]?.close()
			connections.remove(connectionHandle)
		}

	@Suppress("unused")
	@JvmStatic
	private fun disableClearText() {
		connectionSpec = listOf(ConnectionSpec.RESTRICTED_TLS)
	}

	@Suppress("unused", "SpellCheckingInspection")
	@JvmStatic
	private fun enableClearText() {
		// Adding CLEARTEXT lets connections created later use plain http URLs.
		connectionSpec = listOf(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.CLEARTEXT)
	}

	/**
	 * Implemented natively and invoked on an OkHttp callback thread, outside this object's lock.
	 */
	@Suppress("unused")
	external fun DataReceived(callbackData: Long, responseCallback: Long, response: Response)

	/**
	 * errorCode is an ErrorCode value; errorMessage is null when the exception carried no message.
	 */
	@Suppress("unused")
	external fun RequestError(callbackData: Long, errorCallback: Long, errorCode: Int, uri: String, errorMessage: String?)
}
