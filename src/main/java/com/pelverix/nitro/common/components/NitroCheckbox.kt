/*
 * Draws a themed tri-state checkbox with an optional one-line label and, below it, an optional
 * one-line sub label. Colors, fonts and outer padding come from the Nitro composition locals, so
 * it must run inside whatever provides them. Taps on the padded column are passed to onClick only
 * while active. The box itself behaves the same way except in danger mode, where it forwards
 * onClick without that check. The caller owns selected and partially and must update them in
 * onClick, because the component only reports taps.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors as localNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures as localNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography as localNitroTypography

/**
 * When partially is true the box shows the indeterminate state and selected is ignored, so callers
 * must clear partially to show on or off.
 */
@Composable
fun NitroCheckbox(
    modifier: Modifier = Modifier,
    selected: Boolean,
    partially: Boolean = false,
    onClick: () -> Unit,
    active: Boolean = true,
    danger: Boolean = false,
    label: String? = null,
    subLabel: String? = null
) {
    val colors = localNitroColors.current
    val fonts = localNitroTypography.current
    val spacing = localNitroMeasures.current

    // Drop the minimum touch target so the checkbox keeps its 24dp size
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // Keyed on active and onClick so the wrapper is rebuilt when either changes; without the
        // keys a stale active value would keep blocking or allowing clicks.
        val onClickOnlyIfActive = remember(active, onClick) { { if (active) onClick() } }

        // Padding comes before clickable, so the spacing25 ring around the content does not react
        // to taps, and indication null means no ripple is drawn.
        Column(
            modifier = modifier
                .padding(spacing.spacing25)
                .clickable(interactionSource = null, indication = null, onClick = onClickOnlyIfActive),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Danger mode swaps in danger box and border colors and ignores active for the box
                // itself.
                if (!danger) {
                    // enabled follows active, so when inactive the disabled colors below apply and
                    // the checkmark switches to the inactive indicator color.
                    TriStateCheckbox(
                        modifier = Modifier.size(24.dp),
                        enabled = active,
                        onClick = remember(active, onClick) { { if (active) onClick() } },
                        state = if (!partially) {
                            if (selected) ToggleableState.On else ToggleableState.Off
                        } else {
                            ToggleableState.Indeterminate
                        },
                        colors = CheckboxColors(
                            checkedCheckmarkColor = if (active)
                                colors.controlsActiveIndicatorCheckbox
                            else
                                colors.controlsInactiveIndicator,
                            uncheckedCheckmarkColor = Color.Transparent,
                            checkedBoxColor = colors.controlsActiveBackgroundSelected,
                            uncheckedBoxColor = colors.controlsActiveBackgroundUnselected,
                            disabledCheckedBoxColor = colors.controlsInactiveBackgroundSelected,
                            disabledUncheckedBoxColor = Color.Transparent,
                            disabledIndeterminateBoxColor = colors.controlsInactiveBackgroundSelected,
                            checkedBorderColor = colors.controlsActiveBackgroundSelected,
                            uncheckedBorderColor = colors.controlsActiveBorderUnselected,
                            disabledBorderColor = colors.controlsInactiveBackgroundSelected,
                            disabledUncheckedBorderColor = colors.controlsInactiveBorderDefault,
                            disabledIndeterminateBorderColor = colors.controlsInactiveBackgroundSelected
                        )
                    )
                } else {
                    // Always enabled, so the disabled colors here are never used, and onClick is
                    // passed through unguarded. A tap on the box fires even when active is false,
                    // while a tap on the rest of the column still respects active.
                    TriStateCheckbox(
                        modifier = Modifier.size(24.dp),
                        enabled = true,
                        onClick = onClick,
                        state = if (!partially) {
                            if (selected) ToggleableState.On else ToggleableState.Off
                        } else {
                            ToggleableState.Indeterminate
                        },
                        colors = CheckboxColors(
                            checkedCheckmarkColor = colors.controlsActiveIndicatorCheckbox,
                            uncheckedCheckmarkColor = Color.Transparent,
                            checkedBoxColor = colors.controlsActiveBackgroundDanger,
                            uncheckedBoxColor = colors.controlsActiveBackgroundUnselected,
                            disabledCheckedBoxColor = Color.Transparent,
                            disabledUncheckedBoxColor = Color.Transparent,
                            disabledIndeterminateBoxColor = Color.Transparent,
                            checkedBorderColor = colors.controlsActiveBorderDanger,
                            uncheckedBorderColor = colors.controlsActiveBorderDanger,
                            disabledBorderColor = Color.Transparent,
                            disabledUncheckedBorderColor = Color.Transparent,
                            disabledIndeterminateBorderColor = Color.Transparent
                        )
                    )
                }
                // The 12dp gap is added only when a label exists, so a bare checkbox has no
                // trailing space, and maxLines = 1 cuts longer labels to one line.
                label?.let {
                    Spacer(Modifier.width(12.dp))
                    Text(
                        modifier = Modifier,
                        text = label,
                        style = fonts.bodyLargeRegular,
                        color = colors.contentPrimaryRegularDefault,
                        maxLines = 1
                    )
                }
            }
            // A sub label without a label is never drawn, even if subLabel is set.
            if (label != null && subLabel != null) {
                // The 36dp start padding depends on the 24dp box size and the 12dp spacer above,
                // so changing either of those means updating this offset too.
                Row(verticalAlignment = Alignment.Top) {
                    // Align the sub label with the label text: checkbox width plus spacer
                    Text(
                        modifier = Modifier.padding(start = 24.dp + 12.dp),
                        text = subLabel,
                        style = fonts.bodySmallRegular,
                        color = colors.contentSecondaryRegularDefault,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
