/*
 * A pair of hooks for reacting to a dialog being confirmed or dismissed.
 */
package com.veldanix.bikeapp.viewmodel.dialog

interface DialogCallbacks {
    fun onConfirm()
    fun onDismiss()
}
