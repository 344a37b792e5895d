/*
 * Immutable holder of a destination's name and type strings, both optional when constructed.
 */
package com.pelverix.bikeapp.navigation.ui

class DestinationListItemData(val name: String = "", val type: String = "")
