/*
 * Binds a guideline's position as a fraction of its parent, from 0 to 1; for example, 0.5 places
 * it halfway across.
 */
package com.brilabex.navi.utils.binding

import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter

// Applies the guideline percent through a ConstraintSet of the parent layout
@BindingAdapter("layout_constraintGuide_percent")
fun Guideline.setGuidelinePercent(@FloatRange(from = 0.0, to = 1.0) percent: Float) {
    // The cast throws ClassCastException if the guideline sits in any layout other than a
    // ConstraintLayout.
    val parent = parent as ConstraintLayout
    val constraintSet = ConstraintSet()
    // Cloning first copies every existing constraint, so applyTo changes only this guideline's
    // percent.
    constraintSet.clone(parent)
    constraintSet.setGuidelinePercent(id, percent)
    constraintSet.applyTo(parent)
}
