/*
 * Keeps the single stored user profile in Realm and reads and writes its access token, token
 * expiry, garage id and preferred dealer through short transactions on the first UserProfile row.
 * fetchAuthToken is the main path: under a mutex it returns the stored token while it is still
 * valid. Otherwise it asks AuthenticationManager for a JWT, exchanges it through AuthTokenService,
 * and stores the new token and expiry. Each call also starts, at most once at a time, a background
 * job that saves an empty profile once per calendar day. A separate per-customer SharedPreferences
 * file holds the LitProAccountCreated flag.
 */
package com.veldanix.bikeapp.repo.realm

import android.content.Context.MODE_PRIVATE

import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.model.dealerservice.resetPreferredDealer
import com.veldanix.bikeapp.model.dealerservice.setPreferredDealer
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.services.backend.AuthenticationFailure
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.util.AuthResponse
import com.veldanix.bikeapp.util.AuthTokenService
import com.veldanix.bikeapp.util.ContinuationUtils
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.AuthenticationError

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * With the default scope, the daily refresh job runs on the Main dispatcher under a Job owned by
 * this repository.
 */
class UserProfileRepository(
    private val logger: AppLogger? = null,
    realmDb: RealmPersistence,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : BaseRealmRepository(realmDb) {
    
    init {
        logger?.tag = "UserProfileRepository"
        logger?.verbose("init")
    }
    
    companion object {
        private const val TIMEOUT_MS: Long = 1000
    }
    
    /**
     * Serializes fetchAuthToken so that concurrent callers wait for one token exchange and then
     * reuse its stored result instead of each starting their own exchange.
     */
    private val mutex = Mutex()
    
    /**
     * Expiry is the response time plus expires_in seconds. For example, a time of 1,000,000 ms and
     * expires_in 3600 give 1,000,000 + 3,600,000 = 4,600,000 ms. Nothing is written if no profile
     * row exists, but a null response time throws.
     */
    fun storeAuthResponse(response: AuthResponse) {
        val realm = getRealm()
        realm?.executeTransaction{
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile?.tokenExpiration = Date(response.time!!.time + (response.expires_in * 1000))
        }
    }
    
    /**
     * Requires a stored profile row; with no row the !! throws inside the transaction.
     */
    fun updateGarageId(garageId: String) {
        val realm = getRealm()
        realm?.executeTransaction {
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile!!.garageId = garageId
        }
    }

    fun updatePreferredDealer(dealer: Dealer?) {
        val realm = getRealm()
        realm?.executeTransaction {
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile!!.setPreferredDealer(dealer)
        }
    }

    /**
     * Inserts the profile or overwrites the row with the same primary key. It returns the
     * Realm-managed copy, or null when no Realm instance is available.
     */
    fun upsertProfile(userProfile: UserProfile): UserProfile? {
        var realmUserProfile: UserProfile? = null
        val realm = getRealm()
        realm?.also {
            logger?.info("Realm empty: ${realm.isEmpty}")
            realm.executeTransaction {
                realmUserProfile = it.copyToRealmOrUpdate(userProfile)
            }
        }
        return realmUserProfile
    }

    /**
     * Holds the running refresh job so that at most one daily refresh is in flight at a time.
     */
    private var syncJob: Job? = null

    private fun refreshStaleProfile() {
        // A finished or cancelled job counts as absent, so a new refresh may start.
        if (syncJob == null || syncJob?.isActive != true) {
            syncJob = coroutineScope.launch {
                val profile = getUserProfile()
                if (profile != null) {
                    val today = LocalDate.now()
                    val lastDate = profile.lastUpdated?.toInstant()
                        ?.atZone(ZoneId.systemDefault())
                        ?.toLocalDate()

                    // Refreshes when the profile was never marked or was last marked on another
                    // local calendar day. An update at 23:59 followed by a call at 00:01 therefore
                    // triggers a new refresh.
                    if (profile.lastUpdated == null || lastDate != today) {
                        // Both callbacks resume the continuation, so the job always completes.
                        // Only success stamps lastUpdated, so after a failure the next token fetch
                        // tries again.
                        suspendCancellableCoroutine<Unit> { cont ->
                            AuthenticationManager.saveEmptyProfile(
                                success = {
                                    logger?.debug("Empty Profile update successful")
                                    markProfileUpdated(profile)
                                    ContinuationUtils.resumeSafely(cont, Unit)
                                },
                                error = { err ->
                                    logger?.debug("Empty Profile update failed")
                                    ContinuationUtils.resumeSafely(cont, Unit)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stamps the current time inside a write transaction, which Realm needs before it changes a
     * managed object.
     */
    private fun markProfileUpdated(profile: UserProfile) {
        val realm = getRealm()
        realm?.executeTransaction {
            profile.lastUpdated = Date()
        }
    }

    /**
     * Results are either the cached token, a freshly exchanged token, or an error result;
     * callbacks are bridged into the coroutine with suspendCancellableCoroutine.
     */
    suspend fun fetchAuthToken(): AuthResult {
        mutex.withLock {
            val existingToken = getAccessToken()
            // Only launches the refresh and does not wait for it, so the mutex is not held for the
            // refresh.
            refreshStaleProfile()
            // When a token is stored, an expiry must be stored as well, because a null expiry
            // throws at this !!.
            if (existingToken.isNotEmpty() && AuthTokenService.isValid(getTokenExpiration()!!)) {
                return AuthResult(authToken = existingToken, hasError = false)
            }

            // The exchange result and the authentication error arrive as one pair, with exactly
            // one side filled, depending on which callback fired.
            val (authResp, authError) = suspendCancellableCoroutine<Pair<AuthResponse?, AuthenticationError?>> { cont ->
                AuthenticationManager.getJWToken(
                    success = { jwToken ->
                        AuthTokenService.exchangeToken(jwToken) { authResp ->
                            ContinuationUtils.resumeSafely(cont, authResp to null)
                        }
                    },
                    error = { e ->
                        ContinuationUtils.resumeSafely(cont, null to e)
                    }
                )
            }

            // The new token is written before its expiry, and both happen while the mutex is held.
            // Callers waiting on the lock then find the new token through the cached path.
            return if (authResp?.access_token != null && authResp != null) {
                updateAccessToken(authResp.access_token!!)
                storeAuthResponse(authResp)

                logger?.debug("new auth token stored")
                logger?.info("new auth token stored")
                AuthResult(authResp.access_token, false)
            } else {
                // The error field carries the AuthenticationError when one was reported. Otherwise
                // it carries a descriptive string, for example when the exchange returned no
                // token.
                AuthResult(null, true,
                    authError ?: "authError: authResp or authResp.access_token is null")
            }
        }
    }

    /**
     * The error field is typed Any, so it can hold either an AuthenticationError or a String.
     */
    data class AuthResult constructor(
        val authToken: String?,
        val hasError: Boolean,
        val error: Any? = null
    )

    /**
     * Turns an error result into a failure that wraps the whole AuthResult; on success the token
     * is non-null.
     */
    suspend fun fetchAccessToken(): Result<String> {
        val authResult = fetchAuthToken()
        if(authResult.hasError) {
            return Result.failure(exception = AuthenticationFailure(details = authResult))
        } else {
            return Result.success(authResult.authToken!!)
        }
    }

    fun getTokenExpiration(): Date? {
        var tokenExpiry: Date? = null
        val realm = getRealm()
        realm?.also {
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile?.also {
                tokenExpiry = userProfile.tokenExpiration
            }
        }
        return tokenExpiry
    }

    /**
     * Returns an empty string when there is no Realm, no profile or no token, and fetchAuthToken
     * treats that empty value as missing.
     */
    fun getAccessToken(): String {
        val realm = getRealm()
        realm?.also {
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile?.also {
                userProfile.accessToken?.also {
                    return it.toString()
                }
            }
        }
        return ""
    }

    fun getGarageId(): String? {
        var garageId: String? = null
        val realm = getRealm()
        realm?.also {
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile?.also {
                garageId = userProfile.garageId
            }
        }
        return garageId
    }

    fun getUserProfile(): UserProfile? {
        return getRealm()?.where(UserProfile::class.java)?.findFirst()
    }

    /**
     * If the row is absent, it stores a placeholder profile with a marker nickname. If no Realm is
     * available, it returns an unmanaged profile with a different marker nickname, which is not
     * persisted.
     */
    @Deprecated("use getUserNullable instead")
    fun getUserOrCreate(): UserProfile {
        val realm = getRealm()
        realm?.also {
            var userProfile: UserProfile? = realm.where(UserProfile::class.java)?.findFirst()
            if (userProfile == null) {
                logger?.error("We have lost our user data in the Realm DB for unknown reasons. This should never happen. Except when we login with this user for the first time... m( ")
            }
            userProfile = userProfile ?: upsertProfile(
                UserProfile().apply {
                    nickName = "REMOVE DATABASE"
                }
            )!!
            return userProfile
        } ?: let {
            return UserProfile().apply {
                nickName = "Not existent"
            }
        }
    }
    /**
     * Returns whether or not a LitPro account has been created yet or not using a variable stored in Shared Preferences
     */
    fun isLitProAccountCreated(): Boolean {
        // The preferences file is named after the customer id, so the flag is kept per customer.
        // Without a profile or customer id the result is false.
        val userProfile = getUserProfile()
        if (userProfile != null) {
            val customerId = userProfile.customerId

            customerId?.let{
                val sharedPrefs =
                    MainApplication.context.getSharedPreferences(customerId, MODE_PRIVATE)
                return sharedPrefs.getBoolean("LitProAccountCreated", false)
            }
        }

        return false
    }
    
    /**
     * Updates Shared Preferences variable 'LitProAccountCreated'
     */
    fun setLitProAccountCreated(created: Boolean) {
        // Does nothing when there is no profile or customer id. apply() saves the value in memory
        // at once and writes it to disk asynchronously.
        val userProfile = getUserProfile()
        if (userProfile != null) {
            val customerId = userProfile.customerId

            customerId?.let{
                val sharedPrefs =
                    MainApplication.context.getSharedPreferences(customerId, MODE_PRIVATE)

                val editor = sharedPrefs.edit()
                editor.putBoolean("LitProAccountCreated", created)
                editor.apply()
            }
        }
    }

    /**
     * Like the other writers, this requires a stored profile row and throws without one.
     */
    fun resetPreferredDealer() {
        val realm = getRealm()
        realm?.executeTransaction {
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile!!.resetPreferredDealer()
        }
    }

    /**
     * Writes only the token. fetchAuthToken stores the expiry separately through storeAuthResponse
     * right after this call.
     */
    fun updateAccessToken(accessToken: String) {
        val realm = getRealm()
        realm?.executeTransaction{
            val userProfile = realm.where(UserProfile::class.java)?.findFirst()
            userProfile!!.accessToken =  accessToken
        }
    }
    
}
