/*
 * Custom layout for an expanded gate error that inflates a KTM or non-KTM layout into itself,
 * depending on the session user. It exposes the title, subtitle, description and cancel views, so
 * callers can fill and wire them without knowing which layout was used.
 */
package com.zenribex.sharedsync.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.sharedsync.databinding.ViewKtmExpandedGateErrorBinding
import com.zenribex.sharedsync.databinding.ViewLpExpandedGateErrorBinding

class ExpandedGateErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val title: TextView
    val subTitle: TextView
    val subTitleDescription: TextView
    val cancelButton: View

    init {
        // The cast requires the view to be built with an Activity context; any other context
        // throws ClassCastException.
        val activity = this.context as Activity
        // The KTM check runs once, at construction, so the chosen layout stays fixed for this
        // view's life.
        if (LPSessionManager.isKTMUser()) {
            // Passing true attaches the inflated layout as a child of this view. Both layouts must
            // provide the same four views for the shared fields to be filled.
            val binding = ViewKtmExpandedGateErrorBinding.inflate(activity.layoutInflater, this, true)
            title = binding.title
            subTitle = binding.subTitle
            subTitleDescription = binding.subTitleDescription
            cancelButton = binding.cancelButton
        } else {
            val binding = ViewLpExpandedGateErrorBinding.inflate(activity.layoutInflater, this, true)
            title = binding.title
            subTitle = binding.subTitle
            subTitleDescription = binding.subTitleDescription
            cancelButton = binding.cancelButton
        }
    }
}
