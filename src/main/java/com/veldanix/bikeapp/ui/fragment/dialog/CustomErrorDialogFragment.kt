/*
 * The garage graph's customErrorDialog: an error dialog whose header, message (a string resource or a
 * free text) and optional extra button come from its navigation arguments (CustomErrorDialogArgs; -1
 * stands for "not given"). OK closes it.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class CustomErrorDialogFragment : BaseErrorDialogFragment() {
    private val navArgs: CustomErrorDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errorTextRes = navArgs.errorTextRes.takeIf { it != -1 }
        errorHeaderRes = navArgs.errorHeaderRes.takeIf { it != -1 }
        errorText = navArgs.errorText
        additionalBtnTextRes = navArgs.additionalBtnTextRes.takeIf { it != -1 }
    }

    override fun onPrimaryAction() {
        findNavController().navigateUp()
    }
}
