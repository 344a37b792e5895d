/*
 * Draws one gate on a map screen in one of three modes. It can show a small helper prompt, a small
 * label for a confirmed gate, or a full-width expanded panel that switches between how-to, valid
 * and error sub-layouts. initGate must run first, because it sets the interaction callback and the
 * gateInfo state that every other member reads. updateGate then clears the children, inflates the
 * layout for the mode and the isKTM flag, and fills it in. addCoordinatePair, addGatePoint and
 * addError write into gateInfo, the expanded panels read it back, and button taps are passed on to
 * GateInteraction.
 */
package com.zenribex.sharedsync.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.zenribex.litpromx.modules.lpmain.models.TCErrorInfo
import com.zenribex.litpromx.modules.lpmain.models.TWConfigPin
import com.zenribex.litpromx.modules.lpmain.models.TWExpandedGateMode
import com.zenribex.litpromx.modules.lpmain.models.TWGate
import com.zenribex.litpromx.modules.lpmain.models.TWGateInfo
import com.zenribex.litpromx.modules.lpmain.models.TWGateMode
import com.zenribex.litpromx.modules.lpmain.models.TWGateMode.EXPANDED
import com.zenribex.litpromx.modules.lpmain.models.TWGateMode.HELPER
import com.zenribex.litpromx.modules.lpmain.models.TWGateMode.VALID
import com.zenribex.litpromx.modules.lpmain.models.TWGateType
import com.zenribex.litpromx.modules.lpmain.models.TWGateType.AUTO_SEGMENT_LINE_TYPE
import com.zenribex.litpromx.modules.lpmain.models.TWGateType.SEGMENT_LINE_TYPE
import com.zenribex.litpromx.modules.lpmain.models.TWGateType.START_AND_FINISH_LINE_TYPE
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.sharedsync.R
import com.zenribex.sharedsync.databinding.ViewGateExpandedBinding
import com.zenribex.sharedsync.databinding.ViewKtmGateHelperBinding
import com.zenribex.sharedsync.databinding.ViewKtmValidGateBinding
import com.zenribex.sharedsync.databinding.ViewLpGateHelperBinding
import com.zenribex.sharedsync.databinding.ViewLpValidGateBinding
import timber.log.Timber

class GateView :
    FrameLayout {

    /**
     * Callbacks the host implements. GateView calls them only from click listeners and from
     * updateGate, and passes itself so the host knows which gate is meant.
     */
    interface GateInteraction {
        /*
         * Deletes gate from map
         * animates gate back to helper gate
         * */
        fun deleteGate(gate: GateView)

        /*
         * Don't delete, animates gate to helper gate
         * */
        fun dismissGate(gate: GateView)

        /* Re initializes current expanded gate {mode: EXPANDED, expandedMode: EXPANDED_DRAW}
         * Sets the map click listener to true*/
        fun retryGateDrawing(gate: GateView) {
            // This is the only member with a default body, and it only turns map clicks back on. A
            // host that overrides it loses this unless it calls the default itself.
            toggleMapClickListener(true)
        }

        /*
         * Call either way to move to another expanded mode VALID, DRAW, ERROR
         * */
        fun gateSelected(gate: GateView)

        /*
         * Perform autoseg spec on gate, then drops custom seg gates at each
         * auto segment point along with deleting & dismissing the current gate.
         * */
        fun autoSegment(gate: GateView)

        /***
         * Sets the map click listener within bottom sheet. When expanded mode is {DRAW},
         * ensure isClickable is true. Otherwise set to false
         * */
        fun toggleMapClickListener(isClickable: Boolean)

        /***
         * EXPANDED: {Valid, Draw} expandable, {Error} NOT expandable
         * COLLAPSED: closed.
         * @param shouldExpand: Desired state of expansion or null which goes to flipped state
         */
        fun toggleGateBottomSheetExpansionState(shouldExpand: Boolean? = null)

        /*
         * after valid gate, do specific functionality based on gate type
         * */
        fun didFinishAddingValidGate()
    }

    /**
     * Set by initGate. updateGate and every button listener call through it, so using them before
     * initGate throws UninitializedPropertyAccessException.
     */
    lateinit var interaction: GateInteraction
    /**
     * Segment number used in titles. While it is null, titles fall back to the gate type's title.
     */
    private var segNum: Int? = null
    /**
     * Holds the gate's mode, type, endpoints, pins, chosen point and error text. initGate and the
     * error panel's cancel button replace it as a whole.
     */
    lateinit var gateInfo: TWGateInfo
    var gateMarker: Marker? = null
    /**
     * Horizontal margin in pixels. It is subtracted once for each side when sizing the KTM
     * full-width helper button.
     */
    private val gateButtonMargin = resources.getDimensionPixelSize(R.dimen.ktm_gate_button_margin_horz)
    /**
     * The layout currently inflated. Its concrete type follows gateMode and isKTM, and the casts
     * in updateGate and updateSegGateNum rely on that pairing.
     */
    private lateinit var binding: ViewBinding
    /**
     * Read once when the view is built, so this view keeps its layout family even if the session's
     * user type changes later.
     */
    private val isKTM = LPSessionManager.isKTMUser()

    /**
     * Every constructor chains to the three-argument one. Nothing is inflated until initGate or
     * updateGate runs.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    /**
     * Tap feedback: fades the view from 30% to full opacity over 350 ms. Panel buttons use it only
     * for non-KTM users, and updateGate applies it to the whole gate in HELPER and VALID modes.
     */
    private fun animateViewClick(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0.3f, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 350
            start()
        }
    }

    /**
     * Inflates with attachToParent set to true, so the new layout is already a child of this view.
     * updateGate calls removeAllViews first so old layouts do not pile up.
     */
    private fun getGateViewBinding(mode: TWGateMode): ViewBinding {
        return when (mode) {
            HELPER -> {
                if (isKTM) {
                    ViewKtmGateHelperBinding.inflate(LayoutInflater.from(context), this, true)
                } else {
                    ViewLpGateHelperBinding.inflate(LayoutInflater.from(context), this, true)
                }
            }
            VALID -> {
                if (isKTM) {
                    ViewKtmValidGateBinding.inflate(LayoutInflater.from(context), this, true)
                } else {
                    ViewLpValidGateBinding.inflate(LayoutInflater.from(context), this, true)
                }
            }
            EXPANDED -> {
                // Writes the field and also returns it. updateGate assigns the same value again.
                binding = ViewGateExpandedBinding.inflate(LayoutInflater.from(context), this, true)
                if (isKTM) {
                    // KTM panels use a theme colour as the background. The tint list is cleared so
                    // it cannot recolour that background.
                    binding.root.setBackgroundColor(KTMThemeHelper.viewBackgroundColorAlphad)
                    binding.root.backgroundTintList = null
                }
                binding
            }
        }
    }

    /**
     * Puts the number into the KTM or LP format string. For example, 3 yields that resource's text
     * with 3 filled in.
     */
    private fun getValidSegmentDisplay(segmentNumber: Int): String {
        val resId = if (isKTM) {
            R.string.ktm_valid_seg_spec
        } else {
            R.string.lp_valid_seg_spec
        }
        return context.getString(resId, segmentNumber)
    }

    /**
     * Uses the segment label when segNum is set, and the type title otherwise. For example, a
     * start/finish gate that never got a number shows its type title.
     */
    private fun getValidSegmentOrGateTypeDisplay(): String {
        segNum?.let {
            getValidSegmentDisplay(it)?.let { return it }
        }
        return gateType.title
    }

    /**
     * Each expanded init method calls this first, so only the sub-layout it then shows is visible.
     */
    private fun hideAllExpandedLayouts(binding: ViewGateExpandedBinding) = binding.run {
        expandedValidGateView.visibility = GONE
        expandedHowToView.visibility = GONE
        expandedGateErrorView.visibility = GONE
    }

    /**
     * Error panel: shows the short and long error text that addError stored on the gate, under a
     * title built from the segment or type label.
     */
    private fun initExpandedErrorGateView(binding: ViewGateExpandedBinding) {
        hideAllExpandedLayouts(binding)
        binding.expandedGateErrorView.run {
            visibility = VISIBLE
            title.text =
                context.getString(R.string.title_spec_error, getValidSegmentOrGateTypeDisplay())
            subTitle.text = gateInfo.gate.errorTitleStr
            subTitleDescription.text = gateInfo.gate.errorStr
            cancelButton.setOnClickListener {
                if (!isKTM) {
                    animateViewClick(this)
                }
                // Delete whatever was in
                // Move to empty how to gate and re-drawn
                gateInfo = TWGateInfo(TWGate(), null, gateType, gateMode)
                initExpandedHowToView(binding)
                interaction.toggleMapClickListener(true)
            }
        }
    }

    /**
     * How-to panel, shown in DRAW mode. Minimize passes no argument, so the bottom sheet flips
     * state. Cancel dismisses without deleting.
     */
    private fun initExpandedHowToView(binding: ViewGateExpandedBinding) {
        hideAllExpandedLayouts(binding)
        binding.expandedHowToView.run {
            visibility = VISIBLE
            title.text =
                context.getString(R.string.title_spec_howto, getValidSegmentOrGateTypeDisplay())
            minimizeButton.setOnClickListener {
                if (!isKTM) {
                    animateViewClick(this)
                }
                interaction.toggleGateBottomSheetExpansionState()
            }

            cancelButton.setOnClickListener {
                if (!isKTM) {
                    animateViewClick(this)
                }
                // Leave last placed point and gate
                interaction.dismissGate(this@GateView)
            }
            // The description depends on gate type. Any other type leaves the description as
            // inflated and only logs.
            when (gateType) {
                SEGMENT_LINE_TYPE, AUTO_SEGMENT_LINE_TYPE -> {
                    binding.expandedHowToView.description.text =
                        this.resources.getText(R.string.gate_howto_seg_expanded_desc)
                }

                START_AND_FINISH_LINE_TYPE -> {
                    binding.expandedHowToView.description.text =
                        this.resources.getText(R.string.gate_howto_start_finish_expanded_desc)
                }

                else -> Timber.d("NZN_DEBUG: TW_GateView Invalid segment type")
            }
        }
    }

    // has a "delete gate" & "X confirm gate"
    private fun initExpandedValidGateView(binding: ViewGateExpandedBinding) {
        // Valid panel. Try again goes back to the how-to panel, asks the host to redraw, then
        // wipes the stored gate data. The other two buttons depend on gate type.
        hideAllExpandedLayouts(binding)
        binding.expandedValidGateView.run {
            visibility = VISIBLE
            setTryAgainButton(R.string.try_again, R.string.re_position_gate)
            title.text =
                context.getString(R.string.title_spec_valid, getValidSegmentOrGateTypeDisplay())
            tryAgainBtn.setOnClickListener {
                if (!isKTM) {
                    animateViewClick(this)
                }
                initExpandedHowToView(binding)
                interaction.retryGateDrawing(this@GateView)
                // Runs after retryGateDrawing, so the host callback still sees the previous
                // coordinates and point.
                clearGateDict()
            }
            when (gateType) {

                SEGMENT_LINE_TYPE, AUTO_SEGMENT_LINE_TYPE -> {
                    binding.expandedValidGateView.description.text =
                        this.resources.getText(R.string.gate_valid_seg_expanded_desc)
                    setDefaultButton(R.string.delete, R.string.seg_gate)
                    setSpecialButton(R.string.done, R.string.keep_it)
                    // Segment gates: delete runs before dismiss, so the host removes the gate
                    // while this view still holds its data.
                    defaultBtn.setOnClickListener {
                        if (!isKTM) {
                            animateViewClick(this)
                        }
                        // Delete whatever was in gateInfo
                        // Delete seg helper view
                        interaction.deleteGate(this@GateView)
                        interaction.dismissGate(this@GateView)
                    }
                    // Keeps the gate on the map, closes the panel, then lets the host run its
                    // type-specific follow-up.
                    specialBtn.setOnClickListener {
                        if (!isKTM) {
                            animateViewClick(this)
                        }
                        // Keep current gate in map & Remove/add segment gate
                        interaction.dismissGate(this@GateView)
                        interaction.didFinishAddingValidGate()
                    }
                }

                START_AND_FINISH_LINE_TYPE -> {
                    binding.expandedValidGateView.description.text =
                        this.resources.getText(R.string.gate_valid_start_finish_expanded_desc)
                    setDefaultButton(R.string.done, R.string.add_custom_seg_gates)
                    // The KTM branch passes 0 as the first resource argument for both buttons,
                    // while the LP branch passes label resources.
                    if (isKTM) {
                        setDefaultButton(0, R.string.add_custom_seg_gates)
                        setSpecialButton(0, R.string.view_rec_seg_gates)
                    } else {
                        setDefaultButton(R.string.done, R.string.add_custom_seg_gates)
                        setSpecialButton(R.string.done_auto_segment, R.string.view_rec_seg_gates)
                    }
                    defaultBtn.setOnClickListener {
                        if (!isKTM) {
                            animateViewClick(this)
                        }
                        // Keep current gate in map
                        interaction.dismissGate(this@GateView)
                        interaction.didFinishAddingValidGate()
                    }
                    // Dismisses first, then asks the host to auto-segment, passing this view so
                    // the host can read the gate just confirmed.
                    specialBtn.setOnClickListener {
                        if (!isKTM) {
                            animateViewClick(this)
                        }
                        // dismiss current gate & add auto segment gates
                        interaction.dismissGate(this@GateView)
                        interaction.autoSegment(this@GateView)
                    }
                }

                else -> {
                    Timber.d("NZN_DEBUG: TW_GateView Invalid segment type")
                }
            }
        }
    }

    /**
     * True only while the expanded panel is shown. It reads gateInfo, so initGate must have run.
     */
    fun isExpanded() = gateMode == EXPANDED
    fun isKTM() = isKTM
    /**
     * Entry point, and it must precede every other call that reads gateInfo or interaction. It
     * starts from an empty gate and renders the given mode, which defaults to HELPER.
     */
    fun initGate(
        mode: TWGateMode = HELPER, gateType: TWGateType, gateInteraction: GateInteraction, segNum: Int?
    ) {
        interaction = gateInteraction
        gateInfo = TWGateInfo(TWGate(), null, gateType, mode)
        updateGate(mode, null, segNum)
    }

    /**
     * pair must hold at least two points. Only the first two are copied as endpoints, and fewer
     * than two throws IndexOutOfBoundsException. A non-null pinPoint becomes one pin tagged with
     * the gate type. The whole gate object is replaced, so earlier error fields go back to a new
     * TWGate's values.
     */
    fun addCoordinatePair(pair: List<LatLng>, pinPoint: LatLng?) {
        val pins = pinPoint?.let {
            listOf(
                TWConfigPin(
                    pinPoint, gateInfo.type
                )
            )
        } ?: emptyList()
        val endPointsPair = listOf<LatLng>(
            LatLng(pair[0].latitude, pair[0].longitude),
            LatLng(pair[1].latitude, pair[1].longitude)
        )
        gateInfo.gate = TWGate(endPointsPair, pins)
    }

    /**
     * Marks the gate as having one error and stores the long and short text that the error panel
     * shows later.
     */
    fun addError(error: TCErrorInfo) {
        gateInfo.gate.numErrors = 1
        gateInfo.gate.errorStr = error.long
        gateInfo.gate.errorTitleStr = error.short
    }

    fun addGatePoint(coord: LatLng) {
        gateInfo.gatePoint = coord
    }

    /**
     * Drops the gate's endpoints, pins and errors and clears the point, but keeps mode and type.
     */
    fun clearGateDict() {
        gateInfo.gate = TWGate()
        gateInfo.gatePoint = null
    }

    /**
     * Resets only the error count. The error strings stay set.
     */
    fun finalizeValidGate() {
        gateInfo.gate.numErrors = 0
    }

    /**
     * These read through gateInfo, so reading any of them before initGate throws.
     */
    val gateMode: TWGateMode get() = gateInfo.mode
    val gatePoint: LatLng? get() = gateInfo.gatePoint
    val gateType: TWGateType get() = gateInfo.type

    /**
     * Rebuilds the view for mode. expandedMode is needed only for EXPANDED. segNum is stored only
     * under the condition below.
     */
    fun updateGate(mode: TWGateMode, expandedMode: TWExpandedGateMode? = null, segNum: Int? = null) {
        removeAllViews()
        // The listener is set again on each call, so the fade matches the current mode. Expanded
        // panels get no whole-view fade.
        setOnClickListener {
            interaction.gateSelected(this@GateView)
            if (mode == HELPER || mode == VALID) {
                this@GateView.animateViewClick(this@GateView)
            }
        }
        gateInfo.mode = mode
        // Groups as (this.segNum is null and the type is SEGMENT_LINE_TYPE) or the type is
        // AUTO_SEGMENT_LINE_TYPE, and also needs a non-null argument. So a SEGMENT gate keeps its
        // first number, an AUTO_SEGMENT gate takes each new one, and other types never store it
        // here.
        if ((this.segNum == null && gateType == TWGateType.SEGMENT_LINE_TYPE || gateType == TWGateType.AUTO_SEGMENT_LINE_TYPE) && segNum != null) {
            this.segNum = segNum
        }
        binding = getGateViewBinding(mode)
        when (mode) {
            HELPER -> {
                if (isKTM) {
                    val binding = this.binding as ViewKtmGateHelperBinding
                    // Uses the argument, not the stored field. For example, segNum 0 on a
                    // start-prompt type shows the wide button, while segNum 2 shows the small
                    // title.
                    val showFullWidth = (segNum == null || segNum == 0) && gateType.isStartPrompt()

                    if (showFullWidth) {
                        binding.fullWidthButton.text = gateType.titleForPrompt
                        // Screen width minus a margin on each side. For example, a 1080 px screen
                        // with a 24 px margin gives 1032 px.
                        binding.fullWidthButton.layoutParams.width =
                            this.resources.displayMetrics.widthPixels - (gateButtonMargin * 2)
                    } else {
                        binding.tvTile.text = gateType.title
                    }
                    binding.fullWidthButton.visibility = if (showFullWidth) VISIBLE else GONE
                    binding.tvTile.visibility = if (showFullWidth) GONE else VISIBLE
                } else {
                    val binding = this.binding as ViewLpGateHelperBinding
                    binding.title.text = gateType.title
                    binding.action.text = context.getString(R.string.add_seg)
                }
            }

            VALID -> {
                if (isKTM) {
                    val binding = this.binding as ViewKtmValidGateBinding
                    when (gateType) {
                        SEGMENT_LINE_TYPE, AUTO_SEGMENT_LINE_TYPE -> {
                            binding.title.text = getValidSegmentOrGateTypeDisplay()
                        }

                        else -> {
                            binding.title.text = gateType.title
                        }
                    }
                } else {
                    val binding = this.binding as ViewLpValidGateBinding
                    when (gateType) {
                        SEGMENT_LINE_TYPE, AUTO_SEGMENT_LINE_TYPE -> {
                            binding.title.text = getValidSegmentOrGateTypeDisplay()
                            // Both branches load the type's flag icon with a null theme. Only the
                            // title source differs between them.
                            binding.flag.setImageDrawable(
                                this.resources.getDrawable(gateType.drawableID, null)
                            )
                        }

                        else -> {
                            binding.title.text = gateType.title
                            binding.flag.setImageDrawable(
                                this.resources.getDrawable(gateType.drawableID, null)
                            )
                        }
                    }
                }
            }

            EXPANDED -> {
                val binding = this.binding as ViewGateExpandedBinding
                // The expanded panel spans the full screen width, and the bottom sheet is forced
                // open rather than toggled.
                binding.root.layoutParams.width = this.resources.displayMetrics.widthPixels
                interaction.toggleGateBottomSheetExpansionState(true)
                binding.dragIconClickable.setOnClickListener {
                    interaction.toggleGateBottomSheetExpansionState()
                }
                // Map taps are enabled only while drawing, which matches the interface contract.
                interaction.toggleMapClickListener(expandedMode == TWExpandedGateMode.DRAW)
                // EXPANDED needs expandedMode. A null value throws NullPointerException here,
                // after the width, sheet and map-click calls above have already run.
                when (expandedMode!!) {
                    TWExpandedGateMode.VALID -> {
                        initExpandedValidGateView(binding)
                    }

                    TWExpandedGateMode.DRAW -> {
                        initExpandedHowToView(binding)
                    }

                    TWExpandedGateMode.ERROR -> {
                        initExpandedErrorGateView(binding)
                    }
                }
            }
        }
    }

    /**
     * Does nothing for non-segment gates. In VALID mode it sets the title to the number label. In
     * EXPANDED mode it rewrites all three panel titles, hidden ones too, so whichever panel
     * appears next is current. HELPER keeps its text until the next updateGate.
     */
    fun updateSegGateNum(segNum: Int) {
        if (gateType != SEGMENT_LINE_TYPE && gateType != AUTO_SEGMENT_LINE_TYPE) {
            return
        }
        this.segNum = segNum
        when (gateMode) {
            VALID -> {
                if (isKTM) {
                    (binding as ViewKtmValidGateBinding).title.setText(segNum.let {
                        getValidSegmentDisplay(it)
                    })
                } else {
                    (binding as ViewLpValidGateBinding).title.setText(segNum.let {
                        getValidSegmentDisplay(it)
                    })
                }
            }

            EXPANDED -> {
                (binding as ViewGateExpandedBinding).apply {
                    expandedValidGateView.title.text =
                        context.getString(R.string.title_spec_valid, getValidSegmentOrGateTypeDisplay())
                    expandedHowToView.title.text =
                        context.getString(R.string.title_spec_howto, getValidSegmentOrGateTypeDisplay())
                    expandedGateErrorView.title.text =
                        context.getString(R.string.title_spec_error, getValidSegmentOrGateTypeDisplay())
                }
            }

            else -> {}
        }
    }
}
