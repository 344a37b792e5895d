/*
 * Gives WebViewModel the manual URL, read once from UrlRepository at construction, together with
 * fixed LiveData values and a fixed flag that the base class reads through the overrides.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldanix.R
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.UrlRepository

class ManualViewModel(urlRepository: UrlRepository, logger: AppLogger? = null
) : WebViewModel(urlRepository, logger) {

    private val url = urlRepository.getUrl()
    private val tint = MutableLiveData(Color.White.toArgb())
    /**
     * Holds a string resource id, and the error shown defaults to the manual-not-found message.
     */
    private val errorMessageRes = MutableLiveData(R.string.manual_not_found)
    private val dismissible = true

    override val homeUrl: String get() = url
    override val progress: LiveData<Int> get() = tint
    override val errorMessage: LiveData<Int> get() = errorMessageRes
    override val isRedirectBlocked: Boolean get() = dismissible
}
