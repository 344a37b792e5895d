/*
 * Turns an authentication profile into a stored user profile, saves the active customer ID in
 * CustomerIdStore and announces it through LoginEventNotifier so Realm opens for that customer.
 * Logout undoes this: it clears the ID, signs out, posts the event that closes Realm, disconnects
 * BLE clients and replaces the app container. isLoggedIn also registers a local receiver, and a
 * "loggedOut" broadcast to it starts that same logout.
 */
package com.veldanix.bikeapp.login.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.ConsentSyncService
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Profile
import java.math.BigInteger
import java.security.MessageDigest
import storage.CustomerIdStore
import storage.DataBaseHelper

/**
 * Simple Login / User Profile storage to Realm Database solution
 */
class LoginManagerImpl(
    private val loginEventNotifier: LoginEventNotifier,
    private val dataBaseHelper: DataBaseHelper,
    private val logger: AppLogger? = null,
    private val analyticsLogger: FirebaseEventLogger? = null,
    private val consentSyncService: ConsentSyncService
) : LoginManager {

    /**
     * The record ID is "<uid>-DEFAULT". With no customer ID the uid stands in, so the customer ID
     * is empty only when both the customer ID and the uid are empty.
     */
    private fun buildUserProfile(profile: Profile): UserProfile {
        val newProfile = UserProfile()
        newProfile._id = profile.uid + "-" + "DEFAULT"
        if (TextUtils.isEmpty(profile.customerID)) {
            newProfile.customerId = profile.uid
            newProfile.ccuPassword = computeCcuPassword(profile.uid)
        } else {
            newProfile.customerId = profile.customerID!!
            // Same derivation as computeCcuPassword: "Az1" plus the first 21 hex digits of the
            // SHA-256 hash, 24 characters in all.
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(newProfile.customerId.toByteArray())
            newProfile.ccuPassword = "Az1" + BigInteger(1, hash).toString(16).substring(0, 21)
        }
        newProfile.firstName = profile.firstname
        newProfile.lastName = profile.lastname
        newProfile.nickName = profile.nickname
        newProfile.email = profile.email
        newProfile.photoUrl = profile.photoUrl
        logger?.debug("[LoginManagerImpl] CCU PWD set")
        return newProfile
    }

    /**
     * BigInteger(1, hash) reads the 32-byte hash as a positive number, and toString(16) drops
     * leading zeros, so the hex string can be shorter than 64 digits; substring(0, 21) needs at
     * least 21.
     */
    private fun computeCcuPassword(customerId: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(customerId.toByteArray())
        return "Az1" + BigInteger(1, hash).toString(16).substring(0, 21)
    }

    /**
     * There are three outcomes. An ID matching the stored one saves through the legacy path. Any
     * other non-empty ID, including the uid fallback, is saved and stored. An empty one posts
     * NoProfileResult. Example: customerID null and uid "u1" give customer ID "u1" and take the
     * second branch.
     */
    override fun login(profile: Profile, result: MutableLiveData<LoginResult>) {
        val userProfile = buildUserProfile(profile)
        val customerId: String? = profile.customerID
        // test if the new customer ID is equal to the one already in use
        if (!TextUtils.isEmpty(customerId) && CustomerIdStore.getCustomerId() == customerId) {
            // The stored ID already matches, so CustomerIdStore is left unchanged and the raw
            // profile, not the built one, is saved.
            dataBaseHelper.saveLegacyProfile(profile)
            logger?.verbose("[LoginManagerImpl] Login converted old profile to new ciam profile")
            loginEventNotifier.customerIdEvents.postValue(userProfile.customerId)
            logger?.verbose("[LoginManagerImpl] Step5 done: user is now logged in")
            result.postValue(LoginResult.LoggedInResult(userProfile))
        }
        // otherwise store the new profile if it has a customer ID
        else if (!TextUtils.isEmpty(userProfile.customerId)) {
            // step 4
            logger?.verbose("[LoginManagerImpl] Login Step4")
            dataBaseHelper.saveProfile(userProfile)
            // Storing the ID lets a later isLoggedIn return true, as long as the authentication
            // module also reports a session.
            CustomerIdStore.setCustomerId(userProfile.customerId)
            loginEventNotifier.customerIdEvents.postValue(userProfile.customerId)
            logger?.verbose("[LoginManagerImpl] Step5 done: user is now logged in")
            result.postValue(LoginResult.LoggedInResult(userProfile))
        } else {
            logger?.verbose("[LoginManagerImpl] Step5 done: user is now logged in")
            result.postValue(LoginResult.NoProfileResult())
        }
    }

    override fun isPasswordResetAvailable(): Boolean {
        // Reads the profile the authentication module currently holds; false while none is loaded.
        return AuthenticationManager.getProfile().value?.passwordResetIsAvailable ?: false
    }

    /**
     * The ID is cleared first, so isLoggedIn is false whatever the sign-out outcome; both sign-out
     * callbacks only log.
     */
    override fun logout(context: Context) {
        CustomerIdStore.setCustomerId("")
        LocalBroadcastManager.getInstance(MainApplication.context)
            .unregisterReceiver(logoutReceiver)
        AuthenticationManager.logout(context, {
            logger?.info("[LoginManagerImpl] successful logout")
        }, { error ->
            logger?.info("[LoginManagerImpl] error logout: ${error.errorCode}")
        })

        loginEventNotifier.logoutEvents.postValue(null)
        for (client in AndroidBleClientRegistry.getBleClients()) {
            client.disconnect()
        }
        // Later lookups through AppContainer.instance get a fresh container.
        AppContainer.instance = AppContainer()
    }

    override fun getStoredProfile(): UserProfile {
        return dataBaseHelper.getProfile()
    }

    /**
     * The success callback copies names, email and photo URL into the database. The profile is
     * returned straight away, so it includes those details only if the callback has already run.
     */
    override fun refreshProfile(): UserProfile {
        AuthenticationManager.getProfile({ profile ->
            dataBaseHelper.updateProfileDetails(
                profile.firstname,
                profile.lastname,
                profile.email,
                profile.photoUrl,
                profile.nickname
            )
        }, { error ->
            logger?.warning("[LoginManagerImpl] could not refresh profile data from profile module. error: ${error?.errorCode}")
        })
        // Empty callbacks: the refresh outcome is ignored.
        consentSyncService.refresh({}, {})
        consentSyncService.sync()
        return getStoredProfile()
    }

    override fun isLoggedIn(): Boolean {
        val loggedIn = AuthenticationManager.isLoggedIn()
        val customerId: String = CustomerIdStore.getCustomerId()

        // Loading the profile and registering the receiver both need a stored ID, which this check
        // ensures.
        if (loggedIn && customerId.isNotEmpty()) {
            dataBaseHelper.loadProfile(customerId)
            // Unregistering first keeps one registration when isLoggedIn is called again.
            LocalBroadcastManager.getInstance(MainApplication.context)
                .unregisterReceiver(logoutReceiver)
            LocalBroadcastManager.getInstance(MainApplication.context)
                .registerReceiver(logoutReceiver, IntentFilter().apply {
                    addAction("loggedOut")
                })
        }

        return loggedIn && customerId.isNotEmpty()
    }

    /**
     * Logs the broadcast's reason, or an empty string if none is given, to analytics as
     * "force_logout". It then unregisters itself so it fires once per registration and runs the
     * full logout.
     */
    private val logoutReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "loggedOut") {
                val reason = intent.getStringExtra("reason") ?: ""
                logger?.info("[LoginManagerImpl] logout broadcast received, reason: $reason")
                analyticsLogger?.log("force_logout", hashMapOf("reason" to reason))
                LocalBroadcastManager.getInstance(MainApplication.context)
                    .unregisterReceiver(this)
                logout(MainApplication.context)
            }
        }
    }
}
