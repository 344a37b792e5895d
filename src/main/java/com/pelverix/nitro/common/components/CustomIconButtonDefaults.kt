/*
 * Maps the icon button option enums for style, size and width to concrete colors and dimensions,
 * so a button composable can turn one enum value into its container color, full color set, toggle
 * colors, container size, corner radius or icon size. The color and radius lookups read the
 * theme's CompositionLocals and must therefore run inside composition. The size and icon lookups
 * are plain functions that can be called anywhere. Every mapping is an exhaustive when expression,
 * so adding a value to one of the enums stops compilation until each function maps it.
 */
package com.pelverix.nitro.common.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures

/**
 * Holds the mappings as extension members, so callers must bring them into scope before writing
 * style.toColors(), either by importing the member from this object or by calling it inside a
 * with(CustomIconButtonDefaults) block.
 */
object CustomIconButtonDefaults {

    /**
     * Returns only the container color for a style, looked up in the current LocalNitroColors. The
     * color therefore follows whatever color set the surrounding theme provides.
     */
    @Composable
    fun IconButtonStyle.toBackgroundColor(): Color {
        val colors = LocalNitroColors.current
        return when (this) {
            IconButtonStyle.Outline -> colors.iconButtonStandardContainerOutlineBackground
            IconButtonStyle.Standard -> colors.iconButtonStandardContainerStandardBackground
            IconButtonStyle.Filled ->  colors.iconButtonStandardContainerFilledElevation
            IconButtonStyle.Tonal -> colors.iconButtonStandardContainerTonalBackground
        }
    }

    /**
     * Builds the full color set for a non-toggling icon button. Each branch fills the disabled
     * slots with the same tokens as the enabled ones, so the button's colors stay the same when it
     * is disabled.
     */
    @Composable
    fun IconButtonStyle.toColors(): IconButtonColors {
        val colors = LocalNitroColors.current
        return when (this) {
            IconButtonStyle.Outline -> {
                IconButtonColors(
                    containerColor = colors.buttonStandardContainerOutlineBackground,
                    contentColor = colors.buttonStandardContentOutlineActive,
                    disabledContainerColor = colors.buttonStandardContainerOutlineBackground,
                    disabledContentColor = colors.buttonStandardContentOutlineActive,
                )
            }

            IconButtonStyle.Standard -> {
                IconButtonColors(
                    containerColor = colors.buttonStandardContainerTextBackground,
                    contentColor = colors.iconButtonStandardContentStandardActive,
                    disabledContainerColor = colors.buttonStandardContainerTextBackground,
                    disabledContentColor = colors.iconButtonStandardContentStandardActive,
                )
            }

            IconButtonStyle.Filled -> {
                IconButtonColors(
                    containerColor = colors.iconButtonStandardContainerFilledElevation,
                    contentColor = colors.iconButtonStandardContentFilledActive,
                    disabledContainerColor = colors.iconButtonStandardContainerFilledElevation,
                    disabledContentColor = colors.iconButtonStandardContentFilledActive,
                )
            }

            IconButtonStyle.Tonal -> {
                IconButtonColors(
                    containerColor = colors.iconButtonStandardContainerTonalBackground,
                    contentColor = colors.iconButtonStandardContentTonalActive,
                    disabledContainerColor = colors.iconButtonStandardContainerTonalBackground,
                    disabledContentColor = colors.iconButtonStandardContentTonalActive
                )
            }
        }
    }

    /**
     * Picks colors for a button with an on/off state and returns ButtonColors rather than
     * IconButtonColors. It reads LocalNitroColors, so a theme change recomposes callers with the
     * new values.
     */
    @Composable
    fun IconButtonStyle.toColorsTogglable(checked: Boolean): ButtonColors {
        val colors = LocalNitroColors.current
        return when (this) {
            IconButtonStyle.Outline -> {
                if (checked) {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContentOutlineUnselected,
                        contentColor = colors.iconButtonToggableContentOutlineSelected,
                        disabledContainerColor = colors.iconButtonToggableContentOutlineUnselected,
                        disabledContentColor = colors.iconButtonToggableContentOutlineSelected
                    )
                } else {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContentOutlineSelected,
                        contentColor = colors.iconButtonToggableContentOutlineUnselected,
                        disabledContainerColor = colors.iconButtonToggableContentOutlineSelected,
                        disabledContentColor = colors.iconButtonToggableContentOutlineUnselected
                    )
                }
            }

            // Standard keeps the same container token in both states and switches only the content
            // color between the selected and unselected tokens.
            IconButtonStyle.Standard -> {
                if (checked) {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContainerStandardBackground,
                        contentColor = colors.iconButtonToggableContentStandardSelected,
                        disabledContainerColor = colors.iconButtonToggableContainerStandardBackground,
                        disabledContentColor = colors.iconButtonToggableContentStandardSelected,
                    )
                } else {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContainerStandardBackground,
                        contentColor = colors.iconButtonToggableContentStandardUnselected,
                        disabledContainerColor = colors.iconButtonToggableContainerStandardBackground,
                        disabledContentColor = colors.iconButtonToggableContentStandardUnselected,
                    )
                }
            }

            // Filled switches both the container and content tokens with checked, and its disabled
            // slots follow the same state as the enabled ones.
            IconButtonStyle.Filled -> {
                if (checked) {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContainerFilledSelected,
                        contentColor = colors.iconButtonToggableContentFilledSelected,
                        disabledContainerColor = colors.iconButtonToggableContainerFilledSelected,
                        disabledContentColor = colors.iconButtonToggableContentFilledSelected
                    )
                } else {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContainerFilledUnselected,
                        contentColor = colors.iconButtonToggableContentFilledUnselected,
                        disabledContainerColor = colors.iconButtonToggableContainerFilledUnselected,
                        disabledContentColor = colors.iconButtonToggableContentFilledUnselected,
                    )
                }
            }

            // Tonal follows the same pattern as Filled, using its own tonal selected and
            // unselected tokens.
            IconButtonStyle.Tonal -> {
                if (checked) {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContainerTonalSelected,
                        contentColor = colors.iconButtonToggableContentTonalSelected,
                        disabledContainerColor = colors.iconButtonToggableContainerTonalSelected,
                        disabledContentColor = colors.iconButtonToggableContentTonalSelected,
                    )
                } else {
                    ButtonColors(
                        containerColor = colors.iconButtonToggableContainerTonalUnselected,
                        contentColor = colors.iconButtonToggableContentTonalUnselected,
                        disabledContainerColor = colors.iconButtonToggableContainerTonalUnselected,
                        disabledContentColor = colors.iconButtonToggableContentTonalUnselected,
                    )
                }
            }
        }
    }

    /**
     * Returns width by height for the container. The height is fixed by size, 40 for Small and 56
     * for Medium, and Wide only widens it. For example, Small with Wide gives 52 by 40, twelve
     * wider than Regular, while Medium with Wide gives 72 by 56. It is not composable, so it can
     * run outside composition.
     */
    fun IconButtonSize.toContainerSize(widthOption: IconButtonWidth): DpSize {
        return when (this) {
            IconButtonSize.Small -> {
                when (widthOption) {
                    IconButtonWidth.Wide -> DpSize(52.dp, 40.dp)
                    IconButtonWidth.Regular -> DpSize(40.dp, 40.dp)
                }
            }

            IconButtonSize.Medium -> {
                when (widthOption) {
                    IconButtonWidth.Wide -> DpSize(72.dp, 56.dp)
                    IconButtonWidth.Regular -> DpSize(56.dp, 56.dp)
                }
            }
        }
    }

    /**
     * The radius comes from the theme measures, radius5 for Small and radius6 for Medium, so the
     * actual values depend on what LocalNitroMeasures provides.
     */
    @Composable
    fun IconButtonSize.toCornerRadius(): Dp {
        val measures = LocalNitroMeasures.current
        return when (this) {
            IconButtonSize.Small -> measures.radius5
            IconButtonSize.Medium -> measures.radius6
        }
    }

    /**
     * Both sizes return 24, so the icon keeps one size while the container grows from 40 to 56.
     */
    fun IconButtonSize.toIconSize(): Dp {
        return when (this) {
            IconButtonSize.Small -> 24.dp
            IconButtonSize.Medium -> 24.dp
        }
    }
}
