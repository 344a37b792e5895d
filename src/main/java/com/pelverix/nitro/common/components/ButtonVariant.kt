package com.pelverix.nitro.common.components

/**
 * Represents the different visual styles (variants) available for buttons.
 *
 * Each variant defines a distinct color scheme and emphasis level:
 * - [Primary]: High emphasis, typically used for main actions.
 * - [NormalLow]: Subtle emphasis, used for secondary or less critical actions.
 * - [NormalMedium]: Moderate emphasis, balances prominence with subtlety.
 * - [Destructive]: Indicates potentially harmful or irreversible actions (e.g., delete).
 */
enum class ButtonVariant {
    /** High-emphasis button style for main user intent. */
    Primary,

    /** Subtle button style for less prominent actions. */
    NormalLow,

    /** Medium emphasis button style. */
    NormalMedium,

    /** Indicates destructive actions like delete or reset. */
    Destructive,
}
