package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.zenribex.litpromx.modules.ktmanalytics.texts
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMFeedFragment
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/**
 * From the app's start, a paying rider's riding coach opens its analytics, whose feed lists the
 * track days of the rider's sessions on the riding coach server.
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachAnalyticsFromStartTest {

    @Test
    fun theFeedFromTheAppsStartListsTheTrackDaysOnTheServer() {
        val backend = GarageBackendServer().startServer()
        val server = RidingCoachServer().startServer()
        try {
            val activity = openRidingCoachFromTheGarage("analytics@example.com")
            // two sessions of the rider's bike on the server, uploaded as a quick sync uploads them
            var failure: Throwable? = null
            val upload = thread {
                runCatching { runBlocking { uploadSyncs() } }.onFailure { failure = it }
            }
            step("uploaded") { !upload.isAlive }
            assertEquals(null, failure)

            activity.tapButton(activity.getString(R.string.rider_open_analytics))
            fun feed() = fragments(activity.supportFragmentManager).filterIsInstance<KTMFeedFragment>().firstOrNull()
            step("feed rows") { feed()?.binding?.feedRecyclerSwiper?.recycler?.childCount == 2 }
            val recycler = feed()!!.binding.feedRecyclerSwiper.recycler
            val rows = (0 until recycler.childCount).map { recycler.getChildAt(it).texts() }
            assertEquals(listOf(true, true), listOf("Red Bull Ring" in rows[0], "Mugello" in rows[1]))
        } finally {
            server.stop()
            backend.stop()
        }
    }

    /** The signed-in rider's device on the riding coach server, as its account is made. */
    private suspend fun ridersDevice(): String {
        val claims = LPSessionManager.jwtInterface.getJWT()!!.split(".")[1]
        val customerID = JSONObject(String(Base64.decode(claims, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))).getString("sub")
        LPFrameworkUtils().createKTMAccountIfNeeded("KTM0001")
        return LPFrameworkUtils.deviceUDIDFromKTMCustomerEmail(LPFrameworkUtils.ktmCustomerEmailFromCustomerID(customerID), "KTM0001")
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Uploads one sync the way the quick-sync screen does: row, session file, processing. */
    private suspend fun uploadSync(deviceUDID: String, timestamp: Long, session: String) {
        val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
        val fileKey = "${deviceUDID}_$timestamp.sess"
        check(sync.postCreateSyncRow(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp}""")).errorResponse == null)
        check(sync.postFileWithKey(fileKey, session).errorResponse == null)
        check(sync.postStartStageOneProcessing(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp,"fileKey":"$fileKey"}""")).errorResponse == null)
    }

    private suspend fun uploadSyncs() {
        val deviceUDID = ridersDevice()
        uploadSync(deviceUDID, 1_699_963_200, """{"startTime":1699963200,"trackName":"Mugello","movingTime":900,"laps":[{},{}]}""")
        uploadSync(deviceUDID, 1_700_136_000, """{"startTime":1700136000,"trackName":"Red Bull Ring","movingTime":1800,"laps":[{},{},{}]}""")
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
