/*
 * Tells the infobar which slot layout to show: the offroad one while the map shows an offroad
 * route, the normal one otherwise.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import androidx.lifecycle.ViewModel
import com.brilabex.navi.map.MapDataModel
import javax.inject.Inject

class InfobarViewModel @Inject constructor(private val mapDataModel: MapDataModel) : ViewModel() {

    val isOffroad: Boolean
        get() = mapDataModel.route?.isOffroad() == true
}
