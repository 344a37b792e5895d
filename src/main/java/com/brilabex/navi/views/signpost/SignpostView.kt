/*
 * A signpost panel for a navigation instruction that inflates its layout through view binding and
 * exposes setters for text, distance, arrows, pictogram, lanes and road signs. Both constructors
 * call init, so the binding exists before any setter runs. The secondary arrow wrapper depends on
 * two inputs, whether a secondary image is set and whether lanes are shown. For that reason
 * setSecondaryDirection and setLanesVisible both recompute it after changing their own part. One
 * colour set through setInstructionTextColor is applied to the texts, the lanes and all direction
 * images together.
 */
package com.brilabex.navi.views.signpost

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.brilabex.navi.databinding.LayoutSignpostBinding
import com.brilabex.navi.signpost.RoadSignInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.views.laneassist.SimpleLaneItem

class SignpostView : ConstraintLayout {

    /**
     * Assigned in init from every constructor; reading it before that would throw.
     */
    private lateinit var binding: LayoutSignpostBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    fun setInstructionText(text: CharSequence?) {
        binding.instructionTextView.text = text
    }

    fun setInstructionText(text: FormattedString?) {
        // A null or empty formatted string becomes null, which clears the instruction text.
        val newText = if (!TextUtils.isEmpty(text) && text != null) {
            text.getFormattedString(context)
        } else {
            null
        }
        setInstructionText(newText)
    }

    private fun init(context: Context) {
        // Passing true attaches the inflated layout as children of this ConstraintLayout.
        binding =
            LayoutSignpostBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setImageViewTint(imageView: ImageView?, @ColorInt color: Int) {
        imageView?.let { UiUtils.setTint(it, color) }
    }

    private fun tintDirections(@ColorInt color: Int) {
        setImageViewTint(binding.primaryDirectionView, color)
        setImageViewTint(binding.secondaryDirectionView, color)
        setImageViewTint(binding.signpostPictogram, color)
    }

    private fun updateSecondaryInstructionVisibility() {
        // The secondary image counts as present only while it holds a drawable.
        val hasSecondaryInstructingImage = !(binding.secondaryDirectionView.drawable == null)
        val hasLanes = binding.simpleLaneAssistView.isVisible
        // Shown only when there is a secondary image and lanes are hidden; for example, with lanes
        // visible it stays hidden even after a secondary arrow is set.
        binding.secondaryDirectionViewWrapper.isVisible = hasSecondaryInstructingImage && !hasLanes
    }

    fun setDistance(distance: SpannableString?) {
        binding.distanceTextView.text = distance
    }

    /**
     * Covers the three text views, the lane icons and, through tintDirections, the primary,
     * secondary and pictogram images.
     */
    fun setInstructionTextColor(@ColorInt color: Int) {
        binding.instructionTextView.setTextColor(color)
        binding.distanceTextView.setTextColor(color)
        binding.secondaryDirectionTextView.setTextColor(color)
        binding.simpleLaneAssistView.setLanesColor(color)
        tintDirections(color)
    }

    fun setLanes(laneItems: List<SimpleLaneItem>?) {
        binding.simpleLaneAssistView.setLanes(laneItems)
    }

    /**
     * The divider always follows the lane view, and GONE frees its space; the wrapper is then
     * recomputed because the lane state changed.
     */
    fun setLanesVisible(visible: Boolean) {
        if (visible) {
            binding.simpleLaneAssistView.visibility = View.VISIBLE
            binding.simpleLaneAssistViewDivider.visibility = View.VISIBLE
        } else {
            binding.simpleLaneAssistView.visibility = View.GONE
            binding.simpleLaneAssistViewDivider.visibility = View.GONE
        }
        updateSecondaryInstructionVisibility()
    }

    fun setOnInstructionClick(click: OnClickListener?) {
        binding.primaryDirectionView.setOnClickListener(click)
    }

    /**
     * A resource id of 0 means no pictogram, so the image is both hidden and cleared.
     */
    fun setPictogram(@DrawableRes pictogramRes: Int) {
        if (pictogramRes != 0) {
            binding.signpostPictogram.visibility = View.VISIBLE
            binding.signpostPictogram.setImageResource(pictogramRes)
        } else {
            binding.signpostPictogram.visibility = View.GONE
            binding.signpostPictogram.setImageDrawable(null)
        }
    }

    /**
     * A value of 0 leaves the previous primary arrow in place.
     */
    fun setPrimaryDirection(@DrawableRes drawable: Int) {
        if (drawable != 0) {
            binding.primaryDirectionView.setImageDrawable(
                UiUtils.getVectorDrawable(context, drawable)
            )
        }
    }

    /**
     * RoadSignsView rebuilds only when the list changes, so passing the same signs on every update
     * keeps the current views.
     */
    fun setRoadSigns(info: List<RoadSignInfo.Data>) {
        binding.roadSignView.setData(info)
    }

    /**
     * A value of 0 clears the drawable, so the visibility check below sees null and hides the
     * wrapper.
     */
    fun setSecondaryDirection(@DrawableRes drawable: Int) {
        if (drawable != 0) {
            binding.secondaryDirectionView.setImageDrawable(
                UiUtils.getVectorDrawable(context, drawable)
            )
        } else {
            binding.secondaryDirectionView.setImageDrawable(null)
        }
        updateSecondaryInstructionVisibility()
    }
}
