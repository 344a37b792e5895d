/*
 * Shows a speed limit sign using one of two stacked layouts, and the ViewSwitcher shows only one
 * of them at a time. init inflates the EU layout first and the US layout second, so child 0 is EU
 * and child 1 is US. Each layout's speedLimitTextView is kept in a list. setSpeedLimitStyle picks
 * which child is visible, and setSpeedLimitValue writes the same number into both, so changing
 * style keeps the value already shown.
 */
package com.brilabex.navi.views.speed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.LayoutRes
import com.brilabex.navi.R
import com.brilabex.sdk.map.MapView

/**
 * View displaying speed limit based on current display country signage.
 */
class SpeedLimitView : ViewSwitcher {
    /**
     * Holds one text view per inflated layout, in the same order as the children.
     */
    private val speedLimitTextViewList = mutableListOf<TextView>()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).run {
            initSpeedLimitView(this, R.layout.layout_speed_limit_view_eu)
            initSpeedLimitView(this, R.layout.layout_speed_limit_view_us)
        }
    }

    private fun initSpeedLimitView(layoutInflater: LayoutInflater, @LayoutRes layoutId: Int) {
        val view = layoutInflater.inflate(layoutId, this, false)
        val speedLimitTextView = view.findViewById<TextView>(R.id.speedLimitTextView)!!
        speedLimitTextViewList.add(speedLimitTextView)
        addView(view)
    }

    /**
     * Sets the speed limit view style based on different kinds of signage.
     * Both European and US signage is covered.
     *
     * @see MapView.CountrySignage
     *
     * @param countrySignage style of the speed limit view.
     */
    fun setSpeedLimitStyle(@MapView.CountrySignage countrySignage: Int) {
        // A signage value of 1 selects child 1, the US layout; every other value falls back to
        // child 0.
        displayedChild = when (countrySignage) {
            1 -> 1
            else -> 0
        }
    }

    /**
     * Sets the actual speed limit value to be displayed.
     *
     * @param speedLimitValue current speed limit value in user's speed units.
     */
    fun setSpeedLimitValue(speedLimitValue: Int) {
        for (speedLimitTextView in speedLimitTextViewList) {
            speedLimitTextView.text = speedLimitValue.toString()
        }
    }
}
