/*
 * Holds one required string navigation argument, the VIN of a different bike, and moves it between
 * an object, a Bundle and a SavedStateHandle under the single key vinOfDifferentBike. toBundle and
 * toSavedStateHandle write that key, and the companion readers expect it back. A value written by
 * one side is therefore read by the other unchanged. A missing key or a null value makes either
 * reader throw IllegalArgumentException.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class VinDifferentDialogFragmentArgs(
  public val vinOfDifferentBike: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("vinOfDifferentBike", this.vinOfDifferentBike)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["vinOfDifferentBike"] = this.vinOfDifferentBike
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VinDifferentDialogFragmentArgs {
      // Setting the loader first lets the bundle unparcel its contents with this class's loader.
      bundle.setClassLoader(VinDifferentDialogFragmentArgs::class.java.classLoader)
      val __vinOfDifferentBike : String?
      if (bundle.containsKey("vinOfDifferentBike")) {
        __vinOfDifferentBike = bundle.getString("vinOfDifferentBike")
        // getString also returns null when the key holds a value that is not a string, so this
        // check rejects that case as well as an explicit null.
        if (__vinOfDifferentBike == null) {
          throw IllegalArgumentException("Argument \"vinOfDifferentBike\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vinOfDifferentBike\" is missing and does not have an android:defaultValue")
      }
      return VinDifferentDialogFragmentArgs(__vinOfDifferentBike)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VinDifferentDialogFragmentArgs {
      val __vinOfDifferentBike : String?
      if (savedStateHandle.contains("vinOfDifferentBike")) {
        __vinOfDifferentBike = savedStateHandle["vinOfDifferentBike"]
        if (__vinOfDifferentBike == null) {
          throw IllegalArgumentException("Argument \"vinOfDifferentBike\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vinOfDifferentBike\" is missing and does not have an android:defaultValue")
      }
      return VinDifferentDialogFragmentArgs(__vinOfDifferentBike)
    }
  }
}
