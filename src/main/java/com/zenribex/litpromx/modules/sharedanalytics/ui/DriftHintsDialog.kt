/*
 * Shows the drift correction tips in a dialog that its close button dismisses; the view binding is
 * inflated when the dialog object is built.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDriftHintsDialogBinding

/**
 * Tips shown when the drift correction overlay opens; the close button dismisses it.
 */
class DriftHintsDialog(context: Context) : Dialog(context) {

    /**
     * The binding is inflated from the dialog's own context without a parent, once for each dialog
     * instance.
     */
    private val binding = LayoutDriftHintsDialogBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
