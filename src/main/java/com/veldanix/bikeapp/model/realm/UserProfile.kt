/*
 * Realm-persisted profile of the signed-in user: identity and names from the sign-in service, the
 * CCU password derived from the customer id, the backend token and garage id, the rider settings
 * (unit system, skill, weights, pro mode) and the preferred dealer as JSON (see DealerKt), and the
 * profile photo's bytes as last downloaded or picked (ProfileRepositoryImpl).
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class UserProfile(
    @PrimaryKey var _id: String = "",
    var customerId: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var nickName: String? = null,
    var email: String? = null,
    var photoUrl: String? = null,
    var localProfilePhotoUrl: String? = null,
    var ccuPassword: String? = null,
    var accessToken: String? = null,
    var tokenExpiration: Date? = null,
    var garageId: String? = null,
    var unitSystem: Int = 0,
    var riderNumber: String? = null,
    var riderSkill: Int? = null,
    var weightBodyKg: Double? = null,
    var weightGearKg: Double? = null,
    var ustProMode: Boolean = false,
    var preferredDealer: String? = null,
    var lastUpdated: Date? = null,
    var profileImage: ByteArray? = null,
) : RealmObject()
