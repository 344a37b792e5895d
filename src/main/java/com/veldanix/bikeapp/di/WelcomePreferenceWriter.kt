/*
 * Saves the welcome-shown flag in the app's default shared preferences and turns the commit
 * outcome into a Kotlin Result.
 */
package com.veldanix.bikeapp.di

import android.content.Context
import androidx.preference.PreferenceManager
import com.veldanix.bikeapp.actions.DeveloperAction.WelcomePreferenceStore

object WelcomePreferenceWriter : WelcomePreferenceStore {
    override suspend fun saveWelcomeShown(context: Context, shown: Boolean): Result<Unit> {
        // commit() writes synchronously and returns whether it succeeded, unlike apply(), so a
        // false return can be reported as a failure.
        val committed = PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("SEB_WELCOME_SHOWN", shown)
            .commit()
        return if (committed) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Preference was not committed"))
        }
    }
}
