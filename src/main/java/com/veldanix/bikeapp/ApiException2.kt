/*
 * Wraps an AppErrors value as a throwable, optionally chaining its cause.
 */
package com.veldanix.bikeapp

import com.veldanix.bikeapp.errors.AppErrors

class ApiException(val error: AppErrors, override val cause: Throwable? = null) : Throwable(cause)

/** The same exception under the name most of its users give it. */
typealias ApiException2 = ApiException
