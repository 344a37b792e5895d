/*
 * Builds the compare rider's speed panel from the KTM layout and hands its name, speed, profile
 * picture and extension views to DraggableSpeedCompareView. It also tells the parent how far the
 * picture's centre lies below the panel's top, measured from the laid-out image.
 */
package com.zenribex.litpromx.modules.ktmanalytics.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewDraggableSpeedKtmBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView

/**
 * The compare rider's speed panel in the KTM theme (view_draggable_speed_ktm).
 */
class KTMDraggableSpeedCompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DraggableSpeedCompareView(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view before init runs, which lets init read its children.
     */
    val binding: ViewDraggableSpeedKtmBinding =
        ViewDraggableSpeedKtmBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This panel has no second extension panel, title or value, unlike KTMDraggableSpeedView.
     */
    init {
        bindingGeneric = binding
        riderName = binding.riderName
        speedText = binding.speedText
        accountProfileImage = binding.accountProfileImage
        extensionTitle = binding.extensionTitle
        extensionPanel = binding.extensionPanel
        extensionCircle = binding.extensionCircle
    }

    /** From the panel's top-left corner to the centre of the round profile picture. */
    override val yDistanceToCenterOfRiderProfile: Int
        get() = binding.accountProfileImage.top + binding.accountProfileImage.height / 2
}
