/*
 * Keeps the route being navigated (as its brief JSON in a file) so that it can be offered again after
 * the app was killed.
 */
package com.brilabex.navi.managers.restoreroute

interface RestoreRouteManager {
    fun deleteRoute()
    fun hasStoredRoute(): Boolean
    fun getRestoredRoute(): String?
}
