/*
 * A VoidDialogBase with Void as its type argument and no members of its own.
 */
package com.veldanix.bikeapp.viewmodel.dialog

class VoidConfirmDialog : VoidDialogBase<Void>()
