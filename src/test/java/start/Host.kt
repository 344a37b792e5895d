package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.veldanix.bikeapp.util.tbt.NavigationSessionHandler
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.WeakHashMap
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of the app's start that Robolectric leaves out, used by the start command (StartApp) and by the
 * tests' launcher steps (AppStartSteps) alike, before the app's first activity starts.
 */
object Host {
    private val started = Collections.newSetFromMap(WeakHashMap<Application, Boolean>())

    /**
     * What the system does when it starts the app's process and Robolectric leaves out: the process is named after
     * the package (the manifest names no other; WorkManager runs work in that process only), and the manifest's
     * content providers are created (androidx.startup's InitializationProvider initialises WorkManager). The phone's
     * Play Store is installed (PlayStore). The app's objects of the process that take the app's Koin definitions once
     * (NavigationSessionHandler's repository, Bluetooth monitor and logger) take this app's on their first use, as in a
     * new process (the JVM, and so the object, outlives an app here; taken at once, a definition that the app makes only
     * when first asked would be made at the app's start). Once an application.
     */
    fun startProcess(app: Application) {
        if (!started.add(app)) return
        if (app.applicationInfo.processName == null) app.applicationInfo.processName = app.packageName
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        info.providers.orEmpty().forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        PlayStore.install(app)
        NavigationSessionHandler::class.java.declaredFields.filter { it.type == Lazy::class.java }.forEach { field ->
            val held = field.apply { isAccessible = true }.get(null) as Lazy<*>
            if (!held.isInitialized()) return@forEach
            val type = (field.genericType as ParameterizedType).actualTypeArguments[0].let { (it as? WildcardType)?.upperBounds?.get(0) ?: it } as Class<*>
            val fresh = lazy { GlobalContext.get().get<Any>(type.kotlin, null, null) }
            listOf("initializer", "_value").forEach { name ->
                held.javaClass.getDeclaredField(name).apply { isAccessible = true }.let { it.set(held, it.get(fresh)) }
            }
        }
    }
}

/**
 * The device's Google Play services location, which this host does not have: the fused provider's last location is
 * the platform's (Robolectric's ShadowLocationManager, where a test puts the phone's position); its other requests
 * fail as they do without Play services. Registered in robolectric.properties.
 */
@Implements(LocationServices::class)
class HostLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fusedProvider(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = fusedProvider(activity)

        private fun fusedProvider(context: Context): FusedLocationProviderClient = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { proxy, method, args ->
            when (method.name) {
                "getLastLocation" -> lastLocation(context)
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "fused location provider of the host"
                else -> Tasks.forException<Any>(UnsupportedOperationException("${method.name}: no Play services on this host"))
            }
        } as FusedLocationProviderClient

        private fun lastLocation(context: Context): Task<Location> = try {
            val manager = context.getSystemService(LocationManager::class.java)!!
            Tasks.forResult(
                manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            )
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }
    }
}
