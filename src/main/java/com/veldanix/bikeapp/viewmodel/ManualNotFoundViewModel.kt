/*
 * Sets up the web view model for the manual-not-found page. It blocks every redirect and loads the
 * custom URL read from the repository. The progress stream carries a fixed white ARGB colour
 * value, and the error stream carries the not-found string resource id.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldanix.R
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.UrlRepository

// ViewModel for Not found WebView
class ManualNotFoundViewModel(urlRepository: UrlRepository, logger: AppLogger? = null) :
    WebViewModel(urlRepository, logger) {
    private val enabled = true

    override val progress: LiveData<Int>
        get() = backgroundColor

    override val errorMessage: LiveData<Int>
        get() = notFoundMessage

    override val isRedirectBlocked: Boolean
        get() = enabled

    override val homeUrl: String
        get() = url

    private val backgroundColor: LiveData<Int>
    private val notFoundMessage: LiveData<Int>
    private val url: String

    init {
        backgroundColor = MutableLiveData(Color.White.toArgb())
        notFoundMessage = MutableLiveData(R.string.manual_not_found)
        // The URL is read once, at construction, so getHomeUrl never sees later repository
        // changes.
        url = urlRepository.getUrl()
    }
}
