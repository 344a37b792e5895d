/*
 * Draws a lap overlay on a track image. Once initLapOverlay supplies data, it draws dashed yellow
 * segment paths, numbered segment tags, start and finish flags, and segment gate lines.
 * initLapOverlay stores the route points, segment midpoints, gates and segments, then builds one
 * Path per segment from buffered route indices and invalidates the view. onDraw draws nothing
 * until routePoints is non-empty. It reuses two Paint objects whose style, colour and stroke are
 * reset before each kind of shape, because each drawing step leaves the paint in a changed state.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zenribex.litpromx.modules.lpmain.models.PairXYCoord
import com.zenribex.litpromx.modules.lpmain.models.TCSegment
import com.zenribex.litpromx.modules.lpmain.models.TrackAssets
import com.zenribex.litpromx.modules.lpmain.models.TrackGates
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.sharedanalytics.R
import timber.log.Timber

private const val LAP_TRACE_STROKE_WIDTH = 2

private const val SEGMENT_TAG_RADIUS = 12
private const val DEFAULT_SEGMENT_TAG_TEXT_SIZE = 13
private const val SEGMENT_TAG_STROKE_WIDTH = 1.1f

class DetailSessionTrackConfigLP
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

  // Display density, used to turn the dp-style constants below into pixels; at density 2 a 12
  // radius becomes 24 px.
  private val scale = resources.displayMetrics.density
  private var routePoints: List<XYCoord> = emptyList()
  private var segmentMidpointList: List<XYCoord> = emptyList()
  private var segmentList: List<TCSegment> = emptyList()
  private var trackGates: TrackGates? = null

  private var tagTextSize = DEFAULT_SEGMENT_TAG_TEXT_SIZE * scale
  private var segTagStroke = SEGMENT_TAG_STROKE_WIDTH * scale
  private val segTagRadius = (SEGMENT_TAG_RADIUS * scale)

  private var segmentPaths: List<Path> = emptyList()

  private var yellow = ResourcesCompat.getColor(resources, R.color.bright_yellow, null)

  // This is assigned in the init block, which runs after the property initialisers above, so
  // tagTextSize and segTagStroke are already scaled by then.
  private val segmentPaint: Paint
  private val paint: Paint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth =
            LAP_TRACE_STROKE_WIDTH.toFloat() * resources.displayMetrics.density // lap line stroke
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
      }

  init {
    this.segmentPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          isAntiAlias = true
          strokeCap = Paint.Cap.BUTT
          typeface = ResourcesCompat.getFont(context, R.font.roboto)
          textSize = tagTextSize
          strokeWidth = segTagStroke
          textAlign = Paint.Align.CENTER
        }
  }

  // Builds one path per segment that has both lap offsets; segments missing either offset are
  // logged and skipped, so the result can be shorter than segmentList.
  private fun createPaths(): List<Path> {
    val paths: MutableList<Path> = mutableListOf()

    for (segment: TCSegment in segmentList) {
      if (segment.lapOffsetStart != null && segment.lapOffsetEnd != null) {
        val path = Path()

        val startIndexBufferedStart =
            TrackAssets.findBufferedStartFromOffset(segment.lapOffsetStart!!, routePoints)
        val endIndexBufferedEnd =
            TrackAssets.findBufferedEndFromOffset(segment.lapOffsetEnd!!, routePoints)

        // The end index is exclusive, so the point at endIndexBufferedEnd is not part of the path.
        for (i in startIndexBufferedStart until endIndexBufferedEnd) {
          val pair = routePoints[i]
          // The first point starts the subpath and every later point extends it; an empty index
          // range leaves an empty path that draws nothing.
          if (path.isEmpty) {
            path.moveTo(pair.x, pair.y)
          } else {
            path.lineTo(pair.x, pair.y)
          }
        }
        paths.add(path)
      } else {
        Timber.e("NZN_DEBUG: Unable to create path in segment list")
      }
    }
    return paths
  }

  // Midpoint of the two gate ends; a gate from (10, 20) to (30, 40) gives (20, 30).
  private fun getGateCenter(gate: PairXYCoord): XYCoord {
    val centerX = (gate.start.x + gate.end.x) / 2
    val centerY = (gate.start.y + gate.end.y) / 2

    return XYCoord(centerX, centerY)
  }

  // All four inputs replace the previous ones together, and the segment paths are rebuilt from the
  // new route before the redraw.
  fun initLapOverlay(
      _routePoints: List<XYCoord>,
      _segmentMidpointList: List<XYCoord>,
      _trackGates: TrackGates,
      _segmentList: List<TCSegment>,
  ) {
    this.routePoints = _routePoints
    this.segmentMidpointList = _segmentMidpointList
    this.trackGates = _trackGates
    this.segmentList = _segmentList

    this@DetailSessionTrackConfigLP.segmentPaths = createPaths()
    invalidate()
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // This line connects the routePoints, so if it doesn't exist, we can't draw a line.
    routePoints.takeUnless { it.isNullOrEmpty() }?.let {

      // Canvas methods are weird in that you set parameters, then draw something on canvas with
      // those params.

      // drawing lap line

      paint.style = Paint.Style.STROKE
      paint.color = yellow
      paint.strokeWidth = LAP_TRACE_STROKE_WIDTH.toFloat() * scale
      paint.strokeCap = Paint.Cap.BUTT
      // The dash intervals alternate on and off lengths: a long dash, a short gap, a dot, a longer
      // gap, a dot and a short gap. At density 2 they are 14, 2, 2, 8, 2 and 2 px, repeating every
      // 30 px.
      paint.pathEffect = DashPathEffect(floatArrayOf(7f * scale, scale, scale, 4f * scale, scale, scale), 0f)

      for (p: Path in segmentPaths) {
        canvas.drawPath(p, paint)
      }

      // Each tag is a black disc inset by half the stroke width, ringed by a gray stroke centred
      // on segTagRadius, with white text on top. The style and colour are reset in every iteration
      // because the previous tag left the paint set to white fill.
      segmentMidpointList.let { list ->
        val tags = list.withIndex()
        for ((index, it) in tags) {
          segmentPaint.style = Paint.Style.FILL
          segmentPaint.color = Color.BLACK
          canvas.drawCircle(it.x, it.y, segTagRadius - segTagStroke / 2, segmentPaint)
          segmentPaint.strokeWidth = segTagStroke
          segmentPaint.style = Paint.Style.STROKE
          segmentPaint.color = Color.GRAY
          canvas.drawCircle(it.x, it.y, segTagRadius, segmentPaint)
          segmentPaint.color = Color.WHITE
          segmentPaint.style = Paint.Style.FILL
          // Labels are one-based, so index 0 draws "S1". Moving the baseline down by a third of
          // the text size roughly centres the glyphs vertically on the circle.
          canvas.drawText("S${index + 1}", it.x, it.y + tagTextSize / 3, segmentPaint)
        }
      }

      // trackGates
      this.trackGates?.let { gates ->

        paint.color = Color.BLACK
        // draw start/stop flag images
        val iconSize = (54 * scale).toInt() // gate draw icon dims
        // The flag is decoded and scaled again on every draw, and the same bitmap is used for both
        // the start and finish gates. At density 2, iconSize is 108 px, so the top-left corner
        // sits 54 px up and left of the gate centre.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.finish_line_flag)
        val startFlagBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, false)
        gates.startGate?.let { gate ->
          val gateMidpoint = getGateCenter(gate)
          canvas.drawBitmap(
              startFlagBitmap,
              gateMidpoint.x - iconSize / 2,
              gateMidpoint.y - iconSize / 2,
              paint,
          )
        }
        gates.finishGate?.let { gate ->
          val gateMidpoint = getGateCenter(gate)
          canvas.drawBitmap(
              startFlagBitmap,
              gateMidpoint.x - iconSize / 2,
              gateMidpoint.y - iconSize / 2,
              paint,
          )
        }

        // draw segment gates
        segmentPaint.style = Paint.Style.STROKE
        // Segment gates are drawn as straight 2.8 dp yellow lines between their ends, on top of
        // the tags and flags.
        segmentPaint.color = yellow
        segmentPaint.strokeWidth = 2.8f * scale
        gates.segGates.forEach { gate ->
          canvas.drawLine(gate.start.x, gate.start.y, gate.end.x, gate.end.y, segmentPaint)
        }
      }
    }
  }
}
