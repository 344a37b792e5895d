/*
 * Gson-mapped user profile record; any field absent from the JSON stays null.
 */
package com.veldanix.bikeapp.services

import com.google.gson.annotations.SerializedName

class UserProfile2 {
    @SerializedName("userId")
    var userId: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("pictureUrl")
    var pictureUrl: String? = null
}
