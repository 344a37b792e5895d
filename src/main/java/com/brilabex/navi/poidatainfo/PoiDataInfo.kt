/*
 * Wraps a PoiData in a Parcelable value together with flags for home, work, current position,
 * waypoint and destination, an optional favorite, contact and brand icon. isFavorite and isContact
 * are true exactly when favorite or contact is non-null.
 */
package com.brilabex.navi.poidatainfo

import android.os.Parcelable
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.poidetail.PoiData
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PoiDataInfo(val poiData: PoiData,
                       val isHome: Boolean = false,
                       val isWork: Boolean = false,
                       val isMyPosition: Boolean = false,
                       val favorite: Favorite? = null,
                       val contact: ContactData? = null,
                       val isWaypoint: Boolean = false,
                       val isDestination: Boolean = false,
                       val brandIcon: Int? = null) : Parcelable {

    // Derived from the constructor values, so not written to the parcel
    @IgnoredOnParcel
    val isFavorite = favorite != null

    @IgnoredOnParcel
    val isContact = contact != null

    companion object {

        /**
         * Shared default built from PoiData.EMPTY, with every flag false and no favorite, contact
         * or brand icon.
         */
        val EMPTY = PoiDataInfo(PoiData.EMPTY)

    }

}
