/*
 * A panel that inflates one of two how-to layouts, chosen by the session's user type, and exposes
 * the title, description, minimize and cancel views from whichever layout was inflated.
 */
package com.zenribex.sharedsync.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.sharedsync.databinding.ViewKtmExpandedHowtoBinding
import com.zenribex.sharedsync.databinding.ViewLpExpandedHowtoBinding

class ExpandedGateHowToView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    var title: TextView
    var description: TextView
    var minimizeButton: View
    var cancelButton: View

    init {
        // The context must be an Activity, because its layout inflater is used; any other context
        // throws ClassCastException here.
        val parentActivity: Activity = context as Activity
        // Both bindings expose the same four views, so every field is assigned on either branch
        // and callers never need to know which layout was chosen.
        if (LPSessionManager.isKTMUser()) {
            val binding = ViewKtmExpandedHowtoBinding.inflate(parentActivity.layoutInflater, this, true)
            title = binding.title
            description = binding.description
            minimizeButton = binding.minimizeButton
            cancelButton = binding.cancelButton
        } else {
            val binding = ViewLpExpandedHowtoBinding.inflate(parentActivity.layoutInflater, this, true)
            title = binding.title
            description = binding.description
            minimizeButton = binding.minimizeButton
            cancelButton = binding.cancelButton
        }

    }


}
