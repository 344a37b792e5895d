package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
import com.renletra.profile.registerAccount
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import io.realm.RealmList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.CustomerIdStore

/**
 * Uploading a session processed from the bike's logs: SyncDetailState (as ProcessBclFilesAction
 * dispatches it after processing) sends the session's cached BCL files to the riding coach
 * backend. While the backend cannot be reached the upload fails and the session keeps its
 * not-uploaded state with the error; once it answers, the upload arrives and the session is marked
 * uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachSessionUploadTest {

    /**
     * The sessions' states are Compose snapshot state: once an earlier test has started Compose, each
     * write here schedules the global snapshot's apply on Compose's static main dispatcher. Run it
     * before the test ends, or the looper reset drops it and that dispatcher never runs again.
     */
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun processedBikeSessionUploadsOnceTheBackendAnswers() {
        registerAccount("bikesync@example.com", "Secret123")
        CustomerIdStore.setCustomerId("cust42")
        val koin = GlobalContext.get()
        assertTrue(koin.get<LoginManager>().isLoggedIn())

        // a session the app processed from the bike's log (CUODecoder gave it this sync id)
        val log = "20231114_2213_20.bcl"
        val deviceUDID = LPFrameworkUtils.deviceUDIDFromKTMCustomerEmail(
            LPFrameworkUtils.ktmCustomerEmailFromCustomerID("cust42"),
            LPFrameworkUtils.getSanitizedIEEE(LitproSyncUtils.buildSyncId("cust42", "cuo-1"))
        )
        val syncId = SyncUtils.generateSyncID(deviceUDID, 1_699_999_980)
        koin.get<RidingCoachSyncService>().saveBclFile(log, byteArrayOf(0, 0, 1, 0, 0, 7, 7))
        shadowOf(Looper.getMainLooper()).idle()
        koin.get<SessionRepository>().insertSession(RCSession(litproSyncId = syncId, filenames = RealmList(log)))
        val app = AppContainer().also { AppContainer.register(it) }
        val session = SyncStateHolder(syncId).also { app.sessions().add(it) }

        val offline = GarageBackendServer().startServer().also { it.stop() }
        runBlocking { koin.get<SyncDetailState>().uploadCachedSessions() }
        assertEquals(SyncStatus.NOT_UPLOADED, session.uploadStatus)
        assertNotNull(session.getSyncState().error)

        val backend = GarageBackendServer().startServer()
        try {
            runBlocking { koin.get<SyncDetailState>().uploadCachedSessions() }
            assertEquals(SyncStatus.UPLOADED_TO_KTM_BACKEND, session.uploadStatus)
            assertNull(session.getSyncState().error)
            assertTrue(backend.rawSyncData.containsKey(LitproSyncUtils.normalizeSyncId(syncId)))
        } finally {
            backend.stop()
        }
        assertTrue(offline.rawSyncData.isEmpty())
    }
}
