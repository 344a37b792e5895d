/*
 * A singleton callback that takes a place search list item and ignores it.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome8 : Function1<PlaceSearchListItem, Unit> {
    override operator fun invoke(item: PlaceSearchListItem) {
    }
}
