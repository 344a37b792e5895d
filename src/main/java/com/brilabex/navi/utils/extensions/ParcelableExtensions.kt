/*
 * Builds an anonymous Parcelable.Creator for T that hands reading to the given lambda and makes
 * arrays of the requested size filled with nulls.
 */
package com.brilabex.navi.utils.extensions

import android.os.Parcel
import android.os.Parcelable

@Deprecated("Use @Parcelize")
inline fun <reified T: Parcelable> createParcel(
        noinline createFromParcel: (Parcel) -> T?
) =
        object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T? = createFromParcel(source)
            override fun newArray(size: Int): Array<out T?> = Array(size) { null }
        }
