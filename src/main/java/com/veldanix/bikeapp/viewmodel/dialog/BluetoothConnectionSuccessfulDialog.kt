/*
 * Supplies fixed string resources for a dialog reporting a successful Bluetooth connection, closed
 * with one button.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class BluetoothConnectionSuccessfulDialog : CallableDialogViewModel() {
    override val titleResId: Int = R.string.bluetooth_connection_successful
    override val dismissButtonLabelResId: Int = R.string.button_close
}
