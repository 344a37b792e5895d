/*
 * Stores, per device address, a list of application keys as Gson JSON in encrypted shared
 * preferences. addKeys replaces or deletes a device's list. hasKeysRemaining counts its unused
 * entries. selectKey picks one unused entry at random and writes the whole list back. Every access
 * builds the master key and opens the preferences again, and all writes use commit, so a failed
 * write shows up at once.
 */
package com.veldanix.mobsdk.cuo

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.cuo.authentication.util.ApplicationKeys
import com.veldanix.mob.services.rpc.AuthenticationService
import kotlin.random.Random

class CuoAuthKeyManager(
    private val ctx: Context,
    private val logger: BaseLogger
) : AuthenticationService.KeyManager {
    private var TAG = "[CuoAuthKeyManager]"

    /**
     * Returns null when nothing is stored for the address. The TypeToken keeps the element type,
     * so entries come back as ApplicationKeys and not as plain maps.
     */
    private fun getKeys(deviceAddress: String): List<ApplicationKeys>? {
        val storedKeys = getSharedPrefs().getString(deviceAddress, null)
        return if (storedKeys != null) {
            val type = object : TypeToken<List<ApplicationKeys>>() {}.type
            Gson().fromJson(storedKeys, type)
        } else {
            null
        }
    }

    /**
     * Preference names are encrypted with deterministic AES256-SIV, so the same device address
     * always finds its entry. Values use AES256-GCM.
     */
    private fun getSharedPrefs(): SharedPreferences {
        val MASTER_KEY = MasterKey
            .Builder(this.ctx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            ctx,
            "secureAuthKeys",
            MASTER_KEY,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Replaces the device's whole stored list; it does not append. An empty list deletes the entry
     * instead, and a failed delete or save throws IllegalStateException.
     */
    override fun addKeys(keys: List<ApplicationKeys>, deviceAddress: String) {
        if (keys.isEmpty()) {
            val removeStatus: Boolean = getSharedPrefs()
                .edit()
                .remove(deviceAddress)
                .commit()
            if (!removeStatus) {
                logger.error("$TAG removing keys FAILED")
                throw IllegalStateException("auth keys could not be removed")
            }
            logger.info("$TAG removing keys OK")
            return
        }
        // Only placeholder lines, one block per key index, go to the log.
        var generatedLog = "$TAG\n********* Generated App Application Keys (hex) *********"
        // Key material is not written to the log
        keys.forEachIndexed { idx, _ ->
            generatedLog += "\n** [$idx] App Key: ***\n" +
                    "** [$idx] App IV: ***\n" +
                    "** [$idx] CU Key: ***\n" +
                    "** [$idx] CU IV: ***\n"
        }
        generatedLog += "**************************************\n"
        logger.debug(generatedLog)
        val saveStatus = getSharedPrefs()
            .edit()
            .putString(deviceAddress, Gson().toJson(keys))
            .commit()

        if (!saveStatus) {
            logger.error("$TAG adding new keys FAILED")
            throw IllegalStateException("auth keys could not be saved")
        }
        logger.info("$TAG adding new keys OK")
    }

    /**
     * A device with no stored list counts as zero keys. For example, 3 stored keys with 2 used
     * gives 1 remaining and true.
     */
    override fun hasKeysRemaining(deviceAddress: String): Boolean {
        val keys = getKeys(deviceAddress)
        var keysRemaining = 0
        keys?.forEach {
            if (!it.used) {
                keysRemaining++
            }
        }
        this.logger.info("$TAG for device $deviceAddress are $keysRemaining keys left")
        return keysRemaining > 0
    }

    /**
     * Returns the chosen key with its index in the stored list. It returns null when nothing is
     * stored, every key is used, or the updated list could not be saved.
     */
    override fun selectKey(deviceAddress: String): Pair<ApplicationKeys, Int>? {
        logger.info("$TAG checking for stored keys ... ")
        val keys = getKeys(deviceAddress) ?: return null
        // This check must come first: with no unused key, the random retry loop below would never
        // end.
        var hasUnusedKeys = false

        for (key in keys) {
            if (!key.used) {
                hasUnusedKeys = true
                break
            }
        }

        if (!hasUnusedKeys) {
            logger.info("$TAG all keys used")
            return null
        }

        // Redraws until it hits an unused entry, so each unused key is equally likely. With 4 keys
        // and 1 unused, this takes about 4 draws on average.
        var index = Random.nextInt(0, keys.size)
        while (keys[index].used) {
            index = Random.nextInt(0, keys.size)
        }
        // keys[index] stays in the list that is written back below, so the saved state includes
        // this selection.
        val key = keys[index].use()

        logger.debug("$TAG key $index selected")
        // These index lists are built only for the debug log.
        val usedKeys = keys.mapIndexed { i, k -> Pair(i, k) }
            .filter { it.second.used }
            .map { it.first }
        val leftKeys = keys.mapIndexed { i, k -> Pair(i, k) }
            .filter { !it.second.used }
            .map { it.first }
        logger.debug("$TAG keys used: ${usedKeys.joinToString(", ", "[", "]")} (${usedKeys.size})")
        logger.debug("$TAG keys left: ${leftKeys.joinToString(", ", "[", "]")} (${leftKeys.size})")

        // Writes the whole list back under the same address, replacing what addKeys stored.
        val saveStatus = getSharedPrefs()
            .edit()
            .putString(deviceAddress, Gson().toJson(keys))
            .commit()

        // On a failed save the caller gets no key, even though one was picked in memory.
        return if (saveStatus) {
            logger.info("$TAG updating authentication key usage status OK")
            Pair(key, index)
        } else {
            logger.error("$TAG updating authentication key usage status FAILED")
            null
        }
    }
}
