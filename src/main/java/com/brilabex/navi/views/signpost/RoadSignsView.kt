/*
 * Shows a horizontal row of road-sign badges, one bold, centred text view per data item, with the
 * layout's middle dividers spacing them apart. setData rebuilds the whole row only when the list
 * differs from the last one applied, so repeated updates with equal data leave the existing views
 * untouched.
 */
package com.brilabex.navi.views.signpost

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.brilabex.navi.R
import com.brilabex.navi.signpost.RoadSignInfo
import com.brilabex.navi.utils.UiUtils

class RoadSignsView(
    context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Last applied list, compared in setData; it starts empty, so a first call with an empty list
     * builds nothing.
     */
    private var previousInfoData: List<RoadSignInfo.Data> = emptyList()
    private val textPadding = resources.getDimensionPixelOffset(R.dimen.roadSignPadding)
    private val textSize = resources.getDimension(R.dimen.roadSignFontSize)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerPadding = resources.getDimensionPixelOffset(R.dimen.roadSignSpacing)

        // In the layout editor preview, two sample signs give the row visible content.
        if (isInEditMode) {
            setData(listOf(
                RoadSignInfo.Data("E58", R.drawable.roadsign_rect_green),
                RoadSignInfo.Data("D1", R.drawable.roadsign_rect_red)
            ))
        }
    }

    /**
     * Padding, text size and bold typeface are the same for every badge; only the background, text
     * and text colour come from the data.
     */
    private fun createRoadSign(data: RoadSignInfo.Data): View = AppCompatTextView(context).apply {
        setPadding(textPadding, textPadding, textPadding, textPadding)
        setBackgroundResource(data.backgroundRes)
        text = data.text
        setTextColor(UiUtils.getColor(context, data.textColorRes))
        gravity = Gravity.CENTER
        // textSize was read with getDimension, which is already in pixels, so the PX unit keeps it
        // from being scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setTypeface(typeface, Typeface.BOLD)
    }

    fun setData(nextInfoData: List<RoadSignInfo.Data>) {
        // Lists compare element by element, so a new list instance with equal items skips the
        // rebuild.
        if (previousInfoData != nextInfoData) {
            previousInfoData = nextInfoData
            removeAllViews()
            nextInfoData.map { createRoadSign(it) }.forEach { addView(it) }
        }
    }
}
