/*
 * Extension functions that fill in an included menu card. set places the title and sets the
 * disclosure icon's visibility and tint. setDisclosureIcon swaps the icon and its height, and
 * setNotificationBadgeVisible toggles the badge. Each can be called on its own.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeMenuCardBinding
import com.zenribex.litpromx.modules.lpmain.util.setImageTint

fun IncludeMenuCardBinding.set(
        title: String,
        isCentered: Boolean = false,
        showDisclosure: Boolean = true,
        textColor: Int = Color.BLACK,
        disclosureColor: Int? = null,
        isSpecialIcon: Boolean = false,
) {
    disclosure.visibility = if(showDisclosure) View.VISIBLE else View.GONE

    // Tint only a visible, ordinary icon; with a null colour any existing tint stays as it was.
    if(!isSpecialIcon && showDisclosure && disclosureColor != null) disclosure.setImageTint(disclosureColor)
    if(isSpecialIcon) {
        // A special icon keeps its own colours, so a tint left from an earlier call is cleared.
        disclosure.imageTintList = null
    }

    textView.text = title
    textView.setTextColor(textColor)

    // Centre the title or pin it to the start of the card
    val cstr = ConstraintSet()
    // Cloning the current layout keeps every other constraint, so only the bias changes: 0.5
    // centres the title and 0 pins it to the start.
    cstr.clone(constraintLayout)
    val start = if(isCentered) 0.5f else 0.0f
    cstr.setHorizontalBias(textView.id, start)
    cstr.applyTo(constraintLayout)
}

fun IncludeMenuCardBinding.setDisclosureIcon(resourceId: Int, isSpecialIcon: Boolean) {
    disclosure.setImageResource(resourceId)

    disclosure.apply {
        // Assigning the modified params back makes the view lay itself out again with the new
        // height.
        this.layoutParams = this.layoutParams.apply {
            height = if(isSpecialIcon)
                root.context.resources.getDimensionPixelSize(R.dimen.lg_icon_override_ht)
            else root.context.resources.getDimensionPixelSize(R.dimen.icon_override_ht)
        }
    }
}

fun IncludeMenuCardBinding.setNotificationBadgeVisible(badgeIsVisible: Boolean) {
    notificationBadge.visibility = if(badgeIsVisible) View.VISIBLE else View.GONE
}
