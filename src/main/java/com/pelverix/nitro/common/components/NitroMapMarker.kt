/*
 * Turns map marker specs (departure, arrival, intermediate, point-of-interest, pin) into Android
 * Bitmaps by drawing Compose painters off-screen. Each public builder reads theme colors, icons
 * and density from composition locals, converts a size enum to a pixel container, and picks a
 * vector background shape: circle, capsule, rotated rounded square or pin outline. A painter then
 * draws that background and an icon or text on top, and renderToBitmap draws the painter into a
 * fresh ARGB bitmap of exactly the container size. A new bitmap is rendered on every call.
 */
package com.pelverix.nitro.common.components

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.NitroIcon
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Pin containers are taller than wide so the pointed tail fits below the round head.
 */
private fun NitroMapPinSize.toContainerSize(): DpSize {
  return when (this) {
    NitroMapPinSize.LARGE -> DpSize(40.dp, 45.dp)
    NitroMapPinSize.MEDIUM -> DpSize(20.dp, 22.dp)
  }
}

/**
 * Pin icon sizes leave a margin inside the pin width, e.g. LARGE puts a 24dp icon in 40dp, 8dp on
 * each side.
 */
private fun NitroMapPinSize.toIconSize(): Dp {
  return when (this) {
    NitroMapPinSize.LARGE -> 24.dp
    NitroMapPinSize.MEDIUM -> 12.dp
  }
}

/**
 * Composable because it reads the typography from the composition local.
 */
@Composable
private fun NitroMapPinSize.toTextStyle(): TextStyle {
  return when (this) {
    NitroMapPinSize.LARGE -> LocalNitroTypography.current.labelLarge
    NitroMapPinSize.MEDIUM -> LocalNitroTypography.current.labelSmall
  }
}

/**
 * Icon sizes scale with the marker size: 24, 12 and 8dp inside containers of 40, 20 and 14dp.
 */
private fun NitroMapMarkerSize.toIconSize(): Dp {
  return when (this) {
    NitroMapMarkerSize.LARGE -> 24.dp
    NitroMapMarkerSize.MEDIUM -> 12.dp
    NitroMapMarkerSize.SMALL -> 8.dp
  }
}

/**
 * LARGE is a square for the circle background; MEDIUM is 24x20 to match the capsule viewport built
 * by buildRoundedRectVector.
 */
private fun NitroMapIntermediateMarkerSize.toContainerSize(): DpSize =
    when (this) {
      NitroMapIntermediateMarkerSize.LARGE -> DpSize(40.dp, 40.dp)
      NitroMapIntermediateMarkerSize.MEDIUM -> DpSize(24.dp, 20.dp)
    }

private fun NitroMapDepartureSize.toIconSize(): Dp =
    when (this) {
      NitroMapDepartureSize.MEDIUM -> 12.dp
      NitroMapDepartureSize.SMALL -> 8.dp
    }

private fun NitroMapMarkerSize.toContainerSize(): Dp =
    when (this) {
      NitroMapMarkerSize.LARGE -> 40.dp
      NitroMapMarkerSize.MEDIUM -> 20.dp
      NitroMapMarkerSize.SMALL -> 14.dp
    }

private fun NitroMapDepartureSize.toContainerSize(): Dp =
    when (this) {
      NitroMapDepartureSize.MEDIUM -> 20.dp
      NitroMapDepartureSize.SMALL -> 14.dp
    }

@Composable
private fun NitroMapIntermediateMarkerSize.toTextStyle(): TextStyle =
    when (this) {
      NitroMapIntermediateMarkerSize.LARGE -> LocalNitroTypography.current.labelLarge
      NitroMapIntermediateMarkerSize.MEDIUM -> LocalNitroTypography.current.labelSmall
    }

/**
 * Builds a filled, stroked circle in a 42x42 viewport, later scaled to whatever size the painter
 * is drawn at.
 */
private fun buildCircleBackgroundVector(
    fill: Color,
    stroke: Color,
    strokeWidth: Float = 1f,
    name: String = "circle_bg",
): ImageVector {
  fun PathBuilder.circlePath() {
    val cx = 21f
    val cy = 21f
    // The radius is pulled in by half the stroke so the outer edge of the stroke stays inside the
    // viewport; with strokeWidth 1, r = 20.5 and the stroke reaches exactly 0 and 42.
    val r = 21f - (strokeWidth / 2f)
    moveTo(cx, cy - r)
    // Two half arcs, top to bottom and back to top, make the full circle, because a single arc
    // cannot start and end at the same point.
    arcTo(r, r, 0f, isMoreThanHalf = true, isPositiveArc = true, cx, cy + r)
    arcTo(r, r, 0f, isMoreThanHalf = true, isPositiveArc = true, cx, cy - r)
    close()
  }

  return ImageVector.Builder(name, 42.dp, 42.dp, 42f, 42f)
      .path(
          fill = SolidColor(fill),
          stroke = SolidColor(stroke),
          strokeLineWidth = strokeWidth,
      ) {
        circlePath()
      }
      .build()
}

/**
 * Builds the pin outline in a 42x48 viewport, which is taller than the circle's so the tail has
 * room below the head.
 */
private fun buildUnionBackgroundVector(
    fill: Color,
    stroke: Color,
    strokeWidth: Float = 1f,
    name: String = "union_bg",
): ImageVector {
  // Pin outline: a rounded head tapering to a point at the bottom.
  fun PathBuilder.unionPath() {
    // Starts at the top centre; the 0.5 offset keeps a 1-unit stroke inside the viewport edge.
    moveTo(21f, 0.5f)

    curveTo(32.3244f, 0.5f, 41.5f, 9.72934f, 41.5f, 21.1084f)
    curveTo(41.4999f, 29.1685f, 36.8962f, 36.1468f, 30.1885f, 39.5332f)
    curveTo(28.3656f, 40.4535f, 26.6196f, 41.4393f, 25.2354f, 42.8311f)

    // These short straight segments form the tip of the pin near the bottom centre.
    lineTo(21.7334f, 46.3525f)
    lineTo(21.3789f, 46.709f)
    lineTo(21.0244f, 46.3525f)
    lineTo(18.1045f, 43.416f)

    curveTo(
        16.5551f,
        41.8583f,
        14.5606f,
        40.8143f,
        12.4834f,
        39.8594f)
    // The curves on the left side mirror the right side back up to the start point.
    curveTo(5.41269f, 36.6087f, 0.50007f, 29.435f, 0.5f, 21.1084f)
    curveTo(0.5f, 9.72934f, 9.67562f, 0.5f, 21f, 0.5f)
    close()
  }
    return ImageVector.Builder(name, 42.dp, 48.dp, 42f, 48f)
        .path(
            fill = SolidColor(fill),
            stroke = SolidColor(stroke),
            strokeLineWidth = strokeWidth,
        ) {
            unionPath()
        }
        .build()
}

/**
 * Builds a rounded rectangle in a 24x20 viewport; with the default huge corner radius it becomes a
 * capsule.
 */
fun buildRoundedRectVector(
    fill: Color,
    stroke: Color,
    strokeWidth: Float = 1f,
    cornerRadius: Dp = 1000.dp,
): ImageVector {
  fun PathBuilder.rectPath() {
    val w = 24f
    val h = 20f
    val cx = 12f
    val cy = 10f

    // Edges are inset by half the stroke on each side; with strokeWidth 1 the box runs 0.5..23.5
    // by 0.5..19.5.
    val left = (cx - (w / 2f)) + (strokeWidth / 2f)
    val top = (cy - (h / 2f)) + (strokeWidth / 2f)
    val right = (cx + (w / 2f)) - (strokeWidth / 2f)
    val bottom = (cy + (h / 2f)) - (strokeWidth / 2f)

    // Corner radius is limited to half of the shorter side, which yields a capsule.
    val rr = cornerRadius.value.coerceIn(0f, min(((right - left) / 2f), ((bottom - top) / 2f)))

    // Traces clockwise from the top edge, with one quarter arc at each corner; an rr of 0 gives
    // sharp corners.
    moveTo(left + rr, top)
    lineTo(right - rr, top)
    arcTo(
        horizontalEllipseRadius = rr,
        verticalEllipseRadius = rr,
        theta = 0f,
        isMoreThanHalf = false,
        isPositiveArc = true,
        x1 = right,
        y1 = top + rr,
    )
    lineTo(right, bottom - rr)
    arcTo(
        horizontalEllipseRadius = rr,
        verticalEllipseRadius = rr,
        theta = 0f,
        isMoreThanHalf = false,
        isPositiveArc = true,
        x1 = right - rr,
        y1 = bottom,
    )
    lineTo(left + rr, bottom)
    arcTo(
        horizontalEllipseRadius = rr,
        verticalEllipseRadius = rr,
        theta = 0f,
        isMoreThanHalf = false,
        isPositiveArc = true,
        x1 = left,
        y1 = bottom - rr,
    )
    lineTo(left, top + rr)
    arcTo(
        horizontalEllipseRadius = rr,
        verticalEllipseRadius = rr,
        theta = 0f,
        isMoreThanHalf = false,
        isPositiveArc = true,
        x1 = left + rr,
        y1 = top,
    )
    close()
  }

  return ImageVector.Builder(name = "RoundedRectVector", defaultWidth = 24.dp, defaultHeight = 20.dp, viewportWidth = 24f, viewportHeight = 20f)
      .path(
          fill = SolidColor(fill),
          stroke = SolidColor(stroke),
          strokeLineWidth = strokeWidth,
      ) {
        rectPath()
      }
      .build()
}

/**
 * Builds a small rounded square turned 45 degrees into a diamond, scaled so its stroked corners
 * fit in a 12x12 viewport.
 */
fun buildRotatedRoundedSquareVector(
    fill: Color,
    stroke: Color,
    strokeWidth: Float = 1f,
    name: String = "rounded_square_12_rot45",
): ImageVector {
  val viewport = 12f
  val base = viewport.dp

  // The square's side is the viewport minus the stroke, divided by sqrt(2), so its diagonal after
  // rotation equals that length; with strokeWidth 1, side is 7.778, halfDiagonal is 3.889, l =
  // 2.111 and r = 9.889.
  val halfDiagonal = ((viewport - strokeWidth) / sqrt(2.0)).toFloat() / 2f
  val l = (viewport / 2f) - halfDiagonal
  val r = (viewport / 2f) + halfDiagonal

  // Corner radius is 2, limited to half the side so the arcs of neighbouring corners cannot
  // overlap.
  val radius = min(2f, halfDiagonal)

  fun PathBuilder.squirclePath() {
    moveTo(l + radius, l)
    lineTo(r - radius, l)
    arcTo(radius, radius, 0f, false, true, r, l + radius)
    lineTo(r, r - radius)
    arcTo(radius, radius, 0f, false, true, r - radius, r)
    lineTo(l + radius, r)
    arcTo(radius, radius, 0f, false, true, l, r - radius)
    lineTo(l, l + radius)
    arcTo(radius, radius, 0f, false, true, l + radius, l)
    close()
  }

  // Rotation is applied by a group pivoting on the viewport centre, so the path can be written as
  // an upright square.
  return ImageVector.Builder(name = name, defaultWidth = base, defaultHeight = base, viewportWidth = viewport, viewportHeight = viewport).group(
      pivotX = viewport / 2f,
      pivotY = viewport / 2f,
      rotate = 45f,
  ) {
    path(
        fill = SolidColor(fill),
        stroke = SolidColor(stroke),
        strokeLineWidth = strokeWidth,
    ) {
      squirclePath()
    }
  }.build()
}

/**
 * Makes a painter that draws a background vector scaled to the full draw size and a resource icon
 * on top, centred horizontally.
 */
@Composable
private fun getBackgroundWithIconPainter(
    vector: ImageVector,
    icon: NitroIcon,
    iconColor: Color,
    iconSizeDp: Dp,
    fillRatio: Float = 0f,
): Painter {
  val backgroundPainter = rememberVectorPainter(image = vector)
  val iconPainter = painterResource(icon.drawableRes)
  val density = LocalDensity.current

  return object : Painter() {
    /**
     * Reports the vector's default dp numbers taken as raw floats, e.g. 42x42 for the circle.
     */
    override val intrinsicSize: Size =
        Size(vector.defaultWidth.value, vector.defaultHeight.value)

    override fun DrawScope.onDraw() {
      with(backgroundPainter) { draw(size, alpha = 1f) }

      val minDim = min(size.width, size.height)
      // The icon is converted from dp with the composition's density and never exceeds the smaller
      // side of the draw area.
      val desiredIconPx = with(density) { iconSizeDp.toPx() }.coerceAtMost(minDim)

      val dx = (size.width - desiredIconPx) / 2f
      // A fillRatio of 0 centres the icon vertically; larger values move it up.
      val dy = (size.height - desiredIconPx) / (fillRatio + 2f)

      // Color.Unspecified keeps the drawable's own colors; any other color tints the whole icon.
      val colorFilter =
          if (iconColor == Color.Unspecified) null else ColorFilter.tint(iconColor)

      // The canvas save and restore undo the translation, and the draw context size is captured
      // and written back so whatever the icon draw does to it does not outlive this block.
      val oldSize = drawContext.size
      drawContext.canvas.save()
      try {
        drawContext.transform.translate(dx, dy)
        with(iconPainter) { draw(size = Size(desiredIconPx, desiredIconPx), alpha = 1f, colorFilter = colorFilter) }
      } finally {
        drawContext.canvas.restore()
        drawContext.size = oldSize
      }
    }
  }
}

/**
 * Makes a painter for a label marker: a circle for LARGE or a capsule for MEDIUM, with the text
 * centred in the background.
 */
@Composable
private fun getBackgroundWithTextPainter(
    stroke: Color = LocalNitroColors.current.opacitiesB2W20,
    fill: Color = LocalNitroColors.current.markerIntermediateBackground,
    text: String,
    size: NitroMapIntermediateMarkerSize,
    fillRatio: Float = 0f,
): Painter {

  // Style and theme values are read here in composition because onDraw runs outside it and cannot
  // read composition locals.
  val textStyle = size.toTextStyle()
  val colors = LocalNitroColors.current
  val measures = LocalNitroMeasures.current

  val vector = when (size) {
    NitroMapIntermediateMarkerSize.LARGE -> buildCircleBackgroundVector(fill, stroke)
    NitroMapIntermediateMarkerSize.MEDIUM -> buildRoundedRectVector(fill, stroke, cornerRadius = measures.radiusRounded)
  }

  val backgroundPainter = rememberVectorPainter(image = vector)
  val textMeasurer = rememberTextMeasurer()

  return object : Painter() {
    override val intrinsicSize: Size =
        Size(vector.defaultWidth.value, vector.defaultHeight.value)

    override fun DrawScope.onDraw() {
      with(backgroundPainter) { draw(this@onDraw.size, alpha = 1f) }

      // Text is measured on every draw and centred from its measured pixel size; text wider than
      // the shape gets a negative x and overflows on both sides evenly.
      val measured = textMeasurer.measure(text = text, style = textStyle)
      val textSize = measured.size.toSize()

      val topLeft = Offset((this.size.width - textSize.width) / 2f, (this.size.height - textSize.height) / 2f)

      drawText(textLayoutResult = measured, color = colors.markerIntermediateContent, topLeft = topLeft)
    }
  }
}

/**
 * Like the text background painter, but always on the pin outline and with the text raised into
 * the round head.
 */
@Composable
private fun getUnionWithTextPainter(
    stroke: Color = LocalNitroColors.current.opacitiesB2W20,
    fill: Color = LocalNitroColors.current.markerIntermediateBackground,
    text: String,
    size: NitroMapPinSize,
    fillRatio: Float = 0f,
): Painter {

  val textStyle = size.toTextStyle()
  val colors = LocalNitroColors.current

  val vector = buildUnionBackgroundVector(fill, stroke)
  val backgroundPainter = rememberVectorPainter(image = vector)
  val textMeasurer = rememberTextMeasurer()

  return object : Painter() {
    override val intrinsicSize: Size =
        Size(vector.defaultWidth.value, vector.defaultHeight.value)

    override fun DrawScope.onDraw() {
      with(backgroundPainter) { draw(this@onDraw.size, alpha = 1f) }

      val measured = textMeasurer.measure(text = text, style = textStyle)
      val textSize = measured.size.toSize()

      // Text sits slightly above centre, inside the round head of the pin.
      val topLeft = Offset((this.size.width - textSize.width) / 2f, (this.size.height - textSize.height) / 2.4f)

      drawText(textLayoutResult = measured, color = colors.markerIntermediateContent, topLeft = topLeft)
    }
  }
}

/**
 * Departure marker: a circle with a right-arrow icon, in a square bitmap of the container size.
 */
@Composable
fun nitroMapDepartureBitmap(size: NitroMapDepartureSize = NitroMapDepartureSize.MEDIUM): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current
  val icons = LocalNitroIcons.current

  // roundToPx rounds to whole pixels, so at density 2.625 a 20dp container becomes 53px.
  val containerSizePx = with(density) { size.toContainerSize().roundToPx() }

  val vector = buildCircleBackgroundVector(colors.waypointDepartureBackground, colors.opacitiesB2W20)

  val painter = getBackgroundWithIconPainter(
      vector = vector,
      icon = icons.navigationRightArrow,
      iconColor = colors.waypointDepartureContent,
      iconSizeDp = size.toIconSize(),
  )

  return renderToBitmap(painter = painter, widthPx = containerSizePx, heightPx = containerSizePx, density = density)
}

/**
 * Arrival marker: a flag icon on a circle for MEDIUM or on a diamond for SMALL.
 */
@Composable
fun nitroMapArrivalBitmap(size: NitroMapDepartureSize = NitroMapDepartureSize.MEDIUM): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current
  val icons = LocalNitroIcons.current

  // Uses the arrival container sizes, where SMALL is 17dp instead of the departure's 14dp, giving
  // the diamond more room.
  val containerSizePx = with(density) { size.toArrivalContainerSize().roundToPx() }

  val vector = when (size) {
    NitroMapDepartureSize.MEDIUM -> buildCircleBackgroundVector(
        colors.waypointArrivalBackground,
        colors.opacitiesB2W20
    )

    NitroMapDepartureSize.SMALL -> buildRotatedRoundedSquareVector(
        colors.waypointArrivalBackground,
        colors.opacitiesB2W20
    )
  }

  val painter = getBackgroundWithIconPainter(
      vector = vector,
      icon = icons.mapFlagArrival,
      iconColor = colors.markerArrivalContent,
      iconSizeDp = size.toIconSize()
  )

  return renderToBitmap(painter = painter, widthPx = containerSizePx, heightPx = containerSizePx, density = density)
}

/**
 * Only the SMALL size differs from the departure container sizes.
 */
private fun NitroMapDepartureSize.toArrivalContainerSize(): Dp =
    when (this) {
      NitroMapDepartureSize.MEDIUM -> 20.dp
      NitroMapDepartureSize.SMALL -> 17.dp
    }

/**
 * Numbered or labelled intermediate marker; the text is drawn as given, with no length limit.
 */
@Composable
fun nitroMapIntermediateMarkerBitmap(text: String, size: NitroMapIntermediateMarkerSize = NitroMapIntermediateMarkerSize.LARGE): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current

  // Width and height are rounded separately, so the MEDIUM 24x20dp capsule keeps its aspect only
  // to the nearest pixel.
  val containerWidthPx = with(density) { size.toContainerSize().width.roundToPx() }
  val containerHeightPx = with(density) { size.toContainerSize().height.roundToPx() }

  val painter = getBackgroundWithTextPainter(
      stroke = colors.opacitiesB2W20,
      fill = colors.markerIntermediateBackground,
      text = text,
      size = size,
  )

  return renderToBitmap(painter = painter, widthPx = containerWidthPx, heightPx = containerHeightPx, density = density)
}

/**
 * Icon form of the intermediate marker, always at the MEDIUM marker size: a 12dp icon in a 20dp
 * circle.
 */
@Composable
fun nitroMapIntermediateMarkerBitmap(icon: NitroIcon = LocalNitroIcons.current.interfaceLocation, iconColor: Color = LocalNitroColors.current.waypointIntermediateContent): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current
  val size = NitroMapMarkerSize.MEDIUM

  val containerSizePx = with(density) { size.toContainerSize().roundToPx() }

  val vector = buildCircleBackgroundVector(colors.waypointIntermediateBackground, colors.opacitiesB2W20)

  val painter = getBackgroundWithIconPainter(
      vector = vector,
      icon = icon,
      iconColor = iconColor,
      iconSizeDp = size.toIconSize(),
  )

  return renderToBitmap(painter = painter, widthPx = containerSizePx, heightPx = containerSizePx, density = density)
}

/**
 * Label on a pin outline; the bitmap is taller than wide to hold the pin's tail.
 */
@Composable
fun nitroMapIntermediatePinBitmap(text: String, size: NitroMapPinSize = NitroMapPinSize.LARGE): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current

  val containerWidthPx = with(density) { size.toContainerSize().width.roundToPx() }
  val containerHeightPx = with(density) { size.toContainerSize().height.roundToPx() }

  val painter = getUnionWithTextPainter(
      stroke = colors.opacitiesB2W20,
      fill = colors.markerIntermediateBackground,
      text = text,
      size = size,
  )

  return renderToBitmap(painter = painter, widthPx = containerWidthPx, heightPx = containerHeightPx, density = density)
}

/**
 * Point-of-interest marker in a circle, with background color, icon and icon tint taken from the
 * category style.
 */
@Composable
fun nitroMapPoiMarkerBitmap(categories: NitroPoiCategories = NitroPoiCategories.PIN, size: NitroMapMarkerSize = NitroMapMarkerSize.LARGE): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current

  val containerSizePx = with(density) { size.toContainerSize().roundToPx() }

  val style = categories.toStyle()

  val vector = buildCircleBackgroundVector(style.backgroundColor, colors.opacitiesB2W20)

  val painter = getBackgroundWithIconPainter(
      vector = vector,
      icon = style.iconRes,
      iconColor = style.iconColor,
      iconSizeDp = size.toIconSize(),
  )

  return renderToBitmap(painter = painter, widthPx = containerSizePx, heightPx = containerSizePx, density = density)
}

/**
 * Point-of-interest marker on a pin outline; fillRatio 0.5 lifts the icon toward the round head.
 */
@Composable
fun nitroMapPoiPinBitmap(categories: NitroPoiCategories = NitroPoiCategories.PIN, size: NitroMapPinSize = NitroMapPinSize.LARGE,): Bitmap {
  val density = LocalDensity.current
  val colors = LocalNitroColors.current

  val containerWidthPx = with(density) { size.toContainerSize().width.roundToPx() }
  val containerHeightPx = with(density) { size.toContainerSize().height.roundToPx() }

  val style = categories.toStyle()

  val vector = buildUnionBackgroundVector(style.backgroundColor, colors.opacitiesB2W20)

  val painter = getBackgroundWithIconPainter(
      vector = vector,
      icon = style.iconRes,
      iconColor = style.iconColor,
      iconSizeDp = size.toIconSize(),
      fillRatio = 0.5f,
  )

  return renderToBitmap(painter = painter, widthPx = containerWidthPx, heightPx = containerHeightPx, density = density)
}

/**
 * Maps each category to its background color, content color and icon from the theme; PIN uses the
 * fallback colors with a location icon.
 */
@Composable
private fun NitroPoiCategories.toStyle(): PoiCategoryStyle {
  val c = LocalNitroColors.current
  val i = LocalNitroIcons.current

  return when (this) {
    NitroPoiCategories.WORK -> PoiCategoryStyle(c.markerPoiWorkBackground, c.markerPoiWorkContent, i.businessWork)
    NitroPoiCategories.HOME -> PoiCategoryStyle(c.markerPoiHomeBackground, c.markerPoiHomeContent, i.navigationHome)

    NitroPoiCategories.PIN -> PoiCategoryStyle(c.markerPoiFallbackBackground, c.markerPoiFallbackContent, i.interfaceLocation)
    NitroPoiCategories.PARKING -> PoiCategoryStyle(c.markerPoiParkingBackground, c.markerPoiParkingContent, i.publicAmenitiesParking)
    NitroPoiCategories.COMMERCIAL -> PoiCategoryStyle(c.markerPoiCommercialBackground, c.markerPoiCommercialContent, i.publicAmenitiesHotel)
    NitroPoiCategories.EDUCATION -> PoiCategoryStyle(c.markerPoiEducationBackground, c.markerPoiEducationContent, i.publicAmenitiesSchool)
    NitroPoiCategories.ENTERTAINMENT -> PoiCategoryStyle(c.markerPoiEntertainmentBackground, c.markerPoiEntertainmentContent, i.publicAmenitiesNightClub)
    NitroPoiCategories.FOOD_DRINK -> PoiCategoryStyle(c.markerPoiFoodBackground, c.markerPoiFoodContent, i.publicAmenitiesRestaurant)
    NitroPoiCategories.MEDICAL -> PoiCategoryStyle(c.markerPoiMedicalBackground, c.markerPoiMedicalContent, i.publicAmenitiesHospital)
    NitroPoiCategories.SPORT -> PoiCategoryStyle(c.markerPoiSportBackground, c.markerPoiSportContent, i.publicAmenitiesGym)
    NitroPoiCategories.STORES -> PoiCategoryStyle(c.markerPoiStoresBackground, c.markerPoiStoresContent, i.businessStore)
    NitroPoiCategories.PARKS -> PoiCategoryStyle(c.markerPoiParksBackground, c.markerPoiParksContent, i.publicAmenitiesPark)
    NitroPoiCategories.OFFICIAL -> PoiCategoryStyle(c.markerPoiOfficialBackground, c.markerPoiOfficialContent, i.publicAmenitiesGovernment)
  }
}

/**
 * Draws a painter into a new ARGB_8888 bitmap of exactly widthPx by heightPx, keeping an alpha
 * channel for the area outside the shapes, using the given density and left-to-right layout.
 */
private fun renderToBitmap(painter: Painter, widthPx: Int, heightPx: Int, density: Density): Bitmap {
  val bitmap = ImageBitmap(width = widthPx, height = heightPx, config = ImageBitmapConfig.Argb8888)
  val canvas = Canvas(bitmap)
  val sceneScope = CanvasDrawScope()
  val drawSize = Size(widthPx.toFloat(), heightPx.toFloat())
  val layoutDirection = LayoutDirection.Ltr

  // The scope's density, layout direction, canvas and size are pointed at the bitmap for the draw
  // and then put back, so painters see a draw area matching the bitmap.
  sceneScope.draw(density, layoutDirection, canvas, drawSize) {
    // Save and restore keep any transform a painter leaves on the canvas from outliving the draw.
    canvas.save()
    with(painter) { draw(size = drawSize, alpha = 1f, colorFilter = null) }
    canvas.restore()
  }

  // The Android bitmap is backed by the same pixels the painter just drew.
  return bitmap.asAndroidBitmap()
}
