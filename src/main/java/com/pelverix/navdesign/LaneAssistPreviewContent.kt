/*
 * Renders a fixed column of sample navigation components for a preview, each inside a 361dp-wide
 * row whose background follows the dark flag. The flag is captured at construction and the content
 * is drawn by invoking the instance, so a different theme needs a new instance. Rows are separated
 * by 10dp empty boxes that let the outer column's own background show through as bands between
 * them. Every component receives hard-coded sample data such as lane lists, distances, road names
 * and a 40 percent progress value.
 */
package com.pelverix.navdesign

import com.pelverix.navigation.core.navi.LaneData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList

// Stacks every navigation component on its own themed background for the lane assist preview.
class LaneAssistPreviewContent(private val dark: Boolean) {
    /**
     * Declared as an operator so callers draw the preview with LaneAssistPreviewContent(dark)(),
     * the same pattern used below for FutureDirectionContent. It must be called from a composable
     * context.
     */
    @Composable
    operator fun invoke() {
        // The column's background uses the opposite color to the rows (black when dark is false),
        // and its 12dp vertical padding shows that color above the first row and below the last.
        // The fixed 361dp width matches every row, so no column color appears at the sides.
        Column(
            modifier = Modifier
                .width(361.dp)
                .background(if (!dark) Color.Black else Color.White)
                .padding(horizontal = 0.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The 56dp height minus 12dp padding at top and bottom leaves 32dp for the lane row.
            // Since horizontal padding is zero, fillMaxWidth on the child spans the full 361dp.
            Box(
                modifier = Modifier
                    .width(361.dp)
                    .height(56.dp)
                    .background(if (dark) Color.Black else Color.White)
                    .padding(horizontal = 0.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Three lanes pass false explicitly, while the fourth takes whatever LaneData's
                // default gives for that argument.
                LaneAssist(
                    lanes = listOf(
                        LaneData(R.drawable.lane_straight, false),
                        LaneData(R.drawable.lane_straight, false),
                        LaneData(R.drawable.lane_straight_or_slight_turn_using_slight_turn, false),
                        LaneData(R.drawable.lane_slight_turn_using_slight_turn)
                    ).toImmutableList(),
                    directionSuitable = true,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // This empty 10dp box acts as a spacer. Because nothing is drawn in it, the column's
            // background shows through as a gap between rows.
            Box(modifier = Modifier.height(10.dp))

            Box(
                modifier = Modifier
                    .width(361.dp)
                    .height(56.dp)
                    .background(if (dark) Color.Black else Color.White)
                    .padding(horizontal = 0.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The future slot constructs a FutureDirectionContent with the same flag and
                // invokes it at once, so the nested content shares this preview's theme. That
                // object is built anew each time the slot composes.
                FutureDirection(
                    lane = GuidanceData("100", "Roadname", LaneData(R.drawable.lane_straight_using_straight)),
                    future = { FutureDirectionContent(dark)() },
                    darkTheme = dark
                )
            }

            Box(modifier = Modifier.height(10.dp))

            Box(
                modifier = Modifier
                    .width(361.dp)
                    .height(56.dp)
                    .background(if (dark) Color.Black else Color.White)
                    .padding(horizontal = 0.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // alternativeAction receives a freshly constructed AlternativeAction with no
                // arguments, alongside a fixed sample description.
                Alternative(
                    alternativeDescription = "A faster route is available",
                    alternativeAction = AlternativeAction()
                )
                Box(modifier = Modifier.height(10.dp))
            }

            Box(modifier = Modifier.height(10.dp))

            // This taller 80dp row has no padding, so Rerouting gets the whole area.
            Box(
                modifier = Modifier
                    .width(361.dp)
                    .height(80.dp)
                    .background(if (dark) Color.Black else Color.White),
                contentAlignment = Alignment.TopStart
            ){
                Rerouting(
                    message = "Rerouting..."
                )
            }

            Box(modifier = Modifier.height(10.dp))

            // No height is set here, so the row takes the progress bar's own measured height. The
            // value 40 is sample data.
            Box(
                modifier = Modifier
                    .width(361.dp)
                    .background(if (dark) Color.Black else Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                ProgressBar(
                    percentage = 40
                )
            }

            Box(modifier = Modifier.height(10.dp))

            // Like the row above, this row has no height, so its size comes from
            // ProgressBarNavigation. It receives the same sample percentage for comparison.
            Box(
                modifier = Modifier
                    .width(361.dp)
                    .background(if (dark) Color.Black else Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                ProgressBarNavigation(
                    percentage = 40,
                )
            }

            Box(modifier = Modifier.height(10.dp))

            // This 120dp row has no padding and holds the largest card in the column.
            Box(
                modifier = Modifier
                    .width(361.dp)
                    .height(120.dp)
                    .background(if (dark) Color.Black else Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // The three slots take the held lambdas lambda-8, lambda-9 and lambda-10, while
                // distance, title and lane are sample data.
                Guidance(
                    distance = "950m",
                    title = "Süd Autobahn",
                    lane = LaneData(R.drawable.lane_straight_using_straight),
                    guidanceContent = `ComposableSingletons$DirectionKt`.`lambda-8`,
                    secondaryContent = `ComposableSingletons$DirectionKt`.`lambda-9`,
                    trailingContent = `ComposableSingletons$DirectionKt`.`lambda-10`,
                    darkTheme = dark
                )
            }

            Box(modifier = Modifier.height(10.dp))

            // This row's background uses the same color expression as the other rows rather than
            // the one used by the outer column, so it stands apart from the column backdrop.
            Box(
                modifier = Modifier
                    .width(361.dp)
                    .background(if (dark) Color.Black else Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // Receives the same four lanes as the first row, a highlighted guidance at 920m, a
                // next direction and a fresh DirectionAction. Future is null here, unlike the
                // FutureDirection row above, which supplies a future slot.
                Direction(
                    lanes = listOf(
                        LaneData(R.drawable.lane_straight, false),
                        LaneData(R.drawable.lane_straight, false),
                        LaneData(R.drawable.lane_straight_or_slight_turn_using_slight_turn, false),
                        LaneData(R.drawable.lane_slight_turn_using_slight_turn)
                    ).toImmutableList(),
                    highlightedLane = GuidanceData(
                        distance = "920m",
                        title = "SüdAutobahn",
                        lane = LaneData(R.drawable.lane_straight_using_straight)
                    ),
                    future = null,
                    guidanceAction = DirectionAction(),
                    nextDirection = GuidanceData(
                        distance = "120",
                        title = "Rainbow Boulevard",
                        lane = LaneData(R.drawable.lane_slight_turn_using_slight_turn)
                    ),
                    guidanceContent = `ComposableSingletons$DirectionKt`.`lambda-11`,
                    secondaryContent = `ComposableSingletons$DirectionKt`.`lambda-12`,
                    trailingContent = `ComposableSingletons$DirectionKt`.`lambda-13`,
                    darkTheme = dark
                )

            }

        }
    }
}
