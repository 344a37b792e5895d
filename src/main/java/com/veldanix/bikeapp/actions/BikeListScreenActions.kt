/*
 * What the Compose bike list (ui/compose/garage BikeList) asks of the garage: search the bike
 * models (BikeListFiltersAction), load the filter options (AvailableFiltersAction) and add the
 * chosen model to the garage (AddBikeAction). The list also hands on item, filter and list
 * action holders that its dialogs receive.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.mob.resolver.datamodel.BikeModel

interface BikeSearchActions {
    fun search(segment: String?, search: String, year: String?, reset: Boolean = false)
}

interface FilterPanelActions {
    fun loadFilters()
}

interface AddBikeActions {
    /** details is the VIN the rider entered, or null to add the model without one. */
    fun addBike(bikeModel: BikeModel, details: String?)
}

interface BikeListActions

interface BikeItemActions

interface FilterActions
