/*
 * Holds the selected map codes, which default to empty.
 */
package com.brilabex.navi.managemaps.model

data class Selection(val maps: Set<String> = emptySet())
