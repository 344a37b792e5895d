/*
 * Shifts each ViewPager2 page toward the centre by twice peekOffset per page of distance, so that
 * neighbours peek in; at position 1 with peekOffset 20, a page moves 40 pixels left.
 */
package com.veldanix.bikeapp.ui

import android.view.View
import androidx.annotation.Px
import androidx.viewpager2.widget.ViewPager2

class PagePeekTransformer(
    @Px private val peekOffset: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val viewPager = page.parent.parent
        if (viewPager is ViewPager2) {
            page.translationX = -position * (peekOffset * 2)
        }
    }
}
