/*
 * Builds the primary rider's speed panel from the KTM layout and hands its name, speed, profile
 * picture and both extension panels with their titles and values to DraggableSpeedView. It also
 * reports how far the picture's centre lies below the panel's top. That value is read from the
 * laid-out image, so it is 0 before layout.
 */
package com.zenribex.litpromx.modules.ktmanalytics.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewDraggableSpeedKtmBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedView

/**
 * The primary rider's speed panel in the KTM theme (view_draggable_speed_ktm).
 */
class KTMDraggableSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DraggableSpeedView(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view before init runs, which lets init read its children.
     */
    val binding: ViewDraggableSpeedKtmBinding =
        ViewDraggableSpeedKtmBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Also fills the second extension panel, title and value, which the compare panel lacks.
     */
    init {
        bindingGeneric = binding
        riderName = binding.riderName
        speedText = binding.speedText
        extensionPanel = binding.extensionPanel
        extensionSecondPanel = binding.extensionSecondPanel
        extensionTitle = binding.extensionTitle
        extensionSecondTitle = binding.extensionSecondTitle
        extensionValue = binding.extensionValue
        extensionSecondValue = binding.extensionSecondValue
        accountProfileImage = binding.accountProfileImage
    }

    /** From the panel's top-left corner to the centre of the round profile picture. */
    override val yDistanceToCenterOfRiderProfile: Int
        get() = binding.accountProfileImage.top + binding.accountProfileImage.height / 2
}
