package start

import com.android.vending.billing.InAppBillingService
import com.veldanix.mob.bt.BleClientRegistry
import com.veldanix.mobsdk.AndroidBleClientRegistry
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Readies the host's phone before each app start (before the Application is created): its Android Keystore
 * (PhoneKeyStore), empty, no stand-in bike in Bluetooth range (BikesInRange), its Play Store (PlayStore) selling
 * nothing to an account that owns nothing, and a new app process: the connectivity library's client registries,
 * objects of the process, hold no client or listener of an earlier app (each test's app runs in the same JVM; an
 * earlier app's client, built on that app's context, would otherwise serve the next one).
 * Registered with Robolectric as a service (META-INF/services), so the start command and every test get the same phone.
 */
class HostPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        PhoneKeyStore.install()
        BikesInRange.clear()
        InAppBillingService.clear()
        mapOf(AndroidBleClientRegistry::class.java to listOf("bccuClientMap", "listeners"), BleClientRegistry::class.java to listOf("bleClients", "rpcClients"))
            .forEach { (registry, fields) ->
                fields.forEach { name ->
                    when (val held = registry.getDeclaredField(name).apply { isAccessible = true }.get(null)) {
                        is MutableMap<*, *> -> held.clear()
                        is MutableCollection<*> -> held.clear()
                    }
                }
            }
    }
}
