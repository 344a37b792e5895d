/*
 * The privacy policy page, as the general app settings (GeneralAppSettingsFragmentDirections.
 * actionPrivacyPolicy) and the navigation settings (NavigationSettingsFragmentDirections.
 * toPrivacyPolicyFragment) open it: a WebViewFragment over the app's own privacy policy page, as
 * the licence information page does.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.repo.UrlRepository
import com.veldanix.bikeapp.viewmodel.UrlViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class PrivacyPolicyFragment : WebViewFragment() {

    private val privacyPolicyViewModel: UrlViewModel by viewModel(named(UrlRepository.PRIVACY_POLICY_URL))

    override val viewModel: UrlViewModel
        get() = privacyPolicyViewModel
}
