/*
 * The error a resolver look-up reports: a message (an HTTP status such as "404", or a text) and
 * the cause, if any.
 */
package com.veldanix.mob.resolver

data class ResolverError(val errorMsg: String, val cause: Throwable? = null)
