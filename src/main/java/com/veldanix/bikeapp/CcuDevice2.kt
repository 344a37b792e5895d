/*
 * The stored CCU record of a garage bike as its Bike state holds it: a plain copy of the
 * CcuDevice fields the screens read, outside Realm.
 */
package com.veldanix.bikeapp

import java.util.Date

class CcuDevice2 {
    var _id: String = ""
    var vin: String = ""
    var ccuId: String? = null
    var vehicleStatusJson: String? = null
    var vehicleStatusTs: Date? = null
}
