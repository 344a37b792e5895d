/*
 * Fades a LanesView in or out as lane data becomes available or unavailable, and keeps that flag
 * across instance-state save and restore. The flag lives in dataAvailability. init turns it
 * straight into alpha with no animation, the availability callback animates toward it, and the
 * saved-state class stores it in the parcel as an int.
 */
package com.brilabex.navi.views.laneassist

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import com.brilabex.sdk.map.LanesView

class AdvancedLaneAssistView : LanesView {

    override fun getGlType(): Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Still false when the constructors call init, because property initializers run before
     * secondary constructor bodies, so a new view starts fully transparent.
     */
    private var dataAvailability: Boolean = false

    private fun init() {
        alpha = if (dataAvailability) 1f else 0f
    }

    override fun onDataAvailabilityChanged(available: Boolean) {
        super.onDataAvailabilityChanged(available)
        dataAvailability = available
        // animate() fades from the current alpha, so a change that arrives in the middle of a fade
        // just sends it toward the new target.
        if (available) {
            animate().alpha(1f).duration = ANIM_DURATION
        } else {
            animate().alpha(0f).duration = ANIM_DURATION
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the state built by onSaveInstanceState; any other Parcelable makes this cast
        // throw.
        state as LanesAssistantViewSavedState
        dataAvailability = state.dataAvailability

        // Applies the restored flag at once, with no fade, before the parent restores its own
        // part.
        init()
        super.onRestoreInstanceState(state.superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = LanesAssistantViewSavedState(superState)
        state.dataAvailability = dataAvailability
        return state
    }

    private class LanesAssistantViewSavedState : BaseSavedState {
        var dataAvailability = false

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(if (dataAvailability) 1 else 0)
        }

        private constructor(`in`: Parcel) : super(`in`) {
            dataAvailability = `in`.readInt() == 1
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LanesAssistantViewSavedState> = object : Parcelable.Creator<LanesAssistantViewSavedState> {
                override fun createFromParcel(source: Parcel): LanesAssistantViewSavedState {
                    return LanesAssistantViewSavedState(source)
                }

                override fun newArray(size: Int): Array<LanesAssistantViewSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private const val ANIM_DURATION = 200L
    }
}
