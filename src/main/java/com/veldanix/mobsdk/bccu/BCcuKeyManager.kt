/*
 * Keeps a list of byte-array keys for each device address in an encrypted preferences file, stored
 * as one JSON entry per address. Every read and write opens the encrypted file again through
 * sharedPrefs(). Storing an empty list deletes the entry, and an address with no entry reads back
 * as an empty list.
 */
package com.veldanix.mobsdk.bccu

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BCcuKeyManager(
    private val context: Context,
    private val deviceAddress: String
) : BCcuAuth.KeyManager {

    /**
     * Builds an AES-256-GCM master key and opens the file on every call. Entry names are encrypted
     * with AES-256-SIV and values with AES-256-GCM.
     */
    private fun sharedPrefs(): SharedPreferences {
        val sharedPrefsFileKeyAlias =
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        val sharedPrefsFile = "bCcuAuthKeys"
        return EncryptedSharedPreferences.create(
            context,
            sharedPrefsFile,
            sharedPrefsFileKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun retrieveKeys(): List<ByteArray> {
        val json = sharedPrefs().getString(deviceAddress, null)
        return json?.run {
            Gson().fromJson<ArrayList<ByteArray>>(this, object : TypeToken<ArrayList<ByteArray>>() {}.type)
        } ?: emptyList()
    }

    /**
     * commit() writes synchronously, so the Boolean returned here is the result of the write
     * itself.
     */
    override fun storeKeys(keys: List<ByteArray>): Boolean {
        return if (keys.isEmpty()) {
            sharedPrefs().edit().remove(deviceAddress).commit()
        } else {
            sharedPrefs().edit().putString(deviceAddress, Gson().toJson(keys)).commit()
        }
    }

    companion object {
        fun clearForAllDevices(context: Context) {
            // Opens the same file name without the encryption wrapper and clears every entry,
            // which removes the keys for all device addresses at once.
            context.getSharedPreferences("bCcuAuthKeys", Context.MODE_PRIVATE).edit().clear().commit()
        }
    }
}
