/*
 * Holds the required garageEntryId for the garage destination and moves it into and out of a
 * Bundle or SavedStateHandle under the key "garageEntryId". The writers and the readers must use
 * the same key. The readers throw IllegalArgumentException when the key is absent or maps to null,
 * so callers always get either a non-null id or an exception.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class GarageFragmentArgs(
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
    public fun fromBundle(bundle: Bundle): GarageFragmentArgs {
      bundle.setClassLoader(GarageFragmentArgs::class.java.classLoader)
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        // getString returns null both for a stored null and for a non-String value under this key,
        // and either case ends in the exception below.
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return GarageFragmentArgs(__garageEntryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GarageFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return GarageFragmentArgs(__garageEntryId)
    }
  }
}
