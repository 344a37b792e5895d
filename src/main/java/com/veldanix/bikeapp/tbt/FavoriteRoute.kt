/*
 * One destination the handlebar remote lists for turn-by-turn: an item id ("Fav#n" / "Rec#n"), its
 * title and subtitle, its address text, and whether it is a real place (false for the placeholder
 * of an empty section).
 */
package com.veldanix.bikeapp.tbt

data class FavoriteRoute(
    val id: String,
    val title: String,
    val subtitle: String,
    val address: String,
    val selectable: Boolean,
)
