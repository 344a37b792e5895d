/*
 * Converts the single navFromSettings flag for the general consent screen to and from a Bundle or
 * a SavedStateHandle, using false when the key is absent.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GeneralConsentFragmentArgs(
    val navFromSettings: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("navFromSettings", this.navFromSettings)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navFromSettings", this.navFromSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralConsentFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = GeneralConsentFragmentArgs::class.java.classLoader
            val __navFromSettings : Boolean
            // A missing key yields false, matching the constructor default.
            if (bundle.containsKey("navFromSettings")) {
                __navFromSettings = bundle.getBoolean("navFromSettings")
            } else {
                __navFromSettings = false
            }
            return GeneralConsentFragmentArgs(__navFromSettings)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GeneralConsentFragmentArgs {
            val __navFromSettings : Boolean?
            if (savedStateHandle.contains("navFromSettings")) {
                __navFromSettings = savedStateHandle["navFromSettings"]
                // A key that is present but holds null is rejected, whereas an absent key falls
                // back to false.
                if (__navFromSettings == null) {
                    throw IllegalArgumentException("Argument \"navFromSettings\" of type boolean does not support null values")
                }
            } else {
                __navFromSettings = false
            }
            return GeneralConsentFragmentArgs(__navFromSettings)
        }
    }
}
