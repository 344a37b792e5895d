/*
 * Keeps the customer id of the signed-in user in the app's preferences; an empty id means nobody
 * is signed in. LoginManagerImpl sets it on sign-in, clears it on sign-out and reads it to decide
 * whether a user is signed in.
 */
package storage

import android.content.Context
import com.veldanix.bikeapp.ui.MainApplication

object CustomerIdStore {

    private const val PREFS_NAME = "customer_id_store"
    private const val KEY_CUSTOMER_ID = "customerId"

    private fun prefs() =
        MainApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getCustomerId(): String = prefs().getString(KEY_CUSTOMER_ID, "") ?: ""

    fun setCustomerId(customerId: String) {
        prefs().edit().putString(KEY_CUSTOMER_ID, customerId).apply()
    }
}
