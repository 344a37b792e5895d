/*
 * The error a resolver look-up reports: a message (an HTTP status such as "404", or a text), the
 * cause, if any, and the HTTP status as a number (0 when the error has none).
 */
package com.veldanix.mob.resolver

data class ResolverError(val errorMsg: String, val cause: Throwable? = null, val code: Int = 0)
