/*
 * Shows a positioned overlay with two headers, each giving the current value of a data mode,
 * optionally followed by a comparison value and its units, above an embedded chart. setViewModels
 * must be called first, because every other method reads the lateinit view models. It passes them
 * to the chart and runs updateForModeChange, which maps the two selected modes onto the left and
 * right header slots and caches their units. updateData then rebuilds the styled header text and
 * asks the chart to refresh either its indices only or its data. Visibility is recomputed after
 * these calls, and the view stays hidden until updatePosition has placed it once.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ViewStatDashboardBinding
import com.zenribex.litpromx.modules.sharedanalytics.util.setPosition
import org.koin.core.component.KoinComponent
import timber.log.Timber

class StatDashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), KoinComponent {

    private val vsString = context.getString(R.string.vs_only)

    /**
     * Assigned only in setViewModels; any method that reads them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lapDetailViewModel: LapDetailViewModel
    private lateinit var lapDetailOptionsViewModel: LapDetailOptionsViewModel

    /**
     * Units for the current left and right slots, cached by updateForModeChange and appended by
     * composedDisplay when updateData runs.
     */
    private var dataModeLeftUnits: String = ""
    private var dataModeRightUnits: String = ""

    /**
     * Becomes true on the first updatePosition; until then updateVisibility keeps the view GONE
     * whatever modes are selected.
     */
    private var isPositioned = false

    /**
     * Builds text such as "12.3 vs 11.8 km/h": the primary value is bold, the vs word is at 80%
     * size and the units are bold at 60% size. With no primary point the value reads "error", and
     * with no compare point the vs part is left out.
     */
    private fun DraggableDataMode.composedDisplay(units: String): SpannableString {
        val currentValue = lapDetailViewModel.lastPrimaryDataPoint?.let { valueForDataMode(it) } ?: "error"
        val displayString = lapDetailViewModel.lastCompareDataPoint?.let { " $vsString ${valueForDataMode(it)}" } ?: ""
        // trim drops the trailing space that remains when units is empty.
        val combined = "$currentValue$displayString $units".trim()
        val spannable = SpannableString(combined)
        if (currentValue.isNotEmpty()) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, currentValue.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }
        if (displayString.isNotBlank()) {
            // The span goes on the first occurrence of the vs text in the combined string.
            val startVsSequence = combined.indexOf(vsString)
            val endVsSequence = startVsSequence + vsString.length
            spannable.setSpan(
                RelativeSizeSpan(0.8f),
                startVsSequence,
                endVsSequence,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (units.isNotBlank()) {
            // The units range is found by searching the combined string, and two spans are stacked
            // on it: bold, then 60% size.
            val startUnitsSequence = combined.lastIndexOf(units)
            val endUnitsSequence = startUnitsSequence + units.length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startUnitsSequence,
                endUnitsSequence,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(0.6f),
                startUnitsSequence,
                endUnitsSequence,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Inflation casts context to Activity, so the view must be created with an Activity context or
     * construction throws ClassCastException.
     */
    private val binding = ViewStatDashboardBinding.inflate(
        (context as Activity).layoutInflater,
        this,
        true
    )

    /**
     * Only the two headers get the typeface; the chart keeps its own.
     */
    fun doUITheming(
        typeface: Typeface
    ) {
        binding.headerLeft.typeface = typeface
        binding.headerRight.typeface = typeface
    }

    fun setViewModels(
        lapDetailViewModel: LapDetailViewModel,
        lapDetailOptionsViewModel: LapDetailOptionsViewModel
    ) {
        this.lapDetailViewModel = lapDetailViewModel
        this.lapDetailOptionsViewModel = lapDetailOptionsViewModel
        binding.chartView.setViewModels(
            lapDetailViewModel = lapDetailViewModel,
            lapDetailOptionsViewModel = lapDetailOptionsViewModel
        )
        // Runs the mode mapping now, so units and header tints are set before the first updateData
        // call.
        updateForModeChange("SDV.setViewModels()")
    }

    fun toggleSyncByPosition() {
        binding.chartView.toggleSyncByPosition()
    }

    /**
     * Both headers are rewritten on every call. isIndexChangeOnly selects the lighter chart
     * update; otherwise the chart gets a full refresh with usage and modesOrCompareChanged.
     */
    fun updateData(
        usage: String,
        isIndexChangeOnly: Boolean,
        modesOrCompareChanged: Boolean
    ) {
        binding.headerLeft.text = lapDetailOptionsViewModel.dashboardDataModeLeft.composedDisplay(dataModeLeftUnits)

        // The right header is cleared when its slot holds None, which leaves only the left value.
        binding.headerRight.text =
            if (lapDetailOptionsViewModel.dashboardDataModeRight != DraggableDataMode.None)
                lapDetailOptionsViewModel.dashboardDataModeRight.composedDisplay(dataModeRightUnits)
            else ""

        if (isIndexChangeOnly) {
            binding.chartView.updateIndices()
        } else {
            binding.chartView.updateDataOrMode(usage, modesOrCompareChanged)
        }

        updateVisibility()
    }

    fun updateForModeChange(usage: String) {
        Timber.d("NZN_DASHBOARD: updateForModeChange() from $usage")
        // Example: dataViewMode1 None and dataViewMode2 Speed give left Speed and right None, so
        // the single mode always appears on the left.
        val newModeLeft = lapDetailOptionsViewModel.dataViewMode1
        val newModeRight = lapDetailOptionsViewModel.dataViewMode2
        val noneMode = DraggableDataMode.None

        // when only the second mode is set, show it on the left header
        when (newModeLeft) {
            noneMode -> {
                lapDetailOptionsViewModel.dashboardDataModeLeft = newModeRight
                // newModeLeft is None in this branch, so the right slot is emptied.
                lapDetailOptionsViewModel.dashboardDataModeRight = newModeLeft
            }
            else -> {
                lapDetailOptionsViewModel.dashboardDataModeLeft = newModeLeft
                lapDetailOptionsViewModel.dashboardDataModeRight = newModeRight
            }
        }

        // When both modes are None, the slots are still written but units and tints keep their
        // earlier values; only visibility is recomputed, and it hides the view.
        if (newModeLeft == noneMode && newModeRight == noneMode) {
            updateVisibility()
            return
        }

        dataModeLeftUnits = lapDetailOptionsViewModel.dashboardDataModeLeft.unitsString
        dataModeRightUnits = lapDetailOptionsViewModel.dashboardDataModeRight.unitsString

        // Tints the header's compound drawable with the chip colour of the mode now in that slot.
        binding.headerLeft.compoundDrawableTintList = ColorStateList.valueOf(
            lapDetailOptionsViewModel.dashboardDataModeLeft.chipColor
        )

        // The right header is shown only when its slot holds a real mode.
        if (lapDetailOptionsViewModel.dashboardDataModeRight != noneMode) {
            binding.headerRight.visibility = View.VISIBLE
            binding.headerRight.compoundDrawableTintList = ColorStateList.valueOf(
                lapDetailOptionsViewModel.dashboardDataModeRight.chipColor
            )
        } else {
            binding.headerRight.visibility = View.GONE
        }
    }

    /**
     * Marks the view as placed, so later updateVisibility calls may show it.
     */
    fun updatePosition(x: Float, y:Float) {
        setPosition(x, y)
        isPositioned = true
        updateVisibility()
    }

    /**
     * Hidden while a private hot lap or the custom segment UI is showing. Otherwise the view is
     * visible only if it has been positioned and at least one slot is not None. Callers that omit
     * the argument never hide it for a hot lap.
     */
    fun updateVisibility(isShowingPrivateHotLap: Boolean = false) {
        val noneMode = DraggableDataMode.None

        val isVisible = if (isShowingPrivateHotLap || lapDetailViewModel.isShowingCustomSegmentUI) {
            false
        } else {
            isPositioned && lapDetailOptionsViewModel.run {
                dashboardDataModeLeft != noneMode
                        || dashboardDataModeRight != noneMode
            }
        }

        visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
