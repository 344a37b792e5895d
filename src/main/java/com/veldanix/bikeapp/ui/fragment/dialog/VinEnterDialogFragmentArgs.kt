/*
 * Wraps the one required navigation argument selectedBikeModel, a string, and converts it to and
 * from a Bundle or a SavedStateHandle. The instance methods write the value under the key
 * selectedBikeModel, and the companion readers look up that same key. Renaming the key on one side
 * alone breaks every read. Both readers throw IllegalArgumentException on a missing key or a null
 * value.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class VinEnterDialogFragmentArgs(
  public val selectedBikeModel: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedBikeModel", this.selectedBikeModel)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["selectedBikeModel"] = this.selectedBikeModel
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VinEnterDialogFragmentArgs {
      bundle.setClassLoader(VinEnterDialogFragmentArgs::class.java.classLoader)
      val __selectedBikeModel : String?
      if (bundle.containsKey("selectedBikeModel")) {
        __selectedBikeModel = bundle.getString("selectedBikeModel")
        if (__selectedBikeModel == null) {
          throw IllegalArgumentException("Argument \"selectedBikeModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedBikeModel\" is missing and does not have an android:defaultValue")
      }
      return VinEnterDialogFragmentArgs(__selectedBikeModel)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VinEnterDialogFragmentArgs
        {
      val __selectedBikeModel : String?
      if (savedStateHandle.contains("selectedBikeModel")) {
        __selectedBikeModel = savedStateHandle["selectedBikeModel"]
        if (__selectedBikeModel == null) {
          throw IllegalArgumentException("Argument \"selectedBikeModel\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedBikeModel\" is missing and does not have an android:defaultValue")
      }
      return VinEnterDialogFragmentArgs(__selectedBikeModel)
    }
  }
}
