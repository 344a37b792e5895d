/*
 * Declares the fields every concrete profile must expose; setProfile is the only way to fill them,
 * and it takes untyped data, so each implementation decides how to read its input.
 */
package com.renletra.profile.models

import java.util.ArrayList

/**
 * Represents the data of a customer profile
 */
abstract class Profile {

    abstract val uid: String
    open abstract val customerID: String?
    open abstract val firstname: String
    open abstract val lastname: String
    open abstract val nickname: String
    open abstract val email: String
    open abstract val gender: String?
    open abstract val language: String?
    open abstract val photoUrl: String?
    open abstract val country: String?
    open abstract val isVerified: Boolean
    open abstract val passwordResetIsAvailable: Boolean
    open abstract val consent: ArrayList<ProfileConsent>

    abstract fun setProfile(profileData: Any?)
}
