package com.pelverix.navigation.state.offline

/**
 * Type of selection how the region of the map was selected.
 */
enum class OfflineTileRegionSelectionType {
    /**
     * Region defined by a rectangle.
     */
    ByRectangle,

    /**
     * Region defined by a region definition.
     */
    ByRegionDefinition
}
