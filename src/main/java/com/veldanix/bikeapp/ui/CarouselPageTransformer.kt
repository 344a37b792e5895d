/*
 * Slides ViewPager2 pages toward the centre by a fixed distance per page, worked out once from the
 * screen width and the card width.
 */
package com.veldanix.bikeapp.ui

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.veldanix.R
import com.veldanix.bikeapp.util.DisplayUtils

class CarouselPageTransformer(activity: Activity) : ViewPager2.PageTransformer {

    var translationFactor: Float = 0.0F

    init {
        val screenWidth = DisplayUtils.getScreenWidth(activity)
        val cardWidth = activity.resources.getDimension(R.dimen.plugin_carousel_card_width)
        // Half the screen width, reduced when the card is wider than that
        translationFactor = (screenWidth.toFloat() / 2.0F)
        // For example, a screen of 1080 and a card of 700 give 540, then 540 minus (350 - 270 +
        // the 25dp value in pixels).
        if (cardWidth > translationFactor) {
            translationFactor -= cardWidth / 2.0F - (screenWidth.toFloat() / 4.0F) + DisplayUtils.dpToPx(25.0F)
        }
    }

    override fun transformPage(page: View, position: Float) {
        // Pages sit inside ViewPager2's internal RecyclerView, so their grandparent is the pager
        // itself.
        val viewPager = page.parent.parent
        if (viewPager is ViewPager2) {
            page.translationX = -position * translationFactor
        }
    }
}
