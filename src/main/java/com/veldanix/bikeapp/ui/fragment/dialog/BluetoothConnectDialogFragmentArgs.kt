/*
 * Carries two navigation arguments, a garage entry id string and a parent fragment id int, and
 * converts them to and from a Bundle or a SavedStateHandle. The to-methods write both values under
 * fixed string keys, and the companion's from-methods read the same keys back. A round trip such
 * as ("e1", 7) through a Bundle and back therefore yields an equal instance. Each reader throws
 * IllegalArgumentException when a key is missing or a non-null value is null, so both keys must be
 * present before reading.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class BluetoothConnectDialogFragmentArgs(
  public val garageEntryId: String,
  public val parentFragmentId: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    result.putInt("parentFragmentId", this.parentFragmentId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["garageEntryId"] = this.garageEntryId
    result["parentFragmentId"] = this.parentFragmentId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BluetoothConnectDialogFragmentArgs {
      // Set before any read so the bundle unparcels its values with this class's loader.
      bundle.setClassLoader(BluetoothConnectDialogFragmentArgs::class.java.classLoader)
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      val __parentFragmentId : Int
      // The containsKey check is what makes an absent key an error, because getInt alone would
      // quietly return 0 for a missing key.
      if (bundle.containsKey("parentFragmentId")) {
        __parentFragmentId = bundle.getInt("parentFragmentId")
      } else {
        throw IllegalArgumentException("Required argument \"parentFragmentId\" is missing and does not have an android:defaultValue")
      }
      return BluetoothConnectDialogFragmentArgs(__garageEntryId, __parentFragmentId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BluetoothConnectDialogFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      // Unlike the Bundle path, the handle returns a nullable Int, so a stored null is rejected
      // here instead of becoming 0.
      val __parentFragmentId : Int?
      if (savedStateHandle.contains("parentFragmentId")) {
        __parentFragmentId = savedStateHandle["parentFragmentId"]
        if (__parentFragmentId == null) {
          throw IllegalArgumentException("Argument \"parentFragmentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentFragmentId\" is missing and does not have an android:defaultValue")
      }
      return BluetoothConnectDialogFragmentArgs(__garageEntryId, __parentFragmentId)
    }
  }
}
