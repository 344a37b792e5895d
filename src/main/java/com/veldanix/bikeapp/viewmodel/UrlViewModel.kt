/*
 * Gives WebViewModel a home URL that is read once from the repository when the view model is
 * built.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.UrlRepository

/**
 * ViewModel for displaying a URL
 */
class UrlViewModel(
    urlRepository: UrlRepository,
    logger: AppLogger? = null
): WebViewModel(urlRepository, logger) {
    private val url = urlRepository.getUrl()

    override val homeUrl: String
        get() = url
}
