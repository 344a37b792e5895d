/*
 * Turns an SDK lane into a list of arrows, each with its highlight flag and a drawable resource.
 */
package com.brilabex.navi.views.laneassist

import androidx.annotation.DrawableRes
import com.brilabex.sdk.navigation.routeeventnotifications.LaneInfo

/**
 * A model that holds the arrows of one lane.
 */
data class SimpleLaneItem(val arrows: List<Arrow>) {

    /**
     * Computed once, at construction; false when no arrow survived the mapping in from.
     */
    val isValid = arrows.isNotEmpty()

    /**
     * A model that holds information about one arrow of a lane.
     * The information consists of whether it's selected and the drawable of its direction.
     */
    data class Arrow(
            val isSelected: Boolean,
            @DrawableRes val directionDrawableRes: Int
    )

    companion object {
        fun from(lane: LaneInfo.Lane): SimpleLaneItem {
            val arrows = arrayListOf<Arrow>()

            // A lane with several arrows uses the stackable drawables so they can be layered, and
            // a single arrow uses the standalone set. Codes that map to 0 are skipped, so a
            // two-arrow lane with one unknown code yields one stackable arrow.
            if (lane.arrows.size > 1) {
                for (arrow in lane.arrows) {
                    getDirectionDrawableResStackable(arrow.direction)
                            .takeIf { it != 0 }
                            ?.let { drawableRes -> arrows.add(Arrow(arrow.isHighlighted, drawableRes)) }
                }
            } else {
                for (arrow in lane.arrows) {
                    getDirectionDrawableRes(arrow.direction)
                            .takeIf { it != 0 }
                            ?.let { drawableRes -> arrows.add(Arrow(arrow.isHighlighted, drawableRes)) }
                }
            }

            return SimpleLaneItem(arrows)
        }
    }

}
