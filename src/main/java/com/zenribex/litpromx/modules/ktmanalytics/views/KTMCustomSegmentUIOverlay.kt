/*
 * Puts the KTM layout's lap view, prompt, cancel and accept buttons, disabled shade and
 * checkered-flag bitmap into the fields CustomSegmentUIOverlay works with. Once a custom segment
 * is accepted, it reopens the lap detail with the bundle it is given.
 */
package com.zenribex.litpromx.modules.ktmanalytics.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewCustomSegmentUiOverlayKtmBinding
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.Navigation
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.views.CustomSegmentUIOverlay

/**
 * The custom segment selection overlay in the KTM theme (view_custom_segment_ui_overlay_ktm).
 */
class KTMCustomSegmentUIOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomSegmentUIOverlay(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this view. Being declared above init, it is already assigned when
     * init reads it.
     */
    val binding: ViewCustomSegmentUiOverlayKtmBinding =
        ViewCustomSegmentUiOverlayKtmBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        segmentSelectionLapView = binding.segmentSelectionLapView
        prompt = binding.prompt
        cancelButton = binding.cancelButton
        acceptButton = binding.acceptButton
        acceptDisableShade = binding.acceptDisableShade
        // The drawable is turned into a bitmap once. If the resource is missing, `!!` throws while
        // the view is being built.
        startFinishBitmap = ContextCompat.getDrawable(context, R.drawable.check_flag_ktm)!!.toBitmap()
    }

    /** Opens the lap detail again on the accepted custom segment (the lap detail has popped itself). */
    override fun navigate(bundle: Bundle, didPop: Boolean) {
        // didPop is not read. Navigation always goes to lapDetailFragment through the controller
        // found from this view.
        Navigation.findNavController(this).navigate(R.id.lapDetailFragment, bundle)
    }
}
