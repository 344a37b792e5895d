/*
 * Holds the one required navigation argument, bikeId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "bikeId". Both read paths reject a missing key and a key mapped
 * to null, each with its own message.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class EngineFragmentArgs(
  public val bikeId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("bikeId", this.bikeId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("bikeId", this.bikeId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EngineFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = EngineFragmentArgs::class.java.classLoader
      val __bikeId : String?
      if (bundle.containsKey("bikeId")) {
        __bikeId = bundle.getString("bikeId")
        if (__bikeId == null) {
          throw IllegalArgumentException("Argument \"bikeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
      }
      return EngineFragmentArgs(__bikeId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EngineFragmentArgs {
      val __bikeId : String?
      if (savedStateHandle.contains("bikeId")) {
        // Any non-String value stored under this key is not handled here before the null check.
        __bikeId = savedStateHandle["bikeId"]
        if (__bikeId == null) {
          throw IllegalArgumentException("Argument \"bikeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
      }
      return EngineFragmentArgs(__bikeId)
    }
  }
}
