/*
 * A VoidDialogBase specialized with Void, adding no members.
 */
package com.veldanix.bikeapp.viewmodel.dialog

class VoidNoticeDialog : VoidDialogBase<Void>()
