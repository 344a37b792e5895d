/*
 * Draws a filled circle in the view's padded area whose opacity pulses with an endless reversing
 * animator. Attaching to a window starts a fresh animator and detaching cancels it. Every frame,
 * end or cancel invalidates the view, and onDraw reads the animator's current fraction to scale
 * the alpha of the colour loaded in init. With no animator the fraction counts as 0, so the circle
 * is drawn fully transparent.
 */
package com.brilabex.navi.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.brilabex.navi.R

/**
 * Sharing status indicator view, showing a colored circle blinking in and out.
 */
class RouteSharingIndicatorView : View {

    /**
     * Null while detached. onDraw then uses a fraction of 0.
     */
    private var animator: ValueAnimator? = null
    private var paintColor: Int = 0
    private lateinit var paint: Paint

    /**
     * These listeners are kept as fields so that stopAnimator can remove exactly the instances
     * createAnimator added.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { invalidate() }
    private val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = invalidate()
        override fun onAnimationCancel(animation: Animator) = invalidate()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    @ColorInt
    private fun adjustAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) factor: Float): Int {
        // Only alpha is scaled and RGB is kept as is. For example, alpha 255 with factor 0.5 gives
        // Math.round(127.5) = 128.
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    private fun createAnimator(): ValueAnimator {
        // The fraction runs from 0 to 1 over one second and then back because of REVERSE, so one
        // fade in and out takes two seconds. The new animator is also stored in the field that
        // onDraw reads.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1_000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateInterpolator()
            addUpdateListener(updateListener)
            addListener(animationListener)
        }.also { animator = it }
    }

    private fun init() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintColor = ContextCompat.getColor(context, R.color.sharingActive)
        isClickable = false
        isEnabled = false // disable states switching
    }

    private fun startBlinking() {
        // Stopping first means re-attaching never leaves an older animator running next to the new
        // one.
        stopAnimator()
        createAnimator().start()
    }

    private fun stopAnimator() {
        animator?.apply {
            // Cancel runs before the listeners are removed, so onAnimationCancel still
            // invalidates. The redraw that follows sees a null animator and draws the circle
            // transparent.
            cancel()
            removeUpdateListener(updateListener)
            removeListener(animationListener)
        }
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startBlinking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height

        val paddingXStart = paddingLeft
        val paddingXEnd = paddingRight
        val paddingYTop = paddingTop
        val paddingYBottom = paddingBottom

        val actualWidth = width - (paddingXEnd + paddingXStart)
        val actualHeight = height - (paddingYBottom + paddingYTop)

        // The circle fits the smaller content side and is centred in the padded area. A 100x60
        // view with 10 padding on every side has an 80x40 content area, radius 20 and centre (50,
        // 30).
        val radius = minOf(actualWidth, actualHeight) / 2F
        val centerX = (paddingXStart + actualWidth / 2F)
        val centerY = (paddingYTop + actualHeight / 2F)

        paint.color = adjustAlpha(paintColor, animator?.animatedFraction ?: 0F)

        canvas.drawCircle(centerX, centerY, radius, paint)
    }
}
