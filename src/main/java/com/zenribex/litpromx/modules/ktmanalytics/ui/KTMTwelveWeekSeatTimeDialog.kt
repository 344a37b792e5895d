/*
 * The KTM themed explanation of the twelve-week seat time target (the coloured ring and the
 * thumbs-up on the rider's picture), opened from the sessions screen; closed by its button.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutKtmTwelveWeekTargetDialogBinding

class KTMTwelveWeekSeatTimeDialog(context: Context) : Dialog(context), View.OnClickListener {

    init {
        this.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = LayoutKtmTwelveWeekTargetDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.profile1.setHasProRing(true)
        binding.profile2.setHasThumbsUp(true)
        binding.closeButton.setOnClickListener(this)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onClick(v: View?) {
        dismiss()
    }
}
