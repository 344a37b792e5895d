/*
 * Gives VoidDialogBase the type argument Void and declares nothing further.
 */
package com.veldanix.bikeapp.viewmodel.dialog

class VoidInfoDialog : VoidDialogBase<Void>()
