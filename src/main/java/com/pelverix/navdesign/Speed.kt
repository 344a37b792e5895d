/*
 * Draws a speed widget for a navigation screen with Jetpack Compose: a round badge with the
 * current speed and its unit, plus an optional speed-limit sign in either a red-ring style or a
 * white rectangular style. SpeedInfo is the entry point. It picks CurrentSpeedInfo (badge plus
 * sign) or OverSpeedInfo (a large red-ring limit only) from which inputs are null, the
 * showOnlyOverSpeed flag and isTooFast. isTooFast converts both speeds to metres per second, so
 * the current speed and the limit may use different units. The composables keep no state and read
 * only their parameters and theme locals, and the previews at the end show three input
 * combinations.
 */
package com.pelverix.navdesign

import com.pelverix.navigation.core.navi.SpeedLimitShield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.global.ktmCockpit
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navdesign.theme.UiTheme
import kotlin.math.roundToInt

/**
 * SpeedLimitMutcd - MUTCD (Manual Uniform Traffic Control Devices) speed limit sign component
 *
 * @param speedLimit The speed limit value to display
 * @param modifier Modifier for the component
 */
@Composable
fun SpeedLimitMutcd(
    speedLimit: Int, modifier: Modifier = Modifier
) {
    // The typography set comes from the LocalNitroTypography composition local, so the sign
    // follows whatever theme encloses it.
    val typography = LocalNitroTypography.current

    // The plate is a fixed 48 by 52 dp white rectangle. The black border is inset 1 dp with a 3 dp
    // corner, so it follows the plate's 4 dp outer corner.
    Box(
        modifier = modifier
            .size(width = 48.dp, height = 52.dp)
            .background(Color.White, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Border inside the main background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp))
        )
        // The font size depends on how many digits the value has: 100 becomes "100", length 3, and
        // gets 24 sp so it fits the 48 dp width, while 65 gets 34 sp. The parent Box's
        // contentAlignment centres the text on the plate.
        Text(
            text = "$speedLimit",
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = typography.bodyLargeRegular.copy(
                fontSize = if ("$speedLimit".length == 3) 24.sp else 34.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )
    }
}

/**
 * Draws a circular sign: a 48 dp red disc with a 36 dp white disc on top, which leaves a 6 dp red
 * ring. The 89 dp corner radius is larger than half of every size used, so each shape is fully
 * round.
 */
@Composable
fun SpeedLimitVienna(
    speedLimit: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(contentAlignment = Alignment.TopCenter) {
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .width(48.dp)
                    .background(Color(0xFFE20613), RoundedCornerShape(89.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Box draws its children in order, so this white disc must come before the Column
                // or it would hide the number.
                Box(
                    modifier = Modifier
                        .height(36.dp)
                        .width(36.dp)
                        .background(Color.White, RoundedCornerShape(89.dp))
                )
                // The Column is as wide as the disc and centres the number horizontally. Because
                // the Column wraps its height, the parent's Center alignment puts it in the middle
                // vertically.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "$speedLimit",
                        style = TextStyle(
                            fontSize = 19.sp,
                            fontWeight = FontWeight(700),
                            color = Color.Black,
                            lineHeight = 22.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Emits the speed badge and, after it, the limit sign as siblings in the caller's layout, so the
 * sign is drawn on top. The modifier reaches only the badge: in SpeedInfo the 40 dp y offset moves
 * the badge down while the sign stays at the top.
 */
@Composable
fun CurrentSpeedInfo(
    currentSpeed: Float?,
    currentSpeedUnit: SpeedInfoUnit,
    speedLimit: Float?,
    speedLimitUnit: SpeedInfoUnit?,
    shield: SpeedLimitShield,
    modifier: Modifier = Modifier
) {
    currentSpeedUnit.let {
        // isTooFast returns false when the limit, its unit or the current speed is null, so the
        // number then stays in the theme colour.
        val tooFast = isTooFast(currentSpeed, currentSpeedUnit, speedLimit, speedLimitUnit)
        Box(contentAlignment = Alignment.TopCenter) {
            // With no current speed the badge is skipped entirely and only the limit sign below
            // can appear.
            if (currentSpeed != null) {
                Box(
                    modifier = modifier
                        .height(64.dp)
                        .width(64.dp)
                        .background(
                            AppTheme.colors.surface,
                            RoundedCornerShape(89.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // roundToInt rounds to the nearest whole number, with halves going up:
                        // 94.5 shows as 95 and 94.4 as 94. The number turns red only when the
                        // converted speeds say the limit is exceeded.
                        Text(
                            text = "${currentSpeed.roundToInt()}",
                            style = TextStyle(
                                fontSize = 21.sp,
                                lineHeight = 20.sp,
                                fontFamily = FontFamily.ktmCockpit,
                                fontWeight = FontWeight(700),
                                color = if (tooFast) Color(0xFFDC5C5C)else AppTheme.colors.textRegularActive,
                            )
                        )
                        // This when covers every SpeedInfoUnit value, so adding a unit to the enum
                        // requires a label here.
                        Text(
                            text = when (currentSpeedUnit) {
                                SpeedInfoUnit.KMH -> "km/h"
                                SpeedInfoUnit.MPS -> "m/s"
                                SpeedInfoUnit.MPH -> "mph"
                            },
                            style = TextStyle(
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                fontFamily = FontFamily.ktmCockpit,
                                fontWeight = FontWeight(400),
                                color = AppTheme.colors.textRegularActive,
                            )
                        )
                    }
                }
            }
        }

        // The sign depends only on speedLimit, not on speedLimitUnit. toInt truncates toward zero,
        // so 59.9 is shown as 59. The 10 dp x offset makes room for the badge and only moves the
        // drawing, not the layout bounds.
        if (speedLimit != null) {
            when (shield) {
                SpeedLimitShield.VIENNA -> SpeedLimitVienna(
                    speedLimit = speedLimit.toInt(),
                    modifier = Modifier.offset(x = if (currentSpeed != null) 10.dp else 0.dp)
                )

                SpeedLimitShield.MUTCD -> SpeedLimitMutcd(
                    speedLimit = speedLimit.toInt(),
                    modifier = Modifier.offset(x = if (currentSpeed != null) 10.dp else 0.dp)
                )
            }
        }

    }
}

/**
 * Shows only the limit as three nested discs: a 64 dp red disc at 85% alpha, a 57 dp solid red
 * disc and a 47 dp white disc. The number is at 26 sp, larger than the circular sign's 19 sp.
 */
@Composable
fun OverSpeedInfo(
    speedLimit: Int,
    speedLimitUnit: SpeedInfoUnit,
    modifier: Modifier = Modifier
) {
    speedLimitUnit.let {
        Box(contentAlignment = Alignment.TopCenter) {
            Box(
                modifier = modifier
                    .height(64.dp)
                    .width(64.dp)
                    .background(
                        Color(0xFFE20613).copy(0.85F),
                        RoundedCornerShape(89.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(57.dp)
                        .background(color = Color(0xFFE20613), RoundedCornerShape(89.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(47.dp)
                            .background(
                                color = Color.White,
                                RoundedCornerShape(89.dp)
                            ), contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "$speedLimit",
                                style = TextStyle(
                                    fontSize = 26.sp,
                                    lineHeight = 30.sp,
                                    fontWeight = FontWeight(700),
                                    color = Color.Black,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Chooses the layout from the inputs. Each CurrentSpeedInfo or OverSpeedInfo badge is offset 40 dp
 * down, which puts it below any sign drawn at the top.
 */
@Composable
fun SpeedInfo(
    modifier: Modifier = Modifier,
    currentSpeed: Float?,
    currentSpeedUnit: SpeedInfoUnit,
    speedLimit: Float? = null,
    speedLimitUnit: SpeedInfoUnit? = null,
    showOnlyOverSpeed: Boolean = false,
    shield: SpeedLimitShield = SpeedLimitShield.VIENNA
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (currentSpeed != null) {
            // This first branch compares the raw numbers with no unit conversion. For example, 40
            // with a limit of 50 and showOnlyOverSpeed false shows the badge and the sign.
            if (speedLimit != null && currentSpeed <= speedLimit && !showOnlyOverSpeed) {
                CurrentSpeedInfo(
                    currentSpeed = currentSpeed,
                    currentSpeedUnit = currentSpeedUnit,
                    speedLimit = speedLimit,
                    speedLimitUnit = speedLimitUnit,
                    shield = shield,
                    modifier = Modifier.offset(y = 40.dp)
                )
            } else if (speedLimit != null && speedLimitUnit != null && showOnlyOverSpeed) {
                // In over-speed-only mode nothing is drawn unless the converted speed exceeds the
                // limit. For example, 70 km/h against 50 km/h gives 19.6 m/s against 14 m/s, so
                // OverSpeedInfo is shown.
                if (isTooFast(currentSpeed, currentSpeedUnit, speedLimit, speedLimitUnit))
                    OverSpeedInfo(
                        speedLimit = speedLimit.toInt(),
                        speedLimitUnit = speedLimitUnit,
                        modifier = Modifier.offset(y = 40.dp)
                    )
            } else {
                // Reached when the limit is null, when the raw speed is above the limit outside
                // over-speed-only mode (95 against 20 in the last preview), or in over-speed-only
                // mode with a null limit unit.
                CurrentSpeedInfo(
                    currentSpeed = currentSpeed,
                    currentSpeedUnit = currentSpeedUnit,
                    speedLimit = speedLimit,
                    speedLimitUnit = speedLimitUnit,
                    shield = shield,
                    modifier = Modifier.offset(y = 40.dp)
                )
            }
        } else {
            // Without a current speed only the sign can show. It gets no y offset, so it sits at
            // the top left.
            CurrentSpeedInfo(
                currentSpeed = currentSpeed,
                currentSpeedUnit = currentSpeedUnit,
                speedLimit = speedLimit,
                speedLimitUnit = speedLimitUnit,
                shield = shield
            )
        }

    }
}

/**
 * Returns true only when all of currentSpeed, speedLimit and speedLimitUnit are non-null and the
 * converted speed is strictly greater than the converted limit.
 */
fun isTooFast(
    currentSpeed: Float?,
    currentSpeedUnit: SpeedInfoUnit,
    speedLimit: Float? = null,
    speedLimitUnit: SpeedInfoUnit? = null,
): Boolean {
    var ret = false
    if (speedLimit != null && speedLimitUnit != null && currentSpeed != null) {
        // Both values are converted with rounded factors: 100 km/h becomes 28 m/s and 60 mph
        // becomes 27 m/s. So 100 km/h against a 60 mph limit is reported as too fast.
        val currentSpeedInMps = when (currentSpeedUnit) {
            SpeedInfoUnit.KMH -> currentSpeed * 0.28f
            SpeedInfoUnit.MPS -> currentSpeed
            SpeedInfoUnit.MPH -> currentSpeed * 0.45f
        }
        val speedLimitInMps = when (speedLimitUnit) {
            SpeedInfoUnit.KMH -> speedLimit * 0.28f
            SpeedInfoUnit.MPS -> speedLimit
            SpeedInfoUnit.MPH -> speedLimit * 0.45f
        }

        // The comparison is strict, so an equal speed is not too fast: 50 km/h against a 50 km/h
        // limit gives 14 against 14 and returns false.
        if (currentSpeedInMps > speedLimitInMps) {
            ret = true
        }
    }
    return ret
}

/**
 * The current speed is null here, so SpeedInfo takes its last branch and only the 60 MUTCD plate
 * is drawn.
 */
@Preview(showBackground = true)
@Composable
fun SpeedPreview_DiffUnit() {
    // darkMode is fixed to true, which picks the black backdrop. Setting it to false previews the
    // light theme on white.
    val darkMode = true
    UiTheme(darkTheme = darkMode) {
        val mapBgColor = if (darkMode) Color.Black else Color.White

        Box(
            modifier = Modifier.background(mapBgColor),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpeedInfo(
                    currentSpeed = null,
                    currentSpeedUnit = SpeedInfoUnit.KMH,
                    speedLimit = 60f,
                    speedLimitUnit = SpeedInfoUnit.MPH,
                    showOnlyOverSpeed = false,
                    shield = SpeedLimitShield.MUTCD
                )
            }
        }
    }
}


/**
 * The limit is null, so SpeedInfo falls to its else branch and draws only the 95 km/h badge,
 * offset 40 dp down.
 */
@Preview(showBackground = true)
@Composable
fun SpeedPreview_SameUnit() {
    val darkMode = true
    UiTheme(darkTheme = darkMode) {
        val mapBgColor = if (darkMode) Color.Black else Color.White

        Box(
            modifier = Modifier.background(mapBgColor),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpeedInfo(
                    currentSpeed = 95.0f,
                    currentSpeedUnit = SpeedInfoUnit.KMH,
                    speedLimit = null,
                    speedLimitUnit = SpeedInfoUnit.KMH,
                    showOnlyOverSpeed = false
                )
                // An offset does not grow the layout, so this 40 dp spacer keeps the moved badge
                // inside the preview's bounds.
                Box(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * 95 km/h is 26.6 m/s against 5.6 m/s for the 20 km/h limit, so the badge number is red. The
 * circular sign sits 10 dp to the right at the top.
 */
@Preview(showBackground = true)
@Composable
fun SpeedPreview_SameUnitAll() {
    val darkMode = true
    UiTheme(darkTheme = darkMode) {
        val mapBgColor = if (darkMode) Color.Black else Color.White

        Box(
            modifier = Modifier.background(mapBgColor),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpeedInfo(
                    currentSpeed = 95f, //overspeed
                    currentSpeedUnit = SpeedInfoUnit.KMH,
                    speedLimit = 20f,
                    speedLimitUnit = SpeedInfoUnit.KMH,
                    showOnlyOverSpeed = false
                )
                // This spacer does the same job as in the previous preview: it makes room for the
                // badge's 40 dp downward offset.
                Box(modifier = Modifier.height(40.dp))
            }
        }
    }
}
