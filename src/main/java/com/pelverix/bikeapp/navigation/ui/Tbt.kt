/*
 * Builds the turn-by-turn banner for active guidance from the first maneuver, an optional preview
 * of the next one, and road shield images. Tbt turns maneuver state into GuidanceData, picks the
 * shields whose references match the current maneuver, and hands everything to the Direction
 * composable. Shield bytes are decoded as SVG by RoadShieldImage.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.pelverix.bikeapp.navigation.util.formatDistance
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.Direction
import com.pelverix.navdesign.GuidanceData
import com.pelverix.navigation.core.navi.LaneData
import com.pelverix.navdesign.isLandscape
import com.pelverix.navigation.core.navi.ManeuverShieldResult
import com.pelverix.navigation.state.navi.ActiveGuidanceState
import kotlinx.collections.immutable.toImmutableList

/**
 * Passes the raw SVG bytes straight to Coil as the request model, decoding them with SvgDecoder
 * and loading them asynchronously.
 */
@Composable
fun RoadShieldImage(shieldIcon: ByteArray) {
    val context = LocalContext.current

    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(shieldIcon)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = "Road Shield",
    )
}

@Composable
fun Tbt(
    activeGuidance: ActiveGuidanceState,
    shields: List<ManeuverShieldResult>,
    modifier: Modifier = Modifier,
) {

    // The maneuver list must not be empty, because first() throws on an empty list; the entry at
    // index 1, if present, is the upcoming maneuver.
    val maneuver = activeGuidance.maneuvers.first()
    val nextManeuver = activeGuidance.maneuvers.getOrNull(1)

    val context = LocalContext.current
    // The current maneuver's remaining distance is formatted rounded, and its icon resource
    // becomes the lane data when one exists.
    val guidanceData =
        GuidanceData(
            distance =
                maneuver.remainingDistance
                    ?.let {
                        formatDistance(
                            it,
                            appendUnit = true,
                            context,
                        )
                    }?.toString().orEmpty(),
            roadName = maneuver.primary.text,
            laneData = maneuver.primary.iconResource?.let { LaneData(it) },
        )
    // The next maneuver is previewed only when it is at most 1000 m away in total and the current
    // one has at most 500 m left, with null distances counting as 0. For example, 800 and 300 show
    // a preview, while 800 and 600 do not.
    var nextGuidanceData: GuidanceData? = null
    if (nextManeuver != null) {
        if ((nextManeuver.totalDistance ?: 0.0) <= 1000.0 &&
            (maneuver.remainingDistance ?: 0.0) <= 500.0
        ) {
            val laneData = nextManeuver.primary.iconResource
                ?.let { LaneData(it) }
            // A preview is built only when the next maneuver has an icon, so a maneuver without
            // one never shows a preview.
            if (laneData != null) {
                // When exactly two maneuvers remain, the preview is created without text.
                nextGuidanceData = GuidanceData(
                    distance = nextManeuver.remainingDistance
                        ?.let { formatDistance(it, appendUnit = true, context = LocalContext.current) }
                        ?.toString().orEmpty(),
                    roadName = if (activeGuidance.maneuvers.size == 2) null else nextManeuver.primary.text,
                    laneData = laneData,
                )
            }
        }
    }

    val configuration = LocalConfiguration.current
    val landScape = isLandscape()

    // In landscape the banner is fixed at 360dp wide, with 16dp start padding and no top or end
    // padding. In portrait it spans the screen width with 10dp padding on those sides. Bottom
    // padding is always 10dp.
    Box(
        modifier =
            modifier
                .width(
                    when (landScape) {
                        true -> 360.dp
                        else -> configuration.screenWidthDp.dp
                    },
                ).wrapContentHeight()
                .padding(
                    start =
                        if (landScape) {
                            16.dp
                        } else {
                            10.dp
                        },
                    top =
                        if (landScape) {
                            0.dp
                        } else {
                            10.dp
                        },
                    end =
                        if (landScape) {
                            0.dp
                        } else {
                            10.dp
                        },
                    bottom = 10.dp,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each lane-assist entry is mapped to LaneData, keeping its drawable and its flip flag.
        Direction(
            modifier = Modifier.fillMaxWidth(),
            laneAssist = maneuver.laneAssist
                .map { LaneData(it.drawableResId, it.shouldFlip) }
                .toImmutableList(),
            guidanceData = guidanceData,
            alternativeOnClick = {},
            futureLaneData = nextGuidanceData,
            isDarkMode = isDarkMode(),
            roadSign1 = {
                if(maneuver.primary.shieldRefs.isNotEmpty() && shields.isNotEmpty()){
                    // Shields are matched by reference and duplicates are removed. They keep the
                    // order of the shields list, not the order of shieldRefs. The first match
                    // fills roadSign1, the second fills roadSign2, and the third
                    // fills roadSign3.
                    val neededShields = shields.filter { maneuver.primary.shieldRefs.contains(it.shieldReference) }.distinct()
                    if(neededShields.isNotEmpty()) {
                        RoadShieldImage(neededShields[0].byteArray ?: return@Direction)
                    }
                }
            },
            roadSign3 = {
                if(maneuver.primary.shieldRefs.isNotEmpty() && shields.isNotEmpty()){
                    val neededShields = shields.filter { maneuver.primary.shieldRefs.contains(it.shieldReference) }.distinct()
                    // The third match is drawn only when at least three shields match.
                    if(neededShields.isNotEmpty() && neededShields.size > 2) {
                        RoadShieldImage(neededShields[2].byteArray ?: return@Direction)
                    }
                }
            },
            roadSign2 = {
                if(maneuver.primary.shieldRefs.isNotEmpty() && shields.isNotEmpty()){
                    val neededShields = shields.filter { maneuver.primary.shieldRefs.contains(it.shieldReference) }.distinct()
                    // The second match is drawn only when at least two shields match.
                    if(neededShields.isNotEmpty() && neededShields.size > 1) {
                        RoadShieldImage(neededShields[1].byteArray ?: return@Direction)
                    }
                }
            },
        )
    }
}

/**
 * Splits the trimmed text on runs of whitespace and rejoins the first two words with single
 * spaces, so "  Main   Street North" becomes "Main Street".
 */
fun getFirstTwoWords(input: String): String {
    val trimmed = input.trim()
    val words = trimmed.split("\\s+".toRegex())
    return words.take(2).joinToString(" ")
}
