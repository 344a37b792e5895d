/*
 * Declares the login contract: signing in from an authentication profile with the outcome posted
 * to LiveData, logout, access to the stored profile, refreshing it, and a login-state check.
 */
package com.veldanix.bikeapp.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.veldanix.bikeapp.login.impl.LoginResult
import com.veldanix.bikeapp.model.realm.UserProfile
import com.renletra.profile.models.Profile

interface LoginManager {
    fun login(profile: Profile, result: MutableLiveData<LoginResult>)
    fun isPasswordResetAvailable(): Boolean
    fun logout(context: Context)
    fun getStoredProfile(): UserProfile
    fun refreshProfile(): UserProfile
    fun isLoggedIn(): Boolean
}
