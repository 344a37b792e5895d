/*
 * Keeps a brief JSON copy of the active route in the cache directory so it can be restored later.
 * Subscriptions started in init rewrite the file when the route changes to one whose destination
 * has a payload, and again after each passed waypoint. Callers check hasStoredRoute, read the text
 * with getRestoredRoute, and remove the file with deleteRoute.
 */
package com.brilabex.navi.managers.restoreroute

import com.brilabex.navi.utils.FileUtils
import com.brilabex.navi.utils.extensions.routeChanged
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import io.reactivex.disposables.CompositeDisposable

import java.io.File

class RestoreRouteManagerImpl(
    rxNavigationManager: RxNavigationManager,
    cacheDir: File
) : RestoreRouteManager {

    companion object {
        private const val FILE_NAME = "routeInfoJSON"
    }

    // Path and file name of route in JSON format
    private val file = File(cacheDir, FILE_NAME)

    private val disposable = CompositeDisposable()

    init {
        // Null routes and routes whose destination has no payload are not written, so any earlier
        // stored file stays in place.
        disposable.add(rxNavigationManager.routeChanged().subscribe({ route ->
            route?.takeIf { route.destination.payload != null }?.let {
                FileUtils.writeDataToFile(route.serializeToBriefJSON(), file)
            }
        }, {}))

        // after each passed waypoint, store the current route again
        disposable.add(rxNavigationManager.waypointPassed.flatMapMaybe {
            rxNavigationManager.currentRoute
        }.subscribe({ route ->
            FileUtils.writeDataToFile(route.serializeToBriefJSON(), file)
        }, {}))
    }

    override fun deleteRoute() {
        if (file.exists()) {
            file.delete()
        }
    }

    override fun hasStoredRoute(): Boolean {
        return file.exists() && file.canRead() && file.length() > 0L
    }

    override fun getRestoredRoute(): String? {
        return if (hasStoredRoute()) {
            FileUtils.readDataFromFile(file)
        } else null
    }

    protected fun finalize() {
        disposable.clear()
    }
}
