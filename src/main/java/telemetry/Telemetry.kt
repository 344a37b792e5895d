/*
 * The app's telemetry state: MainActivity reports each change of the default network here, so
 * telemetry knows whether the device is online.
 */
package telemetry

class Telemetry private constructor() {

    @Volatile
    var isOnline: Boolean = false
        private set

    fun updateNetworkState(isOnline: Boolean) {
        this.isOnline = isOnline
    }

    companion object {
        val instance: Telemetry by lazy { Telemetry() }
    }
}
