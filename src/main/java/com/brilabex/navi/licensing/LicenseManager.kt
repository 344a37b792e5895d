/*
 * Declares the license contract: the current license, a stream of its changes, manual updates, and
 * premium and beta-feature checks.
 */
package com.brilabex.navi.licensing

import android.os.Parcelable

import io.reactivex.Observable

import kotlinx.android.parcel.Parcelize

interface LicenseManager {
    val license: License

    fun observeLicense(emitInitial: Boolean = false): Observable<License>

    fun update(license: License)

    fun isPremium(): Boolean

    sealed class License : Parcelable {
        @Parcelize
        object Premium : License()

        @Parcelize
        object Basic : License()

        /**
         * Returns the object's class name, such as Premium or Basic.
         */
        override fun toString(): String {
            return javaClass.simpleName
        }
    }

    fun grantBetaFeature(): Boolean
}
