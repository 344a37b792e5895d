/*
 * Abstract clickable FrameLayout that draws its own shaped background with a ripple and leaves
 * progress and its colour to subclasses. init reads colours and elevation from the styled
 * attributes, using WidgetBaseProgressButton as the default style, then builds the background with
 * createSelectableBackground. setBackgroundColor rebuilds that background with the new colour, so
 * the shape and ripple are kept. Subclasses change the shape by overriding shapeAppearanceModel.
 */
package com.brilabex.navi.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.brilabex.navi.R

abstract class BaseProgressButton : FrameLayout {

    /**
     * Fraction of progress, from 0 for none to 1 for full; storing and drawing it is left to
     * subclasses.
     */
    @get:FloatRange(from = 0.0, to = 1.0)
    abstract var progress: Float

    @get:ColorInt
    protected abstract var progressColor: Int

    @ColorInt
    private var backgroundColor: Int = 0

    @ColorInt
    private var pressedColor: Int = 0

    @ColorInt
    private var rippleColor: Int = 0

    private lateinit var shapeAppearanceModel: ShapeAppearanceModel

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        init(attrs, defStyleAttr)
    }

    private fun createSelectableBackground(
        shapeAppearanceModel: ShapeAppearanceModel,
        backgroundColor: Int,
        pressedColor: Int,
        rippleColor: Int
    ): StateListDrawable {
        // Only the enabled state has a drawable, so a disabled button matches no state and draws
        // no background.
        val stateListDrawable = StateListDrawable()

        val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTintList(ColorStateList.valueOf(backgroundColor))
        }

        // The mask only limits the ripple to the shape's outline; its white colour is not itself
        // drawn.
        val maskDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            DrawableCompat.setTint(this, Color.WHITE)
        }

        val rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            backgroundDrawable,
            maskDrawable
        )

        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), rippleDrawable)

        return stateListDrawable
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // The shape is set however the button was constructed, since setBackgroundColor needs it.
        // With no AttributeSet, colours and background are left unset and only clickability is
        // applied.
        shapeAppearanceModel = shapeAppearanceModel(context)
        attrs?.let {
            val defStyleRes = R.style.WidgetBaseProgressButton
            val styleable = R.styleable.BaseProgressButton

            val array = context.obtainStyledAttributes(it, styleable, defStyleAttr, defStyleRes)

            // Each OrThrow call throws if the attribute resolves to nothing, so the default style
            // must define these colours and the elevation.
            backgroundColor =
                array.getColorOrThrow(R.styleable.BaseProgressButton_backgroundTint)
            pressedColor = array.getColorOrThrow(R.styleable.BaseProgressButton_pressedColor)
            rippleColor = array.getColorOrThrow(R.styleable.BaseProgressButton_rippleColor)

            elevation = array.getDimensionOrThrow(R.styleable.BaseProgressButton_android_elevation)

            background = createSelectableBackground(
                shapeAppearanceModel,
                backgroundColor,
                pressedColor,
                rippleColor
            )

            array.recycle()
        }

        // Set outside the attrs block, so the button reacts to presses however it was constructed.
        isClickable = true
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        this.backgroundColor = color
        // Calls super.setBackground with a freshly built drawable, replacing the whole background
        // rather than tinting it.
        super.setBackground(
            createSelectableBackground(
                shapeAppearanceModel,
                backgroundColor,
                pressedColor,
                rippleColor
            )
        )
    }

    /**
     * Called once in init before the background is built; the base version returns the builder's
     * default model.
     */
    open fun shapeAppearanceModel(context: Context): ShapeAppearanceModel =
        ShapeAppearanceModel.builder().build()
}
