package com.zenribex.litpromx.modules.lpmain

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.zenribex.litpromx.modules.lpmain.di.LPKoinModules
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.JWTInterface
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The riding coach's jobs against the replacement server: a session synced to the server shows
 * in the analytics feed and the sessions list. (A sync the server does not know:
 * RidingCoachSyncRowRulesTest; past syncs: RidingCoachPastSyncsTest, through the past syncs screen.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachServerJobsTest {

    private lateinit var server: RidingCoachServer
    private val customerID = "cust42"
    private val deviceIEEE = "KTM0001"

    private fun token(subject: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return "${part("""{"alg":"none"}""")}.${part("""{"sub":"$subject","given_name":"Ann","family_name":"Rider"}""")}.sig"
    }

    @Before
    fun setUp() {
        server = RidingCoachServer().startServer()
        val context = ApplicationProvider.getApplicationContext<Context>()
        LPSessionManager.appContext = context
        LPSessionManager.setJWTInterface(object : JWTInterface {
            override suspend fun getJWT(): String = token(customerID)
        })
        startKoin {
            androidContext(context)
            modules(LPKoinModules.networkModule, LPKoinModules.repositoryModule, LPKoinModules.viewModelModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private val deviceUDID: String
        get() = LPFrameworkUtils.deviceUDIDFromKTMCustomerEmail(
            LPFrameworkUtils.ktmCustomerEmailFromCustomerID(customerID), deviceIEEE
        )

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Uploads one sync the way the quick-sync screen does: row, session file, processing. */
    private fun uploadSync(timestamp: Long, sessionFile: String) = runBlocking {
        val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
        val fileKey = "${deviceUDID}_$timestamp.sess"
        assertEquals(null, sync.postCreateSyncRow(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp}""")).errorResponse)
        assertEquals(null, sync.postFileWithKey(fileKey, sessionFile).errorResponse)
        assertEquals(null, sync.postStartStageOneProcessing(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp,"fileKey":"$fileKey"}""")).errorResponse)
    }

    @Test
    fun syncedSessionShowsInFeedAndSessions() = runBlocking {
        val athletes = KoinJavaComponent.get<AthleteManagerRepositoryImpl>(AthleteManagerRepositoryImpl::class.java)
        assertTrue(LPFrameworkUtils().createKTMAccountIfNeeded(deviceIEEE))
        uploadSync(1_700_000_000, """{"startTime":1700000000,"trackName":"Red Bull Ring","movingTime":1800,"laps":[{},{},{}]}""")

        val feed = athletes.getFeedAndActivityMetrics(null)
        assertEquals(null, feed.errorResponse)
        assertEquals(listOf("Red Bull Ring"), feed.data!!.feedList!!.map { it.trackName })
        assertEquals(true, feed.data!!.isDoneLoading)

        val sessions = athletes.getSessionsDevicesAndAthletes(LPSessionManager.authEmail)
        val session = sessions.data!!.unfilteredSessions.single()
        assertEquals(3, session.numLaps)
        assertEquals(deviceUDID, session.deviceUDID)
        assertEquals(listOf(deviceUDID), sessions.data!!.devices.map { it.deviceUDID })
    }
}
