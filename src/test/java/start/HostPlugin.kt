package start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Readies the host's phone before each app start (before the Application is created): its Android Keystore
 * (PhoneKeyStore), empty, and no stand-in bike in Bluetooth range (BikesInRange). Registered with Robolectric as a
 * service (META-INF/services), so the start command and every test get the same phone.
 */
class HostPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        PhoneKeyStore.install()
        BikesInRange.clear()
    }
}
