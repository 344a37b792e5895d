/*
 * Checks the navigation licence of a bike with the app's backend and keeps the last result per
 * article and delivery certificate, so an OK needs no second request.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.services.backend.BackendEndpoint
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class TbtLicenseService {

    private val results = HashMap<String, LicenseCheckResult>()

    private fun key(articleId: String, deliveryCertificateNumber: Double?) = "$articleId/$deliveryCertificateNumber"

    fun getCachedResult(articleId: String, deliveryCertificateNumber: Double?): LicenseCheckResult? =
        synchronized(results) { results[key(articleId, deliveryCertificateNumber)] }

    /**
     * GET <backend>/licenses/tbt?articleId=..[&deliveryCertificateNumber=..] with the rider's token:
     * {"valid": true} is OK, {"valid": false} a bad licence; no answer or another status is CheckFailed.
     */
    fun checkLicense(token: String, articleId: String, deliveryCertificateNumber: Double?): LicenseCheckResult {
        val query = StringBuilder("articleId=").append(URLEncoder.encode(articleId, "UTF-8"))
        deliveryCertificateNumber?.let { query.append("&deliveryCertificateNumber=").append(it) }
        val result = try {
            val connection = URL("${BackendEndpoint.url}/licenses/tbt?$query").openConnection() as HttpURLConnection
            try {
                connection.setRequestProperty("Authorization", "Bearer $token")
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    if (JSONObject(body).optBoolean("valid", false)) LicenseCheckResult.OK else LicenseCheckResult.BadLicense
                } else {
                    LicenseCheckResult.CheckFailed
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            LicenseCheckResult.CheckFailed
        } catch (e: org.json.JSONException) {
            LicenseCheckResult.CheckFailed
        }
        synchronized(results) { results[key(articleId, deliveryCertificateNumber)] = result }
        return result
    }
}
