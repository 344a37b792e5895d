/*
 * Holds the single required selectedBikeModel string for the VIN-missing dialog and converts it to
 * and from a Bundle or a SavedStateHandle. Writing and reading use the same key, so toBundle
 * followed by fromBundle yields an equal object. Reading is strict: a missing key or a null value
 * throws IllegalArgumentException instead of falling back to a default.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class VinMissingDialogFragmentArgs(
    public val selectedBikeModel: String
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedBikeModel", this.selectedBikeModel)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedBikeModel", this.selectedBikeModel)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VinMissingDialogFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(VinMissingDialogFragmentArgs::class.java.classLoader)
            val __selectedBikeModel : String?
            if (bundle.containsKey("selectedBikeModel")) {
                __selectedBikeModel = bundle.getString("selectedBikeModel")
                // containsKey is also true when the key maps to null, so this second check is what
                // rejects a stored null.
                if (__selectedBikeModel == null) {
                    throw IllegalArgumentException("Argument \"selectedBikeModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedBikeModel\" is missing and does not have an android:defaultValue")
            }
            return VinMissingDialogFragmentArgs(__selectedBikeModel)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VinMissingDialogFragmentArgs {
            // Applies the same two rules as fromBundle to a SavedStateHandle: a missing key and a
            // null value each throw.
            val __selectedBikeModel : String?
            if (savedStateHandle.contains("selectedBikeModel")) {
                __selectedBikeModel = savedStateHandle["selectedBikeModel"]
                if (__selectedBikeModel == null) {
                    throw
                            IllegalArgumentException("Argument \"selectedBikeModel\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedBikeModel\" is missing and does not have an android:defaultValue")
            }
            return VinMissingDialogFragmentArgs(__selectedBikeModel)
        }
    }
}
