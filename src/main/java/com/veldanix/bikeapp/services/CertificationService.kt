/*
 * Keeps the app's connectivity-unit certificates. The app authenticates to a CUO with its
 * persistent key pair (CuoAuthCertificateManager); syncCertificates makes sure that pair exists,
 * checkCertificate answers whether it can be used for a device and records the devices it was
 * checked for, and the clear calls forget those records (on an account deletion).
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.cuo.CuoAuthCertificateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificationService(context: Context, private val logger: AppLogger? = null) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun hasCertificate(): Boolean =
        runCatching { CuoAuthCertificateManager.getPersistentCertificate() }.isSuccess

    fun checkCertificate(deviceId: String): Boolean {
        val valid = hasCertificate()
        if (valid) {
            prefs.edit().putLong(KEY_DEVICE + deviceId, System.currentTimeMillis()).apply()
        }
        logger?.info("$TAG certificate for $deviceId valid: $valid")
        return valid
    }

    suspend fun syncCertificates() = withContext(Dispatchers.IO) {
        if (!hasCertificate()) {
            runCatching { CuoAuthCertificateManager.generatePersistentCertificate() }
                .onFailure { logger?.warning("$TAG certificate not generated: ${it.message}") }
        }
        prefs.edit().putLong(KEY_SYNCED, System.currentTimeMillis()).apply()
    }

    fun clearCertificates() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(KEY_DEVICE) }.forEach { editor.remove(it) }
        editor.apply()
    }

    fun clearLocalData() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val TAG = "[CertificationService]"
        private const val PREFS = "certification"
        private const val KEY_DEVICE = "device_"
        private const val KEY_SYNCED = "synced"
    }
}
