/*
 * Gson-mapped response wrapping the profileData list, which stays null when the key is absent.
 */
package com.veldanix.bikeapp.services

import com.google.gson.annotations.SerializedName

class ProfileDataResponse {
    @SerializedName("profileData")
    var profileData: ArrayList<UserProfile2>? = null
}
