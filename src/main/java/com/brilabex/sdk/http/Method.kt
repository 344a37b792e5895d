/*
 * Maps each HTTP verb to the exact method string carried by OkHttp requests, and back.
 */
package com.brilabex.sdk.http

/**
 * Methods of HTTP protocol.
 */
enum class Method(val string: String) {
	Get       ("GET"),
	Post      ("POST"),
	Head      ("HEAD"),
	Put       ("PUT"),
	Delete    ("DELETE"),
	Options   ("OPTIONS"),
	Trace     ("TRACE"),
	Connect   ("CONNECT"),
	Patch     ("PATCH");

	companion object {
		/**
		 * Matching is case-sensitive and throws NoSuchElementException on no match, so "get"
		 * fails.
		 */
		fun fromString(string: String): Method = Method.values().first { it.string == string }
	}
}
