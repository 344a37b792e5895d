/*
 * Draws two caller-supplied track paths as rounded green strokes over the view's image, plus an
 * anchor marker joined by a line to a bubble point. initSegment swaps in the paths and points and
 * requests a redraw. onDraw strokes both paths with the same paint, then draws a white dot with a
 * dark-grey centre at the anchor and a line from it to the bubble point. All coordinates are used
 * as given, in view pixels.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.sharedanalytics.R

class IsolatedTrackSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val scale = resources.displayMetrics.density

    private var altPath: Path = Path()
    private var altPath2: Path = Path()
    private var anchorPoint = XYCoord(0f, 0f)
    private var bubblePoint = XYCoord(0f, 0f)

    /**
     * This rounds path corners with a 7.6 dp radius (10 × 0.76), the same 0.76 factor used for the
     * stroke width and marker sizes.
     */
    private var cornerEffect: CornerPathEffect = CornerPathEffect(10f * 0.76f *  scale)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.strokeWidth = scale * 0.76f
        this.color = ResourcesCompat.getColor(resources, R.color.hr_1_green, null)
        this.strokeJoin = Paint.Join.ROUND
        this.strokeCap = Paint.Cap.ROUND
        this.pathEffect = cornerEffect
    }

    private val anchorLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.alpha = 180
        this.isAntiAlias = true
        this.strokeWidth = scale * 1.2f
        this.strokeCap = Paint.Cap.ROUND
    }

    fun initSegment(_path: Path, _path2: Path, _anchorPoint: XYCoord, _bubblePoint: XYCoord) {
        // The view keeps references rather than copies, so these rewinds empty the Path objects
        // that the previous call handed in.
        altPath.rewind()
        altPath2.rewind()

        altPath = _path
        altPath2 = _path2
        anchorPoint = _anchorPoint
        bubblePoint = _bubblePoint

        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(altPath, paint)
        canvas.drawPath(altPath2, paint)

        // One paint is switched to fill for the two dots and back to stroke for the line, so the
        // order of these settings matters.
        anchorLinePaint.style = Paint.Style.FILL
        anchorLinePaint.color = Color.WHITE
        // The outer dot's radius is 1.9 dp and the inner one's 1.14 dp, which leaves a white ring
        // around the dark-grey centre.
        canvas.drawCircle(anchorPoint.x, anchorPoint.y, 2.5f * 0.76f * scale, anchorLinePaint)
        anchorLinePaint.color = Color.DKGRAY
        canvas.drawCircle(anchorPoint.x, anchorPoint.y, 1.5f * 0.76f * scale, anchorLinePaint)

        // The line keeps the dark-grey colour set for the inner dot, and setColor has replaced the
        // alpha of 180 with full opacity.
        anchorLinePaint.style = Paint.Style.STROKE
        canvas.drawLine(anchorPoint.x, anchorPoint.y, bubblePoint.x, bubblePoint.y, anchorLinePaint)
    }

}
