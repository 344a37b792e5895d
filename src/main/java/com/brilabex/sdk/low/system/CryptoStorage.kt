/*
 * Keeps byte arrays in one private SharedPreferences file, turning each into a Base64 string on
 * store and back into bytes on load. Every call reaches the preferences through the BrilabexContext
 * singleton's context, so that context must exist before any method here is used.
 */
package com.brilabex.sdk.low.system

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.brilabex.sdk.context.BrilabexContext

/**
 * Convenient helper for storing byte values as Base64 strings in private shared preferences
 */
object CryptoStorage {
    private const val CryptoStorageFileName = "sdk_crypto_storage"
    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(CryptoStorageFileName, Context.MODE_PRIVATE)

    /**
     * Load value by key
     * @param key index key for the requested value
     */
    @JvmStatic
    fun loadValue(key: String): ByteArray =
        Base64.decode(getPreferences(BrilabexContext.getInstance().context).getString(key, ""), Base64.DEFAULT)

    /**
     * Clear value by key
     * @param key index key for the value that should be removed
     */
    @JvmStatic
    fun removeValue(key: String) {
        getPreferences(BrilabexContext.getInstance().context).edit().remove(key).apply()
    }

    /**
     * Stores value with given index key
     * @param key index key for the value that should be stored
     * @param value value, that should be stored
     */
    @JvmStatic
    fun storeValue(key: String, value: ByteArray) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a loadValue made right after sees the new value.
        getPreferences(BrilabexContext.getInstance().context).edit().putString(key, Base64.encodeToString(value, Base64.DEFAULT)).apply()
    }
}
