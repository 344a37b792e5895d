/*
 * Draws a track map over the image. The route is drawn as a white outline with a gray core,
 * numbered circular tags mark the segment midpoints, and when gates are set there are flag markers
 * at start and finish plus lines for the segment gates. initSegment stores all three inputs and
 * requests a redraw. onDraw rebuilds the route path on every pass and paints the layers in a fixed
 * order, so later ones sit on top. Coordinates go to the canvas unchanged, and nothing is drawn
 * until the route list is non-empty.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.PairXYCoord
import com.zenribex.litpromx.modules.lpmain.models.TrackGates
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper

import kotlin.math.atan

class SessionDetailsTrackConfigKTM @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(
  context,
  attrs,
  defStyleAttr
) {

  /**
   * Display density; the sizes below are dp values multiplied by this.
   */
  private val scale = this.context.resources.displayMetrics.density
  private var routePoints: List<XYCoord> = listOf()
  private var segmentMidpointList: List<XYCoord> = listOf()
  private var trackGates: TrackGates? = null

  private var tagTextSize = 13f * scale
  private var segTagStroke = 1.1f * scale
  /**
   * The fill circle is shrunk by half the stroke width, so the outer edge of the outline lands
   * exactly on this radius.
   */
  private val segTagRadius = 12 * scale
  private var fillColor = Color.WHITE
  private var ktmGray =
    ResourcesCompat.getColor(resources, R.color.ktm_gray_light, null)

  private var path = Path()
  /**
   * Rounds the corners between route points with a radius of 7.6 dp.
   */
  private var cornerEffect = CornerPathEffect(7.6f * scale)
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)


  private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    isAntiAlias = true
    strokeCap = Paint.Cap.BUTT
    typeface = KTMThemeHelper.regularTypeface
    textSize = tagTextSize
    strokeWidth = segTagStroke
    textAlign = Paint.Align.CENTER
  }

  init {
    paint.apply {
      isAntiAlias = true
      style = Paint.Style.STROKE
      strokeWidth = 2F * scale
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      pathEffect = cornerEffect
    }

    // SRC_IN tints every opaque pixel of the flag bitmap with the gate colour and keeps the
    // bitmap's alpha shape.
    bitmapPaint.colorFilter =
      PorterDuffColorFilter(KTMThemeHelper.startFinishGateColor, PorterDuff.Mode.SRC_IN)


  }

  private fun getGateCenter(gate: PairXYCoord): XYCoord {
    return XYCoord(((gate.start.x + gate.end.x) / 2), ((gate.start.y + gate.end.y) / 2))
  }

  // Gate angle in degrees offset by 51, brought to a non-negative value; NaN falls back to 51
  private fun getRotation(gate: PairXYCoord): Float {
    // atan of the slope lies between -90 and 90 degrees, so after the offset the value lies
    // between -39 and 141, and the loop adds 360 at most once. For example, a gate from (0,0) to
    // (10,-10) gives -45 + 51 = 6.
    var degrees = Math.toDegrees(atan(((gate.end.y - gate.start.y) / (gate.end.x - gate.start.x)).toDouble()))
      .toFloat() + 51
    while (degrees < 0) {
      degrees += 360
    }
    // When the endpoints coincide the slope is 0/0. NaN is not below 0, so the loop lets it
    // through to this check.
    return if (degrees.isNaN()) {
      51F
    } else {
      degrees
    }
  }


  /**
   * All three inputs are replaced together. The gates parameter is non-null, so after the first
   * call trackGates is never null again.
   */
  fun initSegment(
    _routePoints: List<XYCoord>,
    _segmentMidpointList: List<XYCoord>,
    _trackGates: TrackGates
  ) {
    this.routePoints = _routePoints
    this.segmentMidpointList = _segmentMidpointList
    this.trackGates = _trackGates
    invalidate()
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // With no route points nothing is drawn at all, including the tags and gates.
    if (this.routePoints.isEmpty()) return

    // rewind clears the old contents but keeps the path's storage, because the path is rebuilt on
    // every draw.
    this.path.rewind()
    val firstPoint = this.routePoints[0]
    this.path.moveTo(firstPoint.x, firstPoint.y)
    // The first point is passed to lineTo as well, which gives a zero-length first segment.
    this.routePoints.forEach { path.lineTo(it.x, it.y) }

    // The route is stroked twice: first at 5 dp in white, then at 60 % of that width (3 dp) in
    // gray on top, which leaves a 1 dp white border on each side.
    paint.color = Color.WHITE
    paint.strokeWidth = 5f * scale
    canvas.drawPath(this.path, paint)
    paint.color = ktmGray
    paint.strokeWidth *= 0.6f
    canvas.drawPath(this.path, paint)


    // Labels count up from S1 in list order.
    var index = 1
    this.segmentMidpointList.forEach {
      // Style, colour and stroke are reset for each tag because the shared paint is changed by the
      // later steps and by the previous draw.
      this.segmentPaint.style = Paint.Style.FILL
      this.segmentPaint.color = this.fillColor
      canvas.drawCircle(
        it.x,
        it.y,
        this.segTagRadius - (this.segTagStroke / 2),
        this.segmentPaint
      )
      this.segmentPaint.strokeWidth = this.segTagStroke
      this.segmentPaint.style = Paint.Style.STROKE;
      this.segmentPaint.color = KTMThemeHelper.gearBarColor
      canvas.drawCircle(
        it.x,
        it.y,
        this.segTagRadius,
        this.segmentPaint
      )
      this.segmentPaint.style = Paint.Style.FILL
      // textAlign CENTER centres the label horizontally. Moving the baseline down by a third of
      // the text size roughly centres it vertically.
      canvas.drawText(
        "S${index++}", it.x,
        it.y + (this.tagTextSize / 3),
        this.segmentPaint
      )
    }
    this.trackGates?.let {
      // The flag is decoded and scaled to 18 dp on every draw in which gates are present.
      val size = (18 * scale).toInt()
      val bm = BitmapFactory.decodeResource(resources, R.drawable.check_flag_ktm)
      val bitmap = Bitmap.createScaledBitmap(bm, size, size, false)
      it.startGate?.let { startGate ->
        val startCenter = getGateCenter(startGate)

        segmentPaint.apply {
          style = Paint.Style.FILL
          color = KTMThemeHelper.startFinishGateBkgdColor
          canvas.drawCircle(startCenter.x, startCenter.y, 12 * scale, this)
        }

        val matrix = Matrix()
        // The bitmap is translated so it is centred on the gate midpoint and then rotated about
        // that midpoint. postRotate applies after the translation, so this order matters.
        matrix.postTranslate(startCenter.x - (size / 2), startCenter.y - (size / 2))
        matrix.postRotate(getRotation(startGate), startCenter.x, startCenter.y)
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
      }

      it.finishGate?.let { finishGate ->
        val fCenter = getGateCenter(finishGate)

        segmentPaint.apply {
          style = Paint.Style.FILL
          color = KTMThemeHelper.startFinishGateBkgdColor
          canvas.drawCircle(fCenter.x, fCenter.y, 12 * scale, this)
        }

        val matrix = Matrix()
        matrix.postTranslate(fCenter.x - (size / 2), fCenter.y - (size / 2))
        matrix.postRotate(getRotation(finishGate), fCenter.x, fCenter.y)
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
      }

      // These stroke settings stay on segmentPaint into the next draw, which is why the tag code
      // resets style and width.
      segmentPaint.apply {
        style = Paint.Style.STROKE
        color = KTMThemeHelper.primaryThemeColor
        strokeWidth = 2.8f * scale
      }

      // Segment gate lines are drawn last, so they sit on top of the flags and tags.
      it.segGates.forEach { gate ->
        canvas.drawLine(
          gate.start.x,
          gate.start.y,
          gate.end.x,
          gate.end.y,
          segmentPaint
        )
      }


    }
  }


}
