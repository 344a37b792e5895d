package start

import com.android.vending.billing.InAppBillingService
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Readies the host's phone before each app start (before the Application is created): its Android Keystore
 * (PhoneKeyStore), empty, no stand-in bike in Bluetooth range (BikesInRange), and its Play Store (PlayStore) selling
 * nothing to an account that owns nothing. Registered with Robolectric as a service (META-INF/services), so the start
 * command and every test get the same phone.
 */
class HostPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        PhoneKeyStore.install()
        BikesInRange.clear()
        InAppBillingService.clear()
    }
}
