/*
 * Lists the two content modes, ROUTE_SELECTOR and START_SELECTOR.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

enum class RouteSelectorContent { ROUTE_SELECTOR, START_SELECTOR }
