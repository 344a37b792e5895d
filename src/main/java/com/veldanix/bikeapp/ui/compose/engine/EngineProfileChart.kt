/*
 * The engine output chart of the engine map screen: a help title and the throttle-to-output curve
 * of the chosen profile (smooth rises slowly, aggressive fast).
 */
package com.veldanix.bikeapp.ui.compose.engine

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.ui.compose.global.HelpTitle
import com.veldanix.mob.services.ust.params.ProfileType
import kotlin.math.pow

@Composable
fun EngineProfileChart(modifier: Modifier = Modifier, profileType: ProfileType, onInfoClick: () -> Unit) {
    // The curve's exponent: below 1 the output comes early (aggressive), above 1 late (smooth).
    val exponent = when (profileType) {
        ProfileType.SMOOTH -> 1.8f
        ProfileType.STANDARD -> 1.0f
        ProfileType.AGGRESSIVE -> 0.55f
    }
    val color = MaterialTheme.colors.primary
    Column(modifier = modifier.testTag("EngineProfileChart_$profileType")) {
        HelpTitle(title = stringResource(R.string.ust_engine_mapping_label), onHelpClick = onInfoClick)
        Canvas(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            val path = Path()
            for (step in 0..20) {
                val x = step / 20f
                val point = Offset(x * size.width, size.height * (1f - x.pow(exponent)))
                if (step == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            drawPath(path, color = color, style = Stroke(width = 3.dp.toPx()))
        }
    }
}
