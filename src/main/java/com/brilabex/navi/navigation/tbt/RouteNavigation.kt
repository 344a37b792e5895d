/*
 * A navigation request from the TBT display along a saved route, given as the route's brief JSON.
 */
package com.brilabex.navi.navigation.tbt

class RouteNavigation(val briefJson: String) : TbtDataNavigation()
