/*
 * Licence information page: the open source licences of the app, shipped with the app as a local
 * page, so it opens offline and links in it leave to the browser.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.UrlRepository

class LicenseInformationViewModel(
    urlRepository: UrlRepository,
    logger: AppLogger? = null
) : WebViewModel(urlRepository, logger) {
    override val homeUrl: String = LICENSE_URL

    companion object {
        const val LICENSE_URL = "file:///android_asset/license_information.html"
    }
}
