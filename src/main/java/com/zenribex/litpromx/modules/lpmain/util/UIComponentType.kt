/*
 * A sealed, parcelable set of ways an error may be surfaced: as a dialog, as a toast, or only
 * logged. Being Parcelable, the choice can be written to a Parcel.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UIComponentType : Parcelable {
    /**
     * Defines an error should be shown as a standard android Dialog
     */
    @Parcelize
    object Dialog : UIComponentType()

    /**
     * Defines an error should be shown as a standard android Toast
     */
    @Parcelize
    object Toast : UIComponentType()

    /**
     * Defines an error that should not be shown anywhere but just logged instead
     */
    @Parcelize
    object None : UIComponentType()
}
