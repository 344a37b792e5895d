/*
 * Draws a fixed-height Material 3 button with an optional leading icon and a text label. Corner
 * radius, padding and gaps come from the current composition-local measures, text style from the
 * local typography, and colors from the chosen variant.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.NitroIcon

/**
 * Callers pass inactive, which is inverted into the button's enabled flag, so true blocks onClick.
 */
@Composable
fun NitroButton(
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Primary,
    icon: NitroIcon? = null,
    text: String,
    inactive: Boolean = false,
    onClick: () -> Unit
) {
    val dimens = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current

    Button(
        onClick = { onClick() },
        modifier = modifier
            .height(54.dp),
        enabled = !inactive,
        shape = RoundedCornerShape(dimens.radiusRounded),
        colors = with(CustomButtonDefaults) { variant.toButtonColors() },
        contentPadding = PaddingValues(dimens.spacing100, dimens.spacing50)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing100)
        ) {
            // With a null icon the row holds only the label.
            icon?.let {
                Icon(
                    painter = painterResource(icon.drawableRes),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }

            Text(
                text = text,
                style = typography.labelLarge
            )
        }
    }
}
