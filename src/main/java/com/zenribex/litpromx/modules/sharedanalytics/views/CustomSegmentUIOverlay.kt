/*
 * Base overlay for choosing a custom segment on a lap. init binds a LapDetailViewModel and clears
 * both selection indices. indicesChanged then turns the accept button and its shade on or off from
 * those indices.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.views.CustomSegmentSelectionLapView

open class CustomSegmentUIOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    lateinit var startFinishBitmap: Bitmap
    lateinit var viewModel: LapDetailViewModel
    lateinit var segmentSelectionLapView: CustomSegmentSelectionLapView
    lateinit var prompt: TextView
    lateinit var cancelButton: View
    lateinit var acceptButton: View
    /**
     * Shade shown over the accept button while it is disabled.
     */
    var acceptDisableShade: View? = null

    /**
     * Does nothing here; it is open so subclasses can supply navigation handling.
     */
    open fun navigate(bundle: Bundle, didPop: Boolean) {

    }

    fun indicesChanged() {
        val viewModel = viewModel
        // -1 marks an unset point, so accept is enabled only once both a start and an end are
        // chosen; viewModel and acceptButton must be assigned before this is called.
        val enabled = viewModel.customSegmentSelectionPointStartIndex != -1 && viewModel.customSegmentSelectionPointEndIndex != -1
        acceptButton.isEnabled = enabled
        acceptDisableShade?.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    fun init(viewModel: LapDetailViewModel) {
        this.viewModel = viewModel
        // Resets both indices to -1, so the overlay starts with nothing selected and accept stays
        // disabled.
        viewModel.setCustomSegmentCircleIndices(-1,-1)
    }
}
