/*
 * The address of the page a web view screen opens: by default the help page (FAQ), else the
 * imprint or the privacy policy; pages shipped with the app, so they open offline. currentUrl is
 * the address a loaded page is checked against.
 */
package com.veldanix.bikeapp.repo

class UrlRepository(private val url: String = FAQ_URL) {

    fun getUrl(): String = url

    suspend fun currentUrl(): String = url

    companion object {
        const val FAQ_URL = "file:///android_asset/faq.html"
        const val IMPRINT_URL = "file:///android_asset/imprint.html"
        const val PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html"
    }
}
