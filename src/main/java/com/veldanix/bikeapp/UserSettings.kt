/*
 * The signed-in rider's profile data and chosen distance unit, as AppStateSyncService copies them
 * from the stored user profile into the app state.
 */
package com.veldanix.bikeapp

import com.veldanix.mob.type.OperationDurationUnit

class UserSettings {
    var id: String = ""
    var customerId: String = ""
    var ccuPassword: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var nickName: String? = null
    var distanceUnit: OperationDurationUnit = OperationDurationUnit.KILOMETER
}
