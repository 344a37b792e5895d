/*
 * The kind of a failed riding coach task, as the screens tell them apart to pick a dialog's
 * title and text. Two kinds of the same name are equal; each factory gives the kind of its name.
 */
package com.veldanix.bikeapp.errors

data class ErrorType(val name: String) {
    companion object {
        fun noInternet() = ErrorType("noInternet")
        fun bikeNotConnected() = ErrorType("bikeNotConnected")
        fun cuoWifiSetupFailed() = ErrorType("wifiConnectionFailed") // as the sync reports it (AppErrors.wifiConnectionFailed)
        fun syncFailed() = ErrorType("syncFailed")
        fun noValidSession() = ErrorType("noValidSession")
        fun logDownloadRetryFailed() = ErrorType("logDownloadRetryFailed")
        fun ridingCoachAccessRequired() = ErrorType("ridingCoachAccessRequired")
        fun timeout() = ErrorType("timeout")

        /** A bike sync's failure (its error code) as the past syncs show it: a kind they name, else the sync's failure. */
        fun ofSync(code: String) = ErrorType(code).takeIf { it in listOf(bikeNotConnected(), cuoWifiSetupFailed(), noInternet(), timeout()) } ?: syncFailed()
    }
}
