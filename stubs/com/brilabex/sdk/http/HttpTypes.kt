/* Stand-in for the map engine's HTTP bridge types (outside code). */
package com.brilabex.sdk.http

/** Milliseconds a whole call may take unless a request says otherwise. */
const val DefaultTimeout: Int = 60000

/** How a connection retries failed calls. */
enum class RetryType { None, ExponentialBackoff }

/** The error codes reported back to the engine for a failed request. */
enum class ErrorCode(val value: Int) { Error(1), Timeout(2), Cancel(3) }

/** Carried on an OkHttp request: its own call timeout in milliseconds (null: the connection's). */
class TimeoutTag(val timeout: Int?)
