/*
 * Wraps the required garageEntryId argument of the attention screen and moves it to and from a
 * Bundle or a SavedStateHandle under the "garageEntryId" key. Writing always creates a new
 * container. Reading checks first that the key exists and then that its value is non-null,
 * throwing IllegalArgumentException if either check fails. Because of this, a successfully built
 * instance always holds a real String, and a value written by toBundle is returned unchanged by
 * fromBundle.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AttentionFragmentArgs(val garageEntryId: String) : NavArgs {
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
        return "NandAttentionFragmentArgs(garageEntryId=" + garageEntryId + ")"
    }
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttentionFragmentArgs {
            // Before reading, the bundle is given this class's loader.
            bundle.classLoader = AttentionFragmentArgs::class.java.classLoader
            val __garageEntryId : String?
            if (bundle.containsKey("garageEntryId")) {
                __garageEntryId = bundle.getString("garageEntryId")
                // A present key holding null is treated as an error, the same as a missing one.
                if (__garageEntryId == null) {
                    throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            return AttentionFragmentArgs(__garageEntryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AttentionFragmentArgs {
            val __garageEntryId : String?
            if (savedStateHandle.contains("garageEntryId")) {
                __garageEntryId = savedStateHandle["garageEntryId"]
                if (__garageEntryId == null) {
                    throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
                }
            } else {
                // Without the key there is nothing to fall back on, so construction stops with an
                // exception.
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            return AttentionFragmentArgs(__garageEntryId)
        }
    }
}
