/*
 * A saved route: its title, subtitle and the route's brief JSON.
 */
package com.brilabex.navi.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteRoute(
    var title: String,
    var subtitle: String,
    var briefJson: String,
    var order: Int = 0,
    var id: Long = 0
) : Parcelable
