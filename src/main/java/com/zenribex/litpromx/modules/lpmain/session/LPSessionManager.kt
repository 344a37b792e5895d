/*
 * Process-wide session state of the riding coach modules: the application context, the signed-in
 * rider (taken from the host's JWT), the device whose data is shown, the unit and account-link
 * settings kept in LPKeyValueData, and the host's JWT provider. The host sets appContext and the
 * JWT provider at start; every token fetched through fetchJwt passes setNewLpJwt, which refreshes
 * the rider's identity from the token's claims.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import com.bumptech.glide.Glide
import com.zenribex.litpromx.modules.lpmain.models.AuthenticatedUser
import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.util.JWTInterface
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object LPSessionManager {

    /**
     * The application context, set by the host application before any riding coach class is used.
     */
    lateinit var appContext: Context

    /**
     * The host's token provider; fetchJwt reads it for every request.
     */
    lateinit var jwtInterface: JWTInterface
        private set

    /**
     * False in a process that the system recreated without the host starting the session again;
     * screens that find it false treat their state as lost.
     */
    var isProcessAlive: Boolean = false
        private set

    /**
     * Riders of this app sign in with their KTM account, so every request goes to the KTM
     * endpoints.
     */
    private var ktmUser: Boolean = true

    /**
     * The signed-in rider. Empty until the first token has been read.
     */
    var authenticatedUser: AuthenticatedUser = AuthenticatedUser(jwt = "", email = "", firstName = "", lastName = "")
        private set

    /**
     * The rider's customer id: the subject of the host's token.
     */
    var ktmCustomerID: String? = null
        private set

    /**
     * The rider's own profile picture, when the host supplies one.
     */
    var ktmAuthUserProfileBitmap: Bitmap? = null

    private var _selectedDeviceUDID: String? = null

    /**
     * The device whose sessions and syncs are shown. Reading it before one was chosen throws.
     */
    var selectedDeviceUDID: String
        get() = _selectedDeviceUDID ?: throw IllegalStateException("No device selected")
        set(value) {
            _selectedDeviceUDID = value
        }

    val safeSelectedDeviceUDID: String?
        get() = _selectedDeviceUDID

    /**
     * The signed-in rider's account email; empty until the first token has been read.
     */
    val authEmail: String
        get() = authenticatedUser.email

    val safeAuthEmail: String?
        get() = authenticatedUser.email.takeIf { it.isNotEmpty() }

    var unitTypeIsImperial: Boolean
        get() = LPKeyValueData.getPersistedBoolean(appContext, LPKeys.UNIT_TYPE_IS_IMPERIAL)
        set(value) = LPKeyValueData.putLPValue(appContext, LPKeys.UNIT_TYPE_IS_IMPERIAL, value)

    val hasLinkedPolarAccount: Boolean
        get() = LPKeyValueData.getPersistedBoolean(appContext, LPKeys.HAS_LINKED_POLAR_ACCOUNT)

    val hasLinkedGarminAccount: Boolean
        get() = LPKeyValueData.getPersistedBoolean(appContext, LPKeys.HAS_LINKED_GARMIN_ACCOUNT)

    var leaderboardConsentIsGranted: Boolean = false
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun isKTMUser(): Boolean = ktmUser

    fun setJWTInterface(jwtInterface: JWTInterface) {
        this.jwtInterface = jwtInterface
        isProcessAlive = true
    }

    fun setLeaderboardConsentGranted(granted: Boolean) {
        leaderboardConsentIsGranted = granted
    }

    /**
     * Keeps the new token and takes the rider's identity from its claims (sub, email, names). A
     * token without readable claims only replaces the stored token.
     */
    fun setNewLpJwt(jwt: String) {
        val claims = try {
            val payload = jwt.split(".")[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            Timber.w("setNewLpJwt: token carries no readable claims")
            null
        }
        val customerID = claims?.optString("sub")?.takeIf { it.isNotEmpty() } ?: ktmCustomerID
        ktmCustomerID = customerID
        val email = when {
            customerID == null -> authenticatedUser.email
            ktmUser -> LPFrameworkUtils.ktmCustomerEmailFromCustomerID(customerID)
            else -> claims?.optString("email")?.takeIf { it.isNotEmpty() } ?: authenticatedUser.email
        }
        authenticatedUser = AuthenticatedUser(
            jwt = jwt,
            email = email,
            displayEmail = claims?.optString("email")?.takeIf { it.isNotEmpty() } ?: authenticatedUser.displayEmail,
            firstName = claims?.firstOf("given_name", "firstName") ?: authenticatedUser.firstName,
            lastName = claims?.firstOf("family_name", "lastName") ?: authenticatedUser.lastName,
        )
    }

    private fun JSONObject.firstOf(vararg keys: String): String? =
        keys.firstNotNullOfOrNull { key -> optString(key).takeIf { it.isNotEmpty() } }

    /**
     * Loads the rider's devices (from the cache unless skipCache) and hands them to onComplete on
     * the main thread; null when they could not be loaded.
     */
    fun getUserDevices(skipCache: Boolean, onComplete: (List<Device>?) -> Unit) {
        scope.launch {
            val devices = if (!skipCache && LPCache.devicesCacheSufficient) {
                LPCache.devices.toList()
            } else {
                val repository = KoinJavaComponent.get<AthleteManagerRepositoryImpl>(AthleteManagerRepositoryImpl::class.java)
                val bundle = repository.getSessionsDevicesAndAthletes(safeAuthEmail)
                if (bundle.errorResponse == null) LPCache.devices.toList() else null
            }
            withContext(Dispatchers.Main) { onComplete(devices) }
        }
    }

    /**
     * Arms the app-rating prompt again, so it shows at the next opportunity.
     */
    fun resumeAppRatingTrigger() {
        LPKeyValueData.putLPValue(appContext, LPKeys.PROMPT_APP_RATING, 1)
    }

    /**
     * Drops every cached athlete, session, device and image.
     */
    fun clearCache() {
        LPCache.clearData()
        Glide.get(appContext).clearMemory()
        scope.launch { Glide.get(appContext).clearDiskCache() }
    }
}
