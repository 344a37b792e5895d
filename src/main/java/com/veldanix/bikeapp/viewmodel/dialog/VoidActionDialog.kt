/*
 * Specializes VoidDialogBase with the type argument Void and adds nothing else.
 */
package com.veldanix.bikeapp.viewmodel.dialog

class VoidActionDialog : VoidDialogBase<Void>()
