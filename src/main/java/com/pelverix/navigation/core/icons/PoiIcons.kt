package com.pelverix.navigation.core.icons

/**
 * POI icon resolver for map symbol rendering.
 * Maps semantic icon IDs from the domain layer to Android drawable resources.
 */
interface PoiIcons {

    /**
     * Resolves an icon ID to a drawable resource.
     *
     * @param iconId Semantic icon identifier
     * @return Drawable resource ID, or null if icon is not found
     */
    fun getDrawableResId(iconId: String): Int?
}
