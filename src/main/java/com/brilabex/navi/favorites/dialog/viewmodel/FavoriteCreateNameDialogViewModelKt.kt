/*
 * Builds the default favorite name as an address title from the point's name, city, postal code,
 * street, house number, country code and coordinates.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.utils.AddressFormatUtils

internal fun PoiData.getDefaultFavoriteName(
    settingsManager: SettingsManager
) = AddressFormatUtils.generateAddressTitle(
    this.poiName,
    this.city,
    this.postal,
    this.street,
    this.houseNumber,
    this.iso,
    this.coordinates
)
