package com.zenribex.litpromx.modules.lpmain

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zenribex.litpromx.modules.lpmain.di.LPKoinModules
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.JWTInterface
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The riding coach as the app starts it (its Koin modules, the session manager, a signed-in rider)
 * against the replacement server; syncs are uploaded through the app's own sync repository.
 */
class RidingCoachRig(val customerID: String = "cust42", val deviceIEEE: String = "KTM0001") {

    val server: RidingCoachServer = RidingCoachServer().startServer()

    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The screens read Firebase.analytics, which needs the default Firebase app.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("riding-coach-test").setApiKey("test-key").build()
            )
        }
        // LPCache is process-wide: a started app has it empty, but earlier tests in this JVM leave
        // their rider's sessions (keyed by the same email), which the screens would show instead
        // of the server's.
        LPCache.clearData()
        LPCache.athletesCacheSufficient = false
        LPCache.devicesCacheSufficient = false
        LPSessionManager.appContext = context
        LPSessionManager.setJWTInterface(object : JWTInterface {
            override suspend fun getJWT(): String = token(customerID)
        })
        startKoin {
            androidContext(context)
            modules(LPKoinModules.modules)
        }
        runBlocking { LPFrameworkUtils().createKTMAccountIfNeeded(deviceIEEE) }
    }

    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun token(subject: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return "${part("""{"alg":"none"}""")}.${part("""{"sub":"$subject","given_name":"Ann","family_name":"Rider"}""")}.sig"
    }

    val deviceUDID: String
        get() = LPFrameworkUtils.deviceUDIDFromKTMCustomerEmail(
            LPFrameworkUtils.ktmCustomerEmailFromCustomerID(customerID), deviceIEEE
        )

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Uploads one sync the way the quick-sync screen does: row, session file, processing. */
    fun uploadSync(timestamp: Long, sessionFile: String) = runBlocking {
        val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
        val fileKey = "${deviceUDID}_$timestamp.sess"
        assertEquals(null, sync.postCreateSyncRow(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp}""")).errorResponse)
        assertEquals(null, sync.postFileWithKey(fileKey, sessionFile).errorResponse)
        assertEquals(null, sync.postStartStageOneProcessing(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp,"fileKey":"$fileKey"}""")).errorResponse)
    }

    /**
     * A host activity with the app's material theme showing the riding coach analytics graph
     * (nav_ktm_analytics), as MainActivity.navigateToLPAnalytics opens it.
     */
    fun startAnalytics(): NavHostFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment.create(com.veldanix.R.navigation.zenribex_ktm_analytics)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        return host
    }
}

/** The screen the analytics graph shows now. */
val NavHostFragment.currentScreen: Fragment?
    get() = childFragmentManager.primaryNavigationFragment

fun idleUntil(timeoutMs: Long = 10_000, state: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met within $timeoutMs ms ${state()}")
}
