/*
 * Shows the drift correction tips in the KTM-styled layout; its binding is built together with the
 * dialog.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDriftHintsKtmDialogBinding

/**
 * The drift correction tips in the KTM theme; the close button dismisses it.
 */
class DriftHintsKTMDialog(context: Context) : Dialog(context) {

    /**
     * The binding is inflated without a parent, once for each dialog instance.
     */
    private val binding = LayoutDriftHintsKtmDialogBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The button only dismisses the dialog; nothing else is reported back.
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
