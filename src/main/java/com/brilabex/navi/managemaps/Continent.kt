/*
 * Continent is a parcelable continent name with the country strings under it.
 */
package com.brilabex.navi.managemaps

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Continent(
        val name: String,
        val countries: List<String>
) : Parcelable
