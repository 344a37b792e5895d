/*
 * Supplies the shared web view model with the repository's home URL, a fixed manual-not-found
 * error string resource and blocked redirects.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veldanix.R
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.UrlRepository

/**
 * Inits manual url for the webview.
 */
class ManualUrlViewModel(urlRepository: UrlRepository, logger: AppLogger? = null) :
    WebViewModel(urlRepository, logger) {
    /**
     * Read once at construction, so later repository changes are not picked up by this instance.
     */
    override val homeUrl: String = urlRepository.getUrl()

    override val progress: LiveData<Int> = MutableLiveData<Int>(Color.White.toArgb())

    override val errorMessage: LiveData<Int> = MutableLiveData<Int>(R.string.manual_not_found)

    override val isRedirectBlocked: Boolean = true
}
