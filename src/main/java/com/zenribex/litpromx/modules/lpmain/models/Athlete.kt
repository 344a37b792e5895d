/*
 * A rider whose sessions the signed-in rider can see (the rider's own account or a linked
 * teammate): account key, email, names, profile picture and devices.
 */
package com.zenribex.litpromx.modules.lpmain.models

import java.util.Locale

data class Athlete(
    val pk: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val uri: String? = null,
    val partnerProfilePic: String? = null,
    val devices: List<String> = emptyList(),
) {
    val firstLastName: String
        get() = "$firstName $lastName"

    val firstNameWithLastNameInitial: String
        get() = "${firstName.lowercase().replaceFirstChar { it.titlecase() }} ${lastName.take(1).uppercase(Locale.ROOT)}."
}
