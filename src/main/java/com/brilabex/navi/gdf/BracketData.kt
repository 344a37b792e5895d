/*
 * Holds one bracket's inner text and the sign that came before it; the sign defaults to union.
 */
package com.brilabex.navi.gdf

internal data class BracketData(
    val content: String,
    val sign: Char = '+'
)
