/*
 * Turns ViewPager2 page change callbacks into LiveData streams for the selected page, the scroll
 * progress and the scroll state. Each override calls the base implementation before it publishes,
 * and setting the value requires the main thread.
 */
package com.veldanix.bikeapp.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

class PageChangeEvents : ViewPager2.OnPageChangeCallback() {

    private val selectedPageMutable = MutableLiveData<Int>()
    /**
     * Scroll events pack the page position, the fraction of the way to the next page, and that
     * same offset in pixels.
     */
    private val scrollMutable = MutableLiveData<Triple<Int, Float, Int>>()
    private val scrollStateMutable = MutableLiveData<Int>()

    val selectedPage: LiveData<Int>
        get() = selectedPageMutable

    val scroll: LiveData<Triple<Int, Float, Int>>
        get() = scrollMutable

    val scrollState: LiveData<Int>
        get() = scrollStateMutable

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        selectedPageMutable.value = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        scrollMutable.value = Triple(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // The state is ViewPager2's scroll state constant, passed through unchanged.
        scrollStateMutable.value = state
    }
}
