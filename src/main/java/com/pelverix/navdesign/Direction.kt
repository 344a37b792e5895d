/*
 * Draws a navigation direction card and its parts with Jetpack Compose. Direction stacks a
 * lane-assist strip, the main Guidance block, and then an alternative-route prompt, a progress
 * bar, a next-manoeuvre row, a warning and an error, each only when its argument is non-null (or
 * the lane list is non-empty). Lane and turn icons share one inverting colour filter, applied only
 * when isDarkMode is false. LaneAssist and the progress bars store their own pixel width in
 * remembered state from onGloballyPositioned and convert it back to dp with Int.toDp. Because of
 * this, their first composition uses a width of zero and is corrected on the next recomposition.
 * Road signs come in as composable slots from the caller.
 */
package com.pelverix.navdesign

import com.pelverix.navigation.core.navi.LaneData

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.global.ktmCockpit
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.nitro.common.components.NitroButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.immutableListOf

/**
 * A 4x5 matrix that maps each of R, G and B to 255 minus itself and keeps alpha unchanged. For
 * example, an opaque white pixel (255, 255, 255, 255) becomes opaque black (0, 0, 0, 255), and mid
 * grey 128 becomes 127.
 */
val invertedMatrix = ColorMatrix(
    floatArrayOf(
        -1f, 0f, 0f, 0f, 255f,
        0f, -1f, 0f, 0f, 255f,
        0f, 0f, -1f, 0f, 255f,
        0f, 0f, 0f, 1f, 0f
    )
)
/**
 * Built once at top level and shared by every icon in this file. Each icon passes it only when
 * isDarkMode is false and passes null otherwise, so dark mode shows the drawables unfiltered.
 */
val colorFilter = ColorFilter.colorMatrix(invertedMatrix)

/**
 * Shows a label followed by a button in a 40dp-high row. The button text defaults to "Go", and
 * onClick is forwarded unchanged to the button.
 */
@Composable
fun Alternative(
    modifier: Modifier = Modifier,
    text: String, buttonText: String? = "Go",
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(40.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = modifier
                .alpha(0.7f)
                .wrapContentWidth()
                .height(Variables.lineHeightM),
            color = AppTheme.colors.textRegularActive,
            style = MaterialTheme.typography.bodyLarge
        )
        // The Row measures the wrap-width label first, so fillMaxWidth lets the button take
        // whatever width the label leaves over.
        NitroButton(
            modifier = Modifier.Companion.fillMaxWidth(),
            onClick = onClick,
            text = buttonText.orEmpty()
        )
    }
}

/**
 * Builds the whole card as a 361dp-wide Column. Its sections appear in a fixed order that follows
 * the order of the calls below. The only required inputs are guidanceData and alternativeOnClick,
 * and alternativeOnClick is only reachable when alternativeText is non-null.
 */
@Composable
fun Direction(
    modifier: Modifier = Modifier,
    laneAssist: ImmutableList<LaneData> = immutableListOf(),
    guidanceData: GuidanceData,
    alternativeText: String? = null,
    alternativeOnClick: () -> Unit,
    progress: Int? = null,
    futureLaneData: GuidanceData? = null,
    warningData: WarningData? = null,
    errorData: WarningData? = null,
    roadSign1: @Composable () -> Unit = {},
    roadSign2: @Composable () -> Unit = {},
    roadSign3: @Composable () -> Unit = {},
    isDarkMode: Boolean = false
) {
    // Read from LocalConfiguration, so a rotation recomposes the card. In landscape the top
    // corners of the card and of the lane strip become square, while the bottom corners stay 20dp.
    val isLandscape: Boolean =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Column(
        modifier = modifier
            .shadow(
                elevation = 20.dp,
                ambientColor = Color(0x40000000),
                spotColor = Color(0x40000000)
            )
            .background(
                AppTheme.colors.surface, RoundedCornerShape(
                    topStart = if (isLandscape) 0.dp else 20.dp,
                    topEnd = if (isLandscape) 0.dp else 20.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 20.dp
                )
            )
            .width(361.dp)
            .padding(Variables.letterSpacingClose),
        verticalArrangement = Arrangement.spacedBy(Variables.letterSpacingClose, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // The raised-colour strip is always drawn, even with no lanes, so the card keeps its top
        // band either way.
        Box(
            modifier = Modifier
                .background(
                    AppTheme.colors.surfaceRaised, RoundedCornerShape(
                        topStart = if (isLandscape) 0.dp else 20.dp,
                        topEnd = if (isLandscape) 0.dp else 20.dp
                    )
                )
                .fillMaxWidth()
        ) {
            // This guard is what keeps an empty list away from LaneAssist, whose spacing code
            // divides by the lane count.
            if (laneAssist.isNotEmpty())
                LaneAssist(
                    laneAssist = laneAssist,
                    isDarkMode = isDarkMode,
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                )
        }
        // Missing guidance fields fall back to empty text and the straight-lane icon, so Guidance
        // always receives non-null values.
        Guidance(
            distance = guidanceData.distance ?: "",
            roadName = guidanceData.roadName ?: "",
            laneData = guidanceData.laneData ?: LaneData(R.drawable.lane_straight),
            roadSign1 = roadSign1,
            roadSign2 = roadSign2,
            roadSign3 = roadSign3,
            isDarkMode = isDarkMode
        )
        // The alternative prompt appears only when text is supplied. Its background is a fixed
        // dark colour, not a theme colour.
        if (alternativeText != null) {
            Box(
                modifier = Modifier
                    .background(
                        Color(0xFF272727), RoundedCornerShape(
                            bottomEnd = 20.dp,
                            bottomStart = 20.dp
                        )
                    )
                    .fillMaxWidth()
            ) {
                Alternative(modifier = Modifier.padding(vertical = 5.dp),
                    text = alternativeText,
                    onClick = alternativeOnClick
                )
            }
        }
        // Any non-null percentage is passed through as-is; ProgressBar does not clamp it.
        if (progress != null) {
            ProgressBar(percentage = progress)
        }
        if (futureLaneData != null) {
            Box(
                modifier = Modifier
                    .background(
                        AppTheme.colors.surfaceRaised, RoundedCornerShape(
                            bottomEnd = 20.dp,
                            bottomStart = 20.dp
                        )
                    )
                    .fillMaxWidth()
            ) {
                // The road name is injected here as FutureDirection's first sign slot. A null name
                // renders as an empty Text, not as no Text at all.
                FutureDirection(laneData = futureLaneData,
                    roadSign1={
                        Text(
                            text = futureLaneData.roadName?:"",
                            modifier = Modifier
                                .alpha(0.7f)
                                .height(Variables.lineHeightM),
                            color = AppTheme.colors.textRegularActive,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    },
                    isDarkMode = isDarkMode
                )
            }
        }
        // Warnings and errors both use WarningData, and only label and distance are read from it.
        if (warningData != null) {
            Warning(label = warningData.label, distance = warningData.distance)
        }
        if (errorData != null) {
            Error(label = errorData.label, distance = errorData.distance)
        }
    }
}

/**
 * Renders a "Then <icon> onto <sign>" row for the manoeuvre after the current one. The icon falls
 * back to the straight-lane drawable when laneData or its resource is null.
 */
@Composable
fun FutureDirection(
    laneData: GuidanceData,
    modifier: Modifier = Modifier,
    roadSign1: @Composable () -> Unit = {},
    isDarkMode: Boolean = false
) {
    Row(
        modifier = Modifier.Companion
            .height(40.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Then",
            modifier = Modifier.Companion
                .alpha(0.7f)
                .width(38.dp)
                .height(Variables.lineHeightM),
            color = AppTheme.colors.textRegularActive,
            style = MaterialTheme.typography.bodyLarge
        )
        Image(
            painter = painterResource(laneData.laneData?.drawableResId?:R.drawable.lane_straight),
            contentDescription = "image description",
            modifier = Modifier.Companion
                .width(24.dp)
                .height(24.dp),
            colorFilter = if (!isDarkMode) colorFilter else null
        )
        // "onto" is shown only when a road name exists. The roadSign1 slot is still invoked either
        // way, so a caller's slot must handle the empty case itself.
        if (laneData.roadName != null) {
            Text(
                text = "onto",
                modifier = Modifier
                    .alpha(0.7f)
                    .width(38.dp)
                    .height(Variables.lineHeightM),
                color = AppTheme.colors.textRegularActive,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        roadSign1()
    }
}

/**
 * Lays out the current manoeuvre in a 120dp block with 24dp padding. The first row holds the turn
 * icon, the large distance text and a 48x24dp slot for roadSign1. The second row holds the road
 * name, then roadSign2, then a 48dp-wide slot for roadSign3.
 */
@Composable
fun Guidance(
    modifier: Modifier = Modifier,
    distance: String,
    roadName: String,
    laneData: LaneData,
    roadSign1: @Composable () -> Unit = {},
    roadSign2: @Composable () -> Unit = {},
    roadSign3: @Composable () -> Unit = {},
    isDarkMode: Boolean = false
) {
    val horizontalArrangement = Arrangement.Start
    Row(
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(Variables.spacing2, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Variables.spacing1),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(laneData.drawableResId),
                    contentDescription = "turn icon",
                    modifier = modifier
                        .width(40.dp)
                        .height(40.dp),
                    colorFilter = if (!isDarkMode) colorFilter else null
                )
                // SpaceBetween pushes the roadSign1 slot to the far end of the row, so it stays
                // right-aligned whatever the distance text's length.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = distance,
                        style = TextStyle(
                            color = AppTheme.colors.textRegularActive,
                            fontSize = 32.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily.ktmCockpit
                        )
                    )
                    Row(
                        modifier = modifier
                            .width(48.dp)
                            .height(24.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        roadSign1()
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Variables.spacing2),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = roadName,
                        modifier = Modifier
                            .alpha(0.7f)
                            .wrapContentWidth()
                            .height(Variables.lineHeightM),
                        color = AppTheme.colors.textRegularActive,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // roadSign2 sits directly before the fixed-width roadSign3 box, 4dp apart.
                    // Both stay aligned to the end of the row opposite the road name.
                    Row(
                        modifier = modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        roadSign2()
                        Row(
                            modifier = Modifier
                                .width(48.dp)
                                .height(Variables.lineHeightM),
                            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                           roadSign3()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one 28dp icon per lane, with thin dividers between them. The list is typed List<Any?>, but
 * every element is cast to LaneData, so anything else throws ClassCastException. It must also be
 * non-empty, because the callback below divides by laneAssist.size.
 */
@Composable
fun LaneAssist(laneAssist: List<Any?>, isDarkMode: Boolean, modifier: Modifier = Modifier) {
    // This value is recomputed on every layout pass but is never read back in this code; the
    // spacing actually used comes from width.
    val spaceSize = remember { mutableIntStateOf(0) } //Holds Size of Space between items
    val width = remember { mutableIntStateOf(0) }
    // The gap splits each lane's share of the row, width/n, into the 28dp icon plus two equal
    // halves. For example, a 320dp row with 4 lanes gives (80 - 28) / 2 = 26dp. Before the first
    // layout, width is 0 and the gap is (0 - 28) / 2 = -14dp, until the callback stores the real
    // width and triggers recomposition.
    Row(
        modifier = modifier.onGloballyPositioned {
            spaceSize.intValue =
                (it.size.width / laneAssist.size - 28) / 2 //Calculates Spacing
            width.intValue = it.size.width
        }, // Used to calculate Space
        horizontalArrangement = Arrangement.spacedBy(
            (width.intValue.toDp() / laneAssist.size - 28.dp) / 2,
            Alignment.CenterHorizontally
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        laneAssist.forEachIndexed { index, item ->
            Box(
                modifier = Modifier.size(28.dp),
                contentAlignment = Alignment.Center
            ) {
                // A negative x scale mirrors the icon horizontally, so one drawable can serve both
                // left and right variants when shouldFlip is set.
                val laneData = item as LaneData
                Image(
                    painter = painterResource(laneData.drawableResId),
                    contentDescription = "", modifier = Modifier.scale(if (laneData.shouldFlip) -1f else 1f, 1f),
                    colorFilter = if (!isDarkMode) colorFilter else null
                )
            }
            // A divider goes only between lanes, never after the last one. Three lanes therefore
            // produce two dividers, and each divider also takes the spacedBy gap on both sides.
            if(index < laneAssist.size - 1)
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(17.dp)
                    .background(Color.White.copy(alpha = 0.3f))
            )
        }
    }
}

/**
 * Preview with a single straight lane in dark mode, so the icon is drawn without the inverting
 * filter.
 */
@Preview
@Composable
fun LaneAssistPreview() {
    UiTheme(true) {
        NitroTheme(darkTheme = true) {
            LaneAssist(
                laneAssist = listOf(LaneData(R.drawable.lane_straight)),
                isDarkMode = true
            )
        }
    }
}


/**
 * Draws a full-width light track that records its own pixel width, with a darker fill laid over
 * it whose width is width / 100 * percentage. For example, a 300dp
 * track at 40 gives 120dp. The fill stays 0dp until the track's width has been measured.
 */
@Composable
fun ProgressBar(modifier: Modifier = Modifier, percentage: Int) {
    val width = remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .onGloballyPositioned { width.intValue = it.size.width }
            .fillMaxWidth()
            .height(Variables.fontSizeM)
            .background(AppTheme.colors.orange300)
    ) {
    Box(
        modifier = Modifier
            .width((width.intValue.toDp() / 100 * percentage))
            .height(Variables.fontSizeM)
            .background(AppTheme.colors.orange800)
    )
    }
}

/**
 * Stacks a 4dp track, an arrow marker and a 4dp fill, all aligned to the start and vertically
 * centred in a 17dp box. Children of a Box draw in order, so the fill is painted over both the
 * track and the arrow wherever they overlap.
 */
@Composable
fun ProgressBarNavigation(modifier: Modifier = Modifier, percentage: Int) {
    val width = remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(17.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .onGloballyPositioned { width.intValue = it.size.width }
                .fillMaxWidth()
                .height(4.dp)
                .background(AppTheme.colors.orange50))
        // The arrow sits 1dp before the end of the fill. For example, at 50 percent of a 300dp
        // track the fill ends at 150dp and the arrow starts at 149dp.
        Box(
            modifier = Modifier
                .offset(x = ((width.intValue.toDp() / 100 * percentage) - 1.dp))
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Tinting replaces the drawable's colours with the theme's orange300, which matches
            // the fill colour.
            Image(
                painter = painterResource(R.drawable.progress_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = AppTheme.colors.orange300)
            )
        }
        Box(
            modifier = Modifier
                .width((width.intValue.toDp() / 100 * percentage))
                .height(4.dp)
                .background(AppTheme.colors.orange300)
        )
    }
}

/**
 * A single title-styled line of text in an 80dp-high row, for example for a rerouting message. The
 * caller's modifier is applied to both the row and the text.
 */
@Composable
fun Rerouting(modifier: Modifier = Modifier, text: String) {
    Row(
        modifier = modifier
            .height(80.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = modifier
                .wrapContentWidth()
                .height(28.dp),
            color = AppTheme.colors.textRegularActive,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Inside with(density), the call resolves to Density's own Int.toDp rather than to this function,
 * so it converts pixels to dp at the current density; for example, 300px at density 2 gives 150dp.
 * It reads LocalDensity.current, which is why it is marked Composable and can only be called
 * during composition.
 */
@Composable
fun Int.toDp() = with(LocalDensity.current) { this@toDp.toDp() }
