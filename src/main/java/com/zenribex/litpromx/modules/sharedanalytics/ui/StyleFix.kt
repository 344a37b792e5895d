/*
 * Tab rows of the lap options sheet: plain tabs without the pressed ripple, each tab as wide as
 * its indicator (called by OptionsPagerAdapter before it adds the tabs).
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import com.google.android.material.tabs.TabLayout

fun TabLayout.styleFix() {
    tabRippleColor = null
    isTabIndicatorFullWidth = true
}
