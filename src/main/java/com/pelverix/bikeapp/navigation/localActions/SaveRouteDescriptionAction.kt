/*
 * Saves a route again with a new description, dispatching a copy so the passed Route object itself
 * keeps its old description.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.data.Route
import timber.log.Timber

class SaveRouteDescriptionAction (
  private val saveRouteAction: com.pelverix.navigation.data.state.SaveRouteAction?
){
  fun dispatch(route : Route, description: String){
    Timber.d("dispatch SaveTripDescriptionAction=$description")
    
    saveRouteAction?.dispatch(route.copy(description = description))
  }
}
