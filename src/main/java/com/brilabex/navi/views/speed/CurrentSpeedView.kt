/*
 * Draws a filled circle with the current speed number centered on it and a units label near the
 * bottom edge. Every constructor runs init first, which builds the typefaces, colors and paints
 * that all other methods use. onSizeChanged turns the view's size into the center, radius, text
 * sizes and baselines that onDraw reads. Callers pass in the text through setCurrentSpeed and
 * switch between the standard and speeding colors through setColors.
 */
package com.brilabex.navi.views.speed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.brilabex.navi.R
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.extensions.getFontTypeFace

class CurrentSpeedView : View {
    private lateinit var boldTypeface: Typeface
    private lateinit var mediumTypeface: Typeface

    /**
     * These color pairs are read once from resources in init, and setColors swaps the background
     * and units paints between them.
     */
    @ColorInt
    private var standardBackgroundColor = 0

    @ColorInt
    private var speedingBackgroundColor = 0

    @ColorInt
    private var unitTextColor = 0

    @ColorInt
    private var speedingUnitTextColor = 0
    private lateinit var backgroundPaint: Paint
    private lateinit var speedPaint: Paint
    private lateinit var unitsPaint: Paint
    private var currentSpeedText: String = ""
    private var speedUnits: String = ""
    /**
     * onSizeChanged fills in these layout values, so the circle has zero radius until the view is
     * first sized.
     */
    private var centerX = 0
    private var centerY = 0

    private var radius = 0
    private var speedTextY = 0f
    private var unitsTextY = 0f

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * This must run before anything else, because the lateinit paints and typefaces are read by
     * onDraw, onSizeChanged, setColors and setCurrentSpeed. The speed text stays white in every
     * state; only the background and units colors are switched later.
     */
    private fun init(context: Context) {
        boldTypeface = context.getFontTypeFace(R.style.PrimaryNaviTextAppearance_Bold)
        mediumTypeface = context.getFontTypeFace(R.style.PrimaryNaviTextAppearance)

        val textColor = UiUtils.getColor(context, R.color.white)

        unitTextColor = UiUtils.getColor(context, R.color.speedViewUnitText)
        speedingUnitTextColor = UiUtils.getColor(context, R.color.speedViewSpeedingUnitText)

        standardBackgroundColor = UiUtils.getColor(context, R.color.speedViewBackground)
        speedingBackgroundColor = UiUtils.getColor(context, R.color.speedViewSpeedingBackground)

        backgroundPaint = initDefaultPaint(standardBackgroundColor)
        speedPaint = initDefaultPaint(textColor).apply {
            textAlign = Paint.Align.CENTER
            typeface = boldTypeface
            // A slightly negative letter spacing packs the bold speed digits closer together.
            letterSpacing = -0.03f
        }
        unitsPaint = initDefaultPaint(unitTextColor).apply {
            textAlign = Paint.Align.CENTER
            typeface = mediumTypeface
        }
    }

    private fun initDefaultPaint(@ColorInt setColor: Int): Paint {
        return Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = setColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        //draw circle as background
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            radius.toFloat(),
            backgroundPaint
        )
        //draw text as current speed value
        canvas.drawText(
            currentSpeedText,
            centerX.toFloat(),
            speedTextY,
            speedPaint
        )

        canvas.drawText(
            speedUnits,
            centerX.toFloat(),
            unitsTextY,
            unitsPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = width / 2
        centerY = height / 2
        // The radius is half of the shorter side, so the circle always fits. For example, a view
        // 200 wide and 300 high has center (100, 150) and radius 100.
        radius = if (height > width) {
            centerX
        } else {
            centerY
        }
        // With radius 100, the speed text is 100px and the units text about 34.5px. The speed
        // baseline sits 25px below the center, at 175. The units baseline sits 33.3px above the
        // view's bottom edge, at about 266.7, so it is placed relative to the view and not to the
        // circle.
        speedPaint.textSize = radius.toFloat()
        unitsPaint.textSize = radius / 2.9f
        speedTextY = centerY + radius / 4f
        unitsTextY = height - radius / 3.0f
    }

    fun setColors(isSpeeding: Boolean) {
        // In edit mode the speeding colors are always shown, whatever the argument is.
        if (isInEditMode || isSpeeding) {
            backgroundPaint.color = speedingBackgroundColor
            unitsPaint.color = speedingUnitTextColor
        } else {
            backgroundPaint.color = standardBackgroundColor
            unitsPaint.color = unitTextColor
        }
        invalidate()
    }

    fun setCurrentSpeed(speed: Int, units: String) {
        currentSpeedText = speed.toString()
        speedUnits = units
        // Three or more characters shrink the speed text so it fits: radius 100 gives 100 / 1.075,
        // about 93.0px, while one or two digits keep the full radius. Before the first size change
        // the radius is 0, so the size becomes 0, and any later onSizeChanged resets it to the
        // full radius.
        val divideBy = if (currentSpeedText.length > 2) 1.075 else 1.0
        speedPaint.textSize = (radius / divideBy).toFloat()
        invalidate()
    }
}
