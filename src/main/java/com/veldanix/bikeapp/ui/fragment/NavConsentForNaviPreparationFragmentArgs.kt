/*
 * Carries the required garageEntryId argument for the navigation consent screen. toBundle and
 * toSavedStateHandle write it under the key "garageEntryId", and fromBundle and
 * fromSavedStateHandle read the same key back. Reading fails with IllegalArgumentException when
 * the key is absent or maps to null, so a valid object always holds a non-null id.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class NavConsentForNaviPreparationFragmentArgs(
  public val garageEntryId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NavConsentForNaviPreparationFragmentArgs {
      // Set before reading so the bundle uses this class's loader.
      bundle.classLoader = NavConsentForNaviPreparationFragmentArgs::class.java.classLoader
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return NavConsentForNaviPreparationFragmentArgs(__garageEntryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NavConsentForNaviPreparationFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        // Read from the handle; the null check below covers a key explicitly set to null.
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return NavConsentForNaviPreparationFragmentArgs(__garageEntryId)
    }
  }
}
