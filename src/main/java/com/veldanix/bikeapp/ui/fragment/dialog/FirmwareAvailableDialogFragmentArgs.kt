/*
 * Carries the required garageEntryId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle. Every conversion uses the key garageEntryId, so the to and from methods
 * round-trip.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FirmwareAvailableDialogFragmentArgs(
  val garageEntryId: String
) : NavArgs {
  /**
   * Returns a new Bundle on each call, holding only garageEntryId.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    return result
  }
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FirmwareAvailableDialogFragmentArgs {
      // Sets the class loader before reading so the bundle can unparcel its contents.
      bundle.classLoader = FirmwareAvailableDialogFragmentArgs::class.java.classLoader
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return FirmwareAvailableDialogFragmentArgs(__garageEntryId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FirmwareAvailableDialogFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return FirmwareAvailableDialogFragmentArgs(__garageEntryId)
    }
  }
}
