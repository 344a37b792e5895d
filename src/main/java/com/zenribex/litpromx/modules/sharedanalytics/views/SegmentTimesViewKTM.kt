/*
 * Draws one bar per lap segment in a horizontal row, each with an "S<n>" label above it. A bar
 * shows the segment duration in seconds or a skipped message, and the fastest segments are drawn
 * filled with a highlight colour. setLapData stores the per-lap stats, the ordered segment keys
 * and the fastest keys, and sets numSegs. onSizeChanged uses numSegs to split the width into equal
 * bars separated by a gap, so it must run after numSegs is set. onDraw then walks the keys in
 * order and places each bar at index * (barWidth + barGap).
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.util.DetailSessionThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.sharedanalytics.R
import kotlinx.serialization.json.JsonObject

class SegmentTimesViewKTM
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val scale = resources.displayMetrics.density
    private var barWidth = 0f
    private var barGap = 0f
    private var numSegs = 0
    private var sessionSegmentsByLap = mapOf<String, JsonObject>()
    private var lapSegKeys: List<String> = emptyList()
    private var fastestSegKeys: List<String> = emptyList()
    private var segLabelTextSize = 14 * scale
    // Top of the bar area: the label text height plus an 8 dp gap. At density 2 this is 28 + 16 =
    // 44 px.
    private var rectTop = segLabelTextSize + 8 * scale

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        strokeWidth = 2 * scale
        typeface = KTMThemeHelper.mediumOrItalicTypeface
    }

    private fun xStartAtIndex(index: Int): Float {
        return index * (barWidth + barGap)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label baseline sits at its own text size, so it occupies the strip above rectTop.
        fun drawSegLabel(label: String, index: Int) {
            val xStart = xStartAtIndex(index)

            paint.style = Paint.Style.FILL
            paint.color = KTMThemeHelper.orangeOrBlackTextColor
            paint.textSize = scale * 14
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, xStart, paint.textSize, paint)
        }
        fun drawRect(
            xStart: Float,
            index: Int,
            skipped: Boolean = false,
            fastest: Boolean = false,
            segStats: JsonObject? // segment stats will be null if no segment exists
        ) {
            paint.style = Paint.Style.FILL
            paint.textSize = KTMThemeHelper.themeAdjustedSP(14)
            paint.textAlign = Paint.Align.CENTER
            // The non-null assertion needs stats whenever skipped is false; skipped comes from
            // lapSegIsValid in the loop below.
            val text = if (skipped) {
                resources.getString(R.string.skipped)
            } else {
                val duration = SegmentBundle.getSegDuration(segStats!!)
                var formatText = Rounding.roundToTwoDecimalReturnString(duration, true)

                "$formatText s"
            }

            // Vertical middle of the bar area plus a third of the text size as a baseline offset.
            // With height 100, rectTop 44 and text size 28, this gives 44 + 28 + 9.33 ≈ 81.3.
            val yTextPos = rectTop + ((height - rectTop) / 2) + paint.textSize / 3

            // Outline Rect Skipped
            if (skipped) {
                paint.color = KTMThemeHelper.segmentOutlineColor
                paint.style = Paint.Style.STROKE
                canvas.drawRect(
                    xStart + paint.strokeWidth / 2,
                    rectTop + paint.strokeWidth / 2,
                    xStart + barWidth - paint.strokeWidth / 2,
                    height - paint.strokeWidth / 2,
                    paint
                )
                paint.color = KTMThemeHelper.segmentOutlineColor
            } else if (!fastest) {
                paint.color = KTMThemeHelper.segmentOutlineColor
                paint.style = Paint.Style.STROKE
                canvas.drawRect(
                    xStart + paint.strokeWidth / 2,
                    rectTop + paint.strokeWidth / 2,
                    xStart + barWidth - paint.strokeWidth / 2,
                    height - paint.strokeWidth / 2,
                    paint
                )
                paint.color = KTMThemeHelper.bodyTextColor
            } else {
                paint.color = DetailSessionThemeHelper.detailedLapViewSegmentHighlightColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(
                    xStart,
                    rectTop,
                    xStart + barWidth,
                    height.toFloat(),
                    paint
                )
                paint.color =
                    DetailSessionThemeHelper.detailedLapViewSegmentHighlightTextColor // override
            }

            // The outline branches leave the paint in STROKE style, so fill style is restored
            // before drawing the text.
            paint.style = Paint.Style.FILL
            paint.textSize = KTMThemeHelper.themeAdjustedSP(14)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                text,
                xStart + barWidth / 2,
                yTextPos,
                paint
            )
            drawSegLabel("S${index + 1}", index)
        }

        // A key missing from sessionSegmentsByLap gives null stats, which go to lapSegIsValid to
        // decide whether the bar is shown as skipped.
        for ((i, key) in lapSegKeys.withIndex()) {
            val segStats = sessionSegmentsByLap[key]

            val skipped = !SegmentBundle.lapSegIsValid(segStats)
            val xStart = xStartAtIndex(i)
            drawRect(
                xStart = xStart,
                index = i,
                skipped = skipped,
                fastest = fastestSegKeys.contains(key),
                segStats = segStats
            )
        }
    }

    /**
     * Calculate barWidth and barGap variables set distance between segments numSegs should be final
     * before onSizeChange() is executed
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        // The total gap width is fixed at 24 dp and shared among the segments. For density 2,
        // numSegs 4 and w 800: barGap = 48 / 4 = 12, and barWidth = (800 − 3·12) / 4 = 191, so the
        // bars and gaps fill exactly 800 px. When numSegs is 0 both divisions are by zero.
        super.onSizeChanged(w, h, oldw, oldh)
        // Scale bar will be controlled by itself and will be at 6 dp
        val gapPercentageFixed = 6 * scale
        // Set barGap
        barGap = (gapPercentageFixed * 4) / numSegs
        // Get the width of a segment
        barWidth = (w - (numSegs - 1) * barGap) / numSegs
    }

    // An empty key list returns early and keeps the previous data. barWidth and barGap are only
    // recomputed in onSizeChanged, so a new segment count takes effect in the layout only after
    // the next size change.
    fun setLapData(
        sessionSegmentsByLap: Map<String, JsonObject>,
        lapSegKeys: List<String>, // segment keys in HydrateSegmentBundle. May or may not exist in session
        fastestSegKeys: List<String>
    ) {
        if (lapSegKeys.isEmpty()) {
            return
        }
        this.sessionSegmentsByLap = sessionSegmentsByLap
        this.lapSegKeys = lapSegKeys

        this.fastestSegKeys = fastestSegKeys

        numSegs = lapSegKeys.size
        invalidate()
    }
}
