/*
 * Holds a location the dealer screen's preview sorts dealers by.
 */
package com.veldanix.bikeapp

import android.location.Location

class LocationProvider2 {
    var location: Location? = null
}
