/*
 * Holds the single required garageEntryId for the bike log download screen and moves it through a
 * Bundle or a SavedStateHandle. Both readers accept only a present, non-null value, so a
 * successfully built object always carries a real string.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BikeLogDownloadFragmentArgs(
  val garageEntryId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // This key must match the one that fromBundle and fromSavedStateHandle look up.
    result.putString("garageEntryId", this.garageEntryId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BikeLogDownloadFragmentArgs {
      // Assigned before reading, so the bundle unpacks with this class's loader.
      bundle.classLoader = BikeLogDownloadFragmentArgs::class.java.classLoader
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        // A present key with a null value fails here; for example, after
        // putString("garageEntryId", null) this throws instead of building the object.
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return BikeLogDownloadFragmentArgs(__garageEntryId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BikeLogDownloadFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        // Applies the same null check as the Bundle path, this time to the handle's stored value.
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return BikeLogDownloadFragmentArgs(__garageEntryId)
    }
  }
}
