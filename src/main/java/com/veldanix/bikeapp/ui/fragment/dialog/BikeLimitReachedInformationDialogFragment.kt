/*
 * Reuses BaseDialogFragment's dialog with a VirtualGarageLimitWarning view model from Koin, which
 * baseViewModel hands to the base as its DialogViewModel.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.bikeapp.dialogs.BaseDialogFragment
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.VirtualGarageLimitWarning

import org.koin.androidx.viewmodel.ext.android.viewModel

class BikeLimitReachedInformationDialogFragment: BaseDialogFragment() {

    override val viewModel: VirtualGarageLimitWarning by viewModel()

    override val baseViewModel: DialogViewModel
        get() = viewModel
}
