/*
 * Holds optional tools shared through LocalTools; each defaults to null when not provided.
 */
package com.pelverix.bikeapp.navigation.localActions

data class LocalToolsRepository(
    val savedRouteBitmapRepo: SavedRouteBitmapRepo? = null,
)
