/*
 * showError as the actions call it on a state: it reports the error to that AppErrorState.
 */
package com.veldanix.bikeapp.state

import com.veldanix.bikeapp.errors.AppErrors

fun AppErrorState.showError(error: AppErrors, cause: Throwable? = null) = reportError(error, cause)

fun AppErrorState.report(error: AppErrors, cause: Throwable? = null) = reportError(error, cause)
