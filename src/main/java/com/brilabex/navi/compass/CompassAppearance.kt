/*
 * How the compass is drawn: the world style or the US style.
 */
package com.brilabex.navi.compass

enum class CompassAppearance { WORLD, US }
