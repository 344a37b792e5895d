/*
 * One postal address of a phone contact, as read from the contacts provider.
 */
package com.brilabex.navi.managers.contacts

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactData(
    val contactId: Long,
    val addressType: Int,
    val displayName: String?,
    val alternativeDisplayName: String?,
    val street: String?,
    val region: String?,
    val city: String?,
    val postCode: String?,
    val country: String?,
    val photoUri: String?
) : Parcelable
