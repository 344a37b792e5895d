/*
 * Turn modifiers ordered from U-turn through the right turns to the left turns.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

@Keep
enum class TurnModifier {
    UTURN,
    SHARP_RIGHT,
    RIGHT,
    SLIGHT_RIGHT,
    STRAIGHT,
    SLIGHT_LEFT,
    LEFT,
    SHARP_LEFT;

}
