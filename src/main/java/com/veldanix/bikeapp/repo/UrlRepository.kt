/*
 * The address of the help page the app's web view screens (FAQ) open: a page shipped with the
 * app, so it opens offline. currentUrl is the address a loaded page is checked against.
 */
package com.veldanix.bikeapp.repo

class UrlRepository(private val url: String = FAQ_URL) {

    fun getUrl(): String = url

    suspend fun currentUrl(): String = url

    companion object {
        const val FAQ_URL = "file:///android_asset/faq.html"
    }
}
