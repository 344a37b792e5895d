/*
 * Handles a session left by the older (v5) sign-in library, which kept it in the "GSLIB" shared
 * preferences. When one is found it is removed, so this runs once, and success is reported; the
 * user then signs in with the current library. With no old session nothing is reported.
 */
package com.renletra.profile.authentication

import android.content.Context

class V5ExternalSessionMigrator(private val context: Context) {

    fun migrateV5Session(success: () -> Unit, error: (String) -> Unit) {
        try {
            val prefs = context.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE)
            val token = prefs.getString(LEGACY_SESSION_TOKEN, null)
            if (token.isNullOrEmpty()) {
                return
            }
            prefs.edit()
                .remove(LEGACY_SESSION_TOKEN)
                .remove(LEGACY_SESSION_SECRET)
                .apply()
            success()
        } catch (e: Exception) {
            error(e.message ?: e.toString())
        }
    }

    private companion object {
        const val LEGACY_PREFS = "GSLIB"
        const val LEGACY_SESSION_TOKEN = "session.Token"
        const val LEGACY_SESSION_SECRET = "session.Secret"
    }
}
