/*
 * Holds the single required garageEntryId argument for the debug menu screen and moves it to and
 * from a Bundle or a SavedStateHandle under the same "garageEntryId" key. The to* methods write
 * the value out, and the Factory's from* methods read it back and rebuild the data class, so a
 * value written by toBundle comes back unchanged through fromBundle. Both readers throw
 * IllegalArgumentException for a missing key or a stored null, because the property is non-null
 * and has no default.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DebugMenuFragmentArgs(val garageEntryId: String) : NavArgs {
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
        return "CuoDebugMenuFragmentArgs(garageEntryId=" + garageEntryId + ")"
    }
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugMenuFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = DebugMenuFragmentArgs::class.java.classLoader
            val __garageEntryId : String?
            if (bundle.containsKey("garageEntryId")) {
                __garageEntryId = bundle.getString("garageEntryId")
                // A key that is present but holds null still fails, because the constructor takes
                // a non-null String.
                if (__garageEntryId == null) {
                    throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // With no key there is no default value to fall back on, so reading stops here
                // with an exception.
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            return DebugMenuFragmentArgs(__garageEntryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DebugMenuFragmentArgs {
            val __garageEntryId : String?
            if (savedStateHandle.contains("garageEntryId")) {
                __garageEntryId = savedStateHandle["garageEntryId"]
                if (__garageEntryId == null) {
                    throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            return DebugMenuFragmentArgs(__garageEntryId)
        }
    }
}
