/*
 * View model of the establishing-connection progress dialog (DialogProgressEstablishingConnectionBinding's
 * variable). The dialog only shows progress: the Bluetooth connect dialog that opens it closes it again
 * when the attempt ends.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel

class EstablishingConnectionViewModel : ViewModel()
