/*
 * Maps each ButtonVariant to a Material 3 ButtonColors set built from the theme palette read
 * through LocalNitroColors. The extension is composable because it reads that composition local,
 * so it must run inside composition and uses whichever palette is provided at that point in the
 * tree. The object is private, so only this file can call it.
 */
package com.pelverix.nitro.common.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import com.pelverix.nitro.common.LocalNitroColors

/**
 * Provides default [ButtonColors] for each [ButtonVariant].
 *
 * This object maps theme-defined colors and states (enabled, disabled) to
 * Material 3's [ButtonDefaults.buttonColors] structure.
 */
internal object CustomButtonDefaults {
    /**
     * Returns the corresponding [ButtonColors] for this [ButtonVariant].
     *
     * @return A [ButtonColors] instance built with [ButtonDefaults.buttonColors].
     */
    @Composable
    fun ButtonVariant.toButtonColors(): ButtonColors {
        // The palette is read on every call, so providing a different palette changes all four
        // variants at once.
        val colors = LocalNitroColors.current
        // The when has no else branch, so adding a ButtonVariant fails compilation until a
        // matching branch is written here.
        return when (this) {
            // NormalMedium uses the secondary tokens, and every branch sets only the enabled and
            // disabled container and content colors.
            ButtonVariant.NormalMedium ->
                ButtonDefaults.buttonColors(
                    containerColor = colors.buttonSecondaryBackgroundDefault,
                    contentColor = colors.buttonSecondaryContentDefault,
                    disabledContainerColor = colors.buttonSecondaryBackgroundInactive,
                    disabledContentColor = colors.buttonSecondaryContentInactive,
                )

            // NormalLow takes the tertiary tokens, which pairs the lowest emphasis with the third
            // tier.
            ButtonVariant.NormalLow ->
                ButtonDefaults.buttonColors(
                    containerColor = colors.buttonTertiaryBackgroundDefault,
                    contentColor = colors.buttonTertiaryContentDefault,
                    disabledContainerColor = colors.buttonTertiaryBackgroundInactive,
                    disabledContentColor = colors.buttonTertiaryContentInactive,
                )

            ButtonVariant.Primary ->
                ButtonDefaults.buttonColors(
                    containerColor = colors.buttonPrimaryBackgroundDefault,
                    contentColor = colors.buttonPrimaryContentDefault,
                    disabledContainerColor = colors.buttonPrimaryBackgroundInactive,
                    disabledContentColor = colors.buttonPrimaryContentInactive,
                )

            // Destructive maps to the danger tokens, with inactive variants for when the button is
            // disabled.
            ButtonVariant.Destructive ->
                ButtonDefaults.buttonColors(
                    containerColor = colors.buttonDangerBackgroundDefault,
                    contentColor = colors.buttonDangerContentDefault,
                    disabledContainerColor = colors.buttonDangerBackgroundInactive,
                    disabledContentColor = colors.buttonDangerContentInactive,
                )
        }
    }
}
