/*
 * Shows FAQ content as a WebViewFragment, supplying a UrlViewModel that Koin resolves lazily.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.viewmodel.UrlViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaqFragment : WebViewFragment() {
    private val viewModelLazy: Lazy<UrlViewModel> = viewModel<UrlViewModel>()

    override val viewModel: UrlViewModel get() = viewModelLazy.value
}
