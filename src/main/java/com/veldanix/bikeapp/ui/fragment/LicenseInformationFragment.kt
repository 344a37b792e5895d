/*
 * Reuses WebViewFragment to show license information, passing it a LicenseInformationViewModel
 * supplied by Koin through the viewModel override.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.veldanix.bikeapp.viewmodel.LicenseInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class LicenseInformationFragment : WebViewFragment() {

    private val licenseInformationViewModel: LicenseInformationViewModel by viewModel()

    override val viewModel: LicenseInformationViewModel
        get() = licenseInformationViewModel
}
