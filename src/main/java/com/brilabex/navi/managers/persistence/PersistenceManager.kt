/*
 * Small values the module keeps between runs (in shared preferences): first-run and init state, the
 * last known position and country, and the map and permission facts the screens check.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.sdk.position.GeoCoordinates

interface PersistenceManager {
    var defaultFavoritesAdded: Boolean
    var frwCompleted: Boolean
    var lastKnownPosition: GeoCoordinates
    var lastKnownCountryIso: String?
    var isFirstMapDownloaded: Boolean
    var isContactsPermissionRequested: Boolean
    var appInitUnsuccessfulAttempts: Int
    var sdksInitUnsuccessfulAttempts: Int
    var installedMapsNumber: Int
    var sdkDataPath: String?
}
