/*
 * SimpleDialogViewModel2 preset asking the rider to confirm deleting the account, from the profile
 * tab; its button is labelled with the action.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class DeleteAccountDialog : SimpleDialogViewModel2(
    titleStringResId = R.string.screens_profile_delete_account,
    bodyStringResId = R.string.gscreens_delete_account_confirm_body,
    confirmButtonLabelResId = R.string.screens_profile_delete_account
)
