/*
 * The garage graph's connectionSuccessfulDialog: tells the rider the bike is connected, with a close
 * button. Title and button label come from BluetoothConnectionSuccessfulDialog.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.veldanix.bikeapp.viewmodel.dialog.BluetoothConnectionSuccessfulDialog
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel

class ConnectionSuccessfulDialogFragment : BaseInfoDialogFragment() {
    override val viewModel: DialogViewModel by viewModels {
        viewModelFactory {
            initializer {
                val spec = BluetoothConnectionSuccessfulDialog()
                DialogViewModel(
                    titleStringResourceId = spec.titleResId,
                    bodyStringResourceId = 0,
                    dismissButtonLabelResourceId = spec.dismissButtonLabelResId
                )
            }
        }
    }
}
