/*
 * Carries the one required garageEntryId argument for the OTA update screen and converts it
 * between this data class, a Bundle and a SavedStateHandle using the "garageEntryId" key. toBundle
 * and toSavedStateHandle each build a new container on every call. fromBundle and
 * fromSavedStateHandle are their inverses, so a value written by one comes back unchanged through
 * the matching reader. A missing key or a null value makes either reader throw
 * IllegalArgumentException instead of producing an instance.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OtaUpdateFragmentArgs(val garageEntryId: String) : NavArgs {
    fun toBundle(): Bundle {
        val __outArguments = Bundle()
        __outArguments.putString("garageEntryId", this.garageEntryId)
        return __outArguments
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedState = SavedStateHandle()
        __outSavedState.set("garageEntryId", this.garageEntryId)
        return __outSavedState
    }
    override fun toString(): String {
        return "CuoOtaUpdateFragmentArgs(garageEntryId=" + garageEntryId + ")"
    }
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtaUpdateFragmentArgs {
            // The bundle's class loader is set to this class's loader before the key is looked up.
            bundle.classLoader = OtaUpdateFragmentArgs::class.java.classLoader
            val __garageEntryId : String?
            if (bundle.containsKey("garageEntryId")) {
                __garageEntryId = bundle.getString("garageEntryId")
                // containsKey alone is not enough: a key mapped to null is rejected too, because
                // garageEntryId cannot be null.
                if (__garageEntryId == null) {
                    throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            return OtaUpdateFragmentArgs(__garageEntryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtaUpdateFragmentArgs {
            val __garageEntryId : String?
            if (savedStateHandle.contains("garageEntryId")) {
                __garageEntryId = savedStateHandle["garageEntryId"]
                if (__garageEntryId == null) {
                    throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
                }
            } else {
                // No default value exists, so a handle without the key cannot produce an instance.
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            return OtaUpdateFragmentArgs(__garageEntryId)
        }
    }
}
