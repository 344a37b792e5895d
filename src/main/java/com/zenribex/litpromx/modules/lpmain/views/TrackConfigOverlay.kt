/*
 * A transparent overlay that draws one route as a coloured, dashed line with rounded corners.
 * setRoute stores the points, colour and stroke width and invalidates the view. onDraw then
 * rebuilds the path from the stored points and strokes it with a paint whose effects are fixed at
 * construction.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.XYCoord

class TrackConfigOverlay @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val scale: Float
  private var routePoints: List<XYCoord>

  private var lineColor: Int
  private var lineStroke = 0f

  private var path: Path
  private var dashEffect: DashPathEffect
  private var cornerEffect: CornerPathEffect
  private var bothEffects: ComposePathEffect
  private val paint: Paint

  init {
    routePoints = listOf()
    path = Path()
    lineColor = ResourcesCompat.getColor(resources, R.color.red, null)

    scale = resources.displayMetrics.density

    // Lengths alternate on and off in density-scaled pixels: 7, 1, 1, 4, 1 and 1 dp. At a density
    // of 2 the first dash is 14 px.
    dashEffect = DashPathEffect(
      floatArrayOf(7 * scale, scale * 1, scale * 1, 4 * scale, scale * 1, scale * 1),
      0f
    )

    cornerEffect = CornerPathEffect(19 * scale)

    // The corner effect is applied first, and the dashes are then cut from the rounded path.
    bothEffects = ComposePathEffect(dashEffect, cornerEffect)

    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      isAntiAlias = true
      strokeJoin = Paint.Join.ROUND
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.BUTT
      pathEffect = bothEffects
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (routePoints.isNotEmpty()) {
      path.reset()
      // Points are used directly as canvas coordinates, and an empty list draws nothing.
      path.moveTo(routePoints[0].x, routePoints[0].y)
      routePoints.forEach { path.lineTo(it.x, it.y) }

      paint.strokeWidth = lineStroke
      paint.color = lineColor

      canvas.drawPath(path, paint)
    }
  }

  fun setRoute(mRoutePoints: List<XYCoord>, mLineColor: Int, mLineStroke: Float) {
    path.rewind()
    routePoints = mRoutePoints
    lineColor = mLineColor
    lineStroke = mLineStroke
    invalidate()
  }
}
