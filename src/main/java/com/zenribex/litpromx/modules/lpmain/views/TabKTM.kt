/*
 * A tab view that draws its own underline and a centred label. The underline shape follows
 * tabType. MIDDLE draws one straight line. LEFT and RIGHT add a short flange at the outer edge,
 * which is flat when KTMThemeHelper.isLP is true and slanted otherwise. Colours switch on
 * isSelected. Touch handling drops alpha on press and calls performClick only when the finger
 * lifts inside the bounds. Assigning tabType or tabText does not redraw by itself; the change
 * shows at the next draw.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.Animations
import com.zenribex.litpromx.modules.lpmain.util.DrawingUtils
import com.zenribex.litpromx.modules.lpmain.util.isTablet
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import timber.log.Timber

class TabKTM @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Every size is given in dp and multiplied by density. At density 2, the stroke is 3.6 px,
     * insetX is 12 px and flangeInsetX is 27 px.
     */
    private val scale = resources.displayMetrics.density
    private var lineStroke = 1.8F * scale
    var tabType: TabType = TabType.MIDDLE
    var tabText: String = context.getString(R.string.n_a)
    private var textSizeFloat = (if (context.isTablet()) 18.0F else 15.0F) * scale
    /**
     * drawText takes a baseline, so this moves the baseline below the centre by half the text size
     * less 4 dp. For a 15 dp phone size at density 2, that is 15 - 8 = 7 px.
     */
    private var textOffsetY = (textSizeFloat / 2) - (4F * scale)
    private var insetX = 6.0F * scale
    private var flangeInsetX = 13.5F * scale
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = lineStroke
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = textSizeFloat
        textAlign = Paint.Align.CENTER
        typeface = KTMThemeHelper.mediumOrItalicTypeface
        style = Paint.Style.FILL
    }

    private fun animateObject(v: View) {
        Animations.alphaAnim(v, 0.3F)
    }

    /**
     * Coordinates are relative to this view and the edges count as inside, so a release exactly at
     * x == width still clicks.
     */
    private fun MotionEvent.isInside() =
            !((this.x < 0) || (this.y < 0) || (this.x > width) || (this.y > height))

    override fun onDraw(canvas: Canvas) {
        // topLine sits 7 dp above the bottom and leftDiagonal 9 dp above that. For a 100 px tall
        // view at density 2, they are 86 and 68 px.
        val topLine = (height.toFloat() - (7F * scale))
        val leftDiagonal = topLine - (9F * scale)
        paint.color = if (this.isSelected) KTMThemeHelper.gearBarColor else KTMThemeHelper.unselectedTabColor
        textPaint.color = if (this.isSelected) KTMThemeHelper.selectedTabTextColor else KTMThemeHelper.bodyTextColor
        when (tabType) {
            TabType.MIDDLE -> {
                canvas.drawLine(
                        insetX,
                        topLine,
                        width.toFloat() - insetX,
                        topLine,
                        paint)
            }
            TabType.LEFT -> {
                if (KTMThemeHelper.isLP) {
                    canvas.drawLine(
                            insetX,
                            topLine,
                            flangeInsetX,
                            topLine,
                            paint
                    )
                } else {
                    // The slanted left flange runs from (insetX, leftDiagonal) down to
                    // (flangeInsetX, topLine), for example (12, 68) to (27, 86) at density 2. The
                    // next line then continues flat to the right inset.
                    canvas.drawLine(
                            insetX,
                            leftDiagonal,
                            flangeInsetX ,
                            topLine,
                            paint
                    )
                }
                canvas.drawLine(
                        flangeInsetX,
                        topLine,
                        width.toFloat() - insetX,
                        topLine,
                        paint
                )
            }
            TabType.RIGHT -> {
                if (KTMThemeHelper.isLP) {
                    canvas.drawLine(
                            width.toFloat() - flangeInsetX,
                            topLine,
                            width.toFloat() - insetX,
                            topLine,
                            paint)
                } else {
                    // This mirrors the left flange: from the end of the flat line it rises to
                    // leftDiagonal at the right inset.
                    canvas.drawLine(
                            width.toFloat() - flangeInsetX,
                            topLine,
                            width.toFloat() - insetX,
                            leftDiagonal,
                            paint)
                }
                canvas.drawLine(
                        insetX,
                        topLine,
                        width.toFloat() - flangeInsetX,
                        topLine,
                        paint
                )
            }
        }
        // Each draw starts from the initial 15 or 18 dp, and the returned size is stored in
        // textSizeFloat.
        textSizeFloat = DrawingUtils.getAutoResizedTextSizeFloat(
                textPaint,
                (if (context.isTablet()) 18.0F else 15.0F) * scale,
                width.toFloat(),
                tabText,
                0.1F)

        canvas.drawText(
                tabText,
                width.toFloat() * 0.5F,
                (height.toFloat() * 0.5F) + textOffsetY,
                textPaint)
    }

    @SuppressLint("CheckResult")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled tab still consumes every event by returning true, so the touch stops here and
        // no click fires.
        if (!this.isEnabled) {
            Timber.d("NZN_KTMTABS: ignoring touch of disabled tab")
            return true
        }
        if (event == null) {
            animateObject(this)
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_CANCEL -> {
                animateObject(this)
                this.invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                animateObject(this)
                if (event.isInside()) {
                    this.performClick()
                }
                this.invalidate()
                return true
            }
            MotionEvent.ACTION_DOWN -> {
                // Alpha is set directly rather than animated, so the press shows at once.
                this.alpha = 0.3F
                this.invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A move calls alphaAnim only while alpha is at most 0.5, as it is after
                // ACTION_DOWN sets 0.3, and only if the finger is inside the bounds.
                if (this.alpha > 0.5F) {
                    return true
                }
                if (event.isInside()) {
                    animateObject(this)
                }
                return true
            }
            else -> {
                // Any other action value lands here, including pointer events, because
                // event.action is not masked and keeps the pointer index bits. alphaAnim runs and
                // false leaves the event unconsumed.
                animateObject(this)
                return false
            }
        }
    }

    /**
     * Calling super runs any click listener and the accessibility click event; the click is always
     * reported as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
