/*
 * The imprint page of the general app settings (GeneralAppSettingsFragmentDirections.actionImprint):
 * a WebViewFragment over the app's own imprint page, as the licence information page does.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.repo.UrlRepository
import com.veldanix.bikeapp.viewmodel.UrlViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ImprintFragment : WebViewFragment() {

    private val imprintViewModel: UrlViewModel by viewModel(named(UrlRepository.IMPRINT_URL))

    override val viewModel: UrlViewModel
        get() = imprintViewModel
}
