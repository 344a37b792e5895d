/*
 * Holds the bindable state of a Material bottom sheet and keeps it in step with the
 * BottomSheetBehavior that draws it. The behavior reports slides and state changes through
 * bottomSheetCallback. The view model turns these into a slide offset, one-shot signals and
 * derived progress and distance values for the layout to bind to. Layout measurements arrive
 * through updateViewData and decide the sheet's height and peek height; the peek height is
 * animated when it changes while the sheet is at rest. Commands such as expand, collapse, hide and
 * toggle only change the bindable bottomSheetState.
 */
package com.brilabex.navi.viewmodel

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import androidx.annotation.Px
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.utils.ValueAnimatorCreator
import com.brilabex.navi.utils.livedata.FloatSignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessMultipleSignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Config supplies the starting state and the expandable and hideable flags, and the animator
 * creator builds the peek height animation.
 */
open class BrilabexBottomSheetViewModel @AssistedInject constructor(
        @Assisted private val config: Config,
        private val animatorCreator: ValueAnimatorCreator
) : BindableViewModel(), DefaultLifecycleObserver {

    /**
     * Running peek height animation; it is cancelled before every new peek height is applied, so
     * two animations never write the value at once.
     */
    private var peekHeightAnimator: ValueAnimator? = null

    /**
     * Latest layout measurements. It is null until updateViewData and after clearViewData; then
     * height falls back to WRAP_CONTENT and peek height to PEEK_HEIGHT_AUTO.
     */
    private var viewData: BottomSheetViewData? = null

    /**
     * Every state the behavior reports, including DRAGGING and SETTLING, which bottomSheetState
     * never takes from the callback; isMoving and isUserDragging read it.
     */
    private val bottomSheetFullStateInternal = MutableLiveData(config.state)

    private val bottomSheetShownSignal = ValuelessSignalingLiveData()
    private val bottomSheetExpandedSignal = ValuelessSignalingLiveData()
    private val bottomSheetCollapsedSignal = ValuelessSignalingLiveData()
    private val bottomSheetHiddenSignal = ValuelessMultipleSignalingLiveData()
    private val bottomSheetSlideOffsetChangedSignal = FloatSignalingLiveData()

    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // Last resting state for which signals were sent, so settling back into the same resting
        // state fires nothing.
        private var lastStaticState = config.state

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Called on every frame of a drag or settle, with an offset running from -1 when
            // hidden through 0 when collapsed to 1 when expanded.
            bottomSheetSlideOffset = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetFullStateInternal.value = newState

            // DRAGGING and SETTLING stop here. So bottomSheetState only ever holds a resting
            // state, and bottomSheetStateToSlideOffset, which throws for them, never receives
            // them.
            if (!isMoving) {
                bottomSheetState = newState
                // Snaps the offset to the fixed value for this resting state, e.g. 0 for
                // COLLAPSED.
                bottomSheetSlideOffset = bottomSheetStateToSlideOffset(newState)

                if (newState != lastStaticState) {
                    when (newState) {
                        STATE_EXPANDED -> bottomSheetExpandedSignal.call()
                        STATE_COLLAPSED -> bottomSheetCollapsedSignal.call()
                        STATE_HIDDEN -> bottomSheetHiddenSignal.call()
                    }

                    // Leaving HIDDEN for any resting state also fires the shown signal, after the
                    // state-specific one: HIDDEN to EXPANDED fires expanded, then shown.
                    // HALF_EXPANDED has no signal of its own but can still fire shown.
                    if (lastStaticState == STATE_HIDDEN) {
                        bottomSheetShownSignal.call()
                    }

                    lastStaticState = newState
                }
            }
        }
    }

    /**
     * Read-only views of the private live data; the Void ones only signal that an event happened.
     */
    val bottomSheetFullState: LiveData<Int> = bottomSheetFullStateInternal
    val bottomSheetShown: LiveData<Void> = bottomSheetShownSignal
    val bottomSheetExpanded: LiveData<Void> = bottomSheetExpandedSignal
    val bottomSheetCollapsed: LiveData<Void> = bottomSheetCollapsedSignal
    val bottomSheetHidden: LiveData<Void> = bottomSheetHiddenSignal
    val bottomSheetSlideOffsetChanged: LiveData<Float> = bottomSheetSlideOffsetChangedSignal

    /**
     * Sheet layout height, WRAP_CONTENT until view data arrives; only updateHeight sets it.
     */
    @get:Bindable
    @field:Px
    var bottomSheetHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * The pulled-up distance depends on height, so it is notified along with it.
         */
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bottomSheetHeight)
                notifyPropertyChanged(BR.bottomSheetPulledUpDistance)
            }
        }

    /**
     * Peek height in pixels, PEEK_HEIGHT_AUTO without view data; set by updatePeekHeight directly
     * or on each frame of its animator.
     */
    @get:Bindable
    @field:Px
    var bottomSheetPeekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bottomSheetPeekHeight)
                notifyPropertyChanged(BR.bottomSheetPulledAwayDistance)
                notifyPropertyChanged(BR.bottomSheetPulledUpDistance)
            }
        }

    @get:Bindable
    var bottomSheetExpandable = config.expandable
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bottomSheetExpandable)
                // Turning expandability off while expanded or half expanded drops the sheet back
                // to COLLAPSED.
                if (!bottomSheetExpandable && (bottomSheetState == STATE_EXPANDED || bottomSheetState == STATE_HALF_EXPANDED)) {
                    collapseBottomSheet()
                }
            }
        }

    @get:Bindable
    var bottomSheetHideable = config.hideable
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bottomSheetHideable)
                // Turning hideability off while hidden brings the sheet back to COLLAPSED.
                if (!bottomSheetHideable && bottomSheetState == STATE_HIDDEN) {
                    collapseBottomSheet()
                }
            }
        }

    @get:Bindable
    var bottomSheetDraggable = true
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bottomSheetDraggable)
            }
        }

    /**
     * Resting state only; set by the callback once motion ends and by the commands below.
     */
    @get:Bindable
    var bottomSheetState = config.state
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bottomSheetState)
            }
        }

    @get:Bindable
    open var bottomSheetFullHeight: Boolean = false
        set(value) {
            // Switches height to the whole parent and peek height to the parent minus the top
            // occupied size. It also moves the header offset and inset fraction between their two
            // modes.
            if (field != value) {
                field = value
                updateHeight()
                updatePeekHeight()
                notifyPropertyChanged(BR.bottomSheetFullHeight)
                notifyPropertyChanged(BR.bottomSheetHeaderOffsetBottom)
                notifyPropertyChanged(BR.bottomSheetPulledUpDistance)
                notifyPropertyChanged(BR.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction)
            }
        }

    @get:Bindable
    @field:FloatRange(from = -1.0, to = 1.0)
    open var bottomSheetSlideOffset: Float = 0f
        /**
         * Subclasses may set it. Every derived progress and distance reads it, so all of them are
         * notified along with the raw signal.
         */
        protected set(value) {
            if (field != value) {
                field = value
                bottomSheetSlideOffsetChangedSignal.value = value
                notifyPropertyChanged(BR.bottomSheetSlideOffset)
                notifyPropertyChanged(BR.bottomSheetHeaderOffsetBottom)
                notifyPropertyChanged(BR.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction)
                notifyPropertyChanged(BR.bottomSheetExpandProgress)
                notifyPropertyChanged(BR.bottomSheetHideProgress)
                notifyPropertyChanged(BR.bottomSheetPulledAwayDistance)
                notifyPropertyChanged(BR.bottomSheetPulledUpDistance)
            }
        }

    /**
     * True while the behavior reports DRAGGING or SETTLING; a null full state counts as not
     * moving.
     */
    private val isMoving
        get() = bottomSheetFullStateInternal.value.let { it == STATE_DRAGGING || it == STATE_SETTLING }

    /**
     * Both heights are recomputed before the notifications, so bindings see the new values
     * together with the initialized flag.
     */
    private fun setViewData(value: BottomSheetViewData?) {
        viewData = value
        updateHeight()
        updatePeekHeight()
        notifyPropertyChanged(BR.bottomSheetViewDataInitialized)
        notifyPropertyChanged(BR.bottomSheetHeaderOffsetBottom)
        notifyPropertyChanged(BR.bottomSheetHeaderPaddingTopSystemWindowInsetsFraction)
    }

    private fun updateHeight() {
        viewData?.let {
            // Outside full height the sheet is the content (at least the bottom occupied size plus
            // 99) plus the header, capped at the parent. E.g. parent 2000, header 200, bottom
            // occupied 100 and content 500 give min(max(199, 500) + 200, 2000) = 700.
            bottomSheetHeight = when {
                bottomSheetFullHeight -> it.parentHeight
                else -> minOf(maxOf(it.parentOccupiedSizeBottom + 99, it.contentWrapHeight) + it.headerHeight, it.parentHeight)
            }
        } ?: run { bottomSheetHeight = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    private fun updatePeekHeight() {
        // Full height peeks the whole parent below the top occupied area, e.g. 2000 - 100 = 1900;
        // otherwise the peek is the header plus the bottom occupied size, e.g. 200 + 100 = 300.
        val newPeekHeight = viewData?.let {
            when {
                bottomSheetFullHeight -> it.parentHeight - it.parentOccupiedSizeTop
                else -> it.headerHeight + it.parentOccupiedSizeBottom
            }
        } ?: BottomSheetBehavior.PEEK_HEIGHT_AUTO

        peekHeightAnimator?.cancel()
        // Animates only from a real value to a real value while the sheet rests. The first
        // measurement, cleared data, or a change during a drag or settle applies the value at
        // once.
        if (bottomSheetPeekHeight != BottomSheetBehavior.PEEK_HEIGHT_AUTO && !isMoving && newPeekHeight != BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
            peekHeightAnimator = animatorCreator.create(bottomSheetPeekHeight, newPeekHeight).apply {
                // Each frame goes through the private setter, so the pulled-away and pulled-up
                // distances are notified throughout the 150 ms animation.
                addUpdateListener { bottomSheetPeekHeight = it.animatedValue as Int }
                duration = 150
                start()
            }
        } else {
            bottomSheetPeekHeight = newPeekHeight
        }
    }


    fun clearViewData() {
        setViewData(null)
    }

    fun collapseBottomSheet() {
        bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expandBottomSheet() {
        // Ignored when the sheet is not expandable, whereas collapsing always applies.
        if (bottomSheetExpandable) {
            bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun expandHalfBottomSheet() {
        if (bottomSheetExpandable) {
            bottomSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Positive part of the offset: 0 when collapsed or hidden, 0.5 when resting half expanded, 1
     * when expanded.
     */
    @get:FloatRange(from = 0.0, to = 1.0)
    @get:Bindable
    val bottomSheetExpandProgress
        get() = maxOf(0f, bottomSheetSlideOffset)

    /**
     * Shrinks from the full bottom occupied size when collapsed to 0 when expanded, e.g. 100 px at
     * progress 0.25 gives 75. It is always 0 in full height mode or without view data.
     */
    @get:Px
    @get:Bindable
    val bottomSheetHeaderOffsetBottom: Int
        get() = if (!bottomSheetFullHeight) viewData?.run { ((1f - bottomSheetExpandProgress) * parentOccupiedSizeBottom).toInt() } ?: 0 else 0

    /**
     * Grows with expand progress only in full height mode; otherwise it is 0.
     */
    @get:FloatRange(from = 0.0, to = 1.0)
    @get:Bindable
    val bottomSheetHeaderPaddingTopSystemWindowInsetsFraction
        get() = if (bottomSheetFullHeight) bottomSheetExpandProgress else 0f

    /**
     * Size of the negative offset: 0 when collapsed or higher, 1 when fully hidden.
     */
    @get:FloatRange(from = 0.0, to = 1.0)
    @get:Bindable
    val bottomSheetHideProgress
        get() = abs(minOf(0f, bottomSheetSlideOffset))

    /**
     * How far the sheet has dropped below its peek, e.g. hide progress 0.5 with peek 300 gives 150
     * px.
     */
    @get:Px
    @get:Bindable
    val bottomSheetPulledAwayDistance
        get() = (bottomSheetHideProgress * bottomSheetPeekHeight).roundToInt()

    /**
     * How far the sheet has risen above its peek, e.g. offset 0.5 with height 700 and peek 300
     * gives 200 px.
     */
    @get:Px
    @get:Bindable
    val bottomSheetPulledUpDistance
        get() = (maxOf(0f, bottomSheetSlideOffset) * (bottomSheetHeight - bottomSheetPeekHeight)).roundToInt()

    @get:Bindable
    val isBottomSheetViewDataInitialized
        get() = viewData != null

    /**
     * Reads the full state, since bottomSheetState never holds DRAGGING.
     */
    fun isUserDragging(): Boolean {
        return bottomSheetFullStateInternal.value == STATE_DRAGGING
    }

    fun hideBottomSheet() {
        // Ignored when the sheet is not hideable.
        if (bottomSheetHideable) {
            bottomSheetState = STATE_HIDDEN
        }
    }

    /**
     * Re-derives the offset from the stored resting state, so every derived value matches that
     * state when the screen resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // update the slide offset
        bottomSheetSlideOffset = bottomSheetStateToSlideOffset(bottomSheetState)
    }

    fun toggleBottomSheet() {
        // Only flips between COLLAPSED and EXPANDED and leaves hidden or half expanded sheets
        // alone; expansion still honours the expandable flag.
        when (bottomSheetState) {
            BottomSheetBehavior.STATE_COLLAPSED -> expandBottomSheet()
            BottomSheetBehavior.STATE_EXPANDED -> collapseBottomSheet()
        }
    }

    fun updateViewData(data: BottomSheetViewData) {
        setViewData(data)
    }

    /**
     * By default the sheet starts hidden and may be both expanded and hidden.
     */
    open class Config(
            val state: Int = STATE_HIDDEN,
            val expandable: Boolean = true,
            val hideable: Boolean = true
    )

    /**
     * The caller passes Config, and the animator creator is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(config: Config = Config()): BrilabexBottomSheetViewModel
    }
}
