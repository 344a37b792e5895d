/*
 * Info dialog for missing internet connectivity, reusing BaseInfoDialogFragment with the
 * NoInternetDialog view model.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.bikeapp.viewmodel.dialog.NoInternetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoInternetConnectivityDialogFragment : BaseInfoDialogFragment() {

    override val viewModel by viewModel<NoInternetDialog>()

}
