/*
 * Carries the single required bikeId argument of the service booklet screen and turns it into a
 * Bundle or a SavedStateHandle and back under the same "bikeId" key. Both readers reject a missing
 * key and a null value with IllegalArgumentException, so an instance built by them always holds a
 * non-null id.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ServiceBookletFragmentArgs(
  val bikeId: String
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("bikeId", this.bikeId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("bikeId", this.bikeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServiceBookletFragmentArgs {
      // Sets the class loader before any read so the Bundle can unparcel its contents with this
      // app's classes.
      bundle.classLoader = ServiceBookletFragmentArgs::class.java.classLoader
      val __bikeId : String?
      if (bundle.containsKey("bikeId")) {
        __bikeId = bundle.getString("bikeId")
        if (__bikeId == null) {
          throw IllegalArgumentException("Argument \"bikeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
      }
      return ServiceBookletFragmentArgs(__bikeId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceBookletFragmentArgs {
      val __bikeId : String?
      if (savedStateHandle.contains("bikeId")) {
        __bikeId = savedStateHandle["bikeId"]
        if (__bikeId == null) {
          throw IllegalArgumentException("Argument \"bikeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
      }
      return ServiceBookletFragmentArgs(__bikeId)
    }
  }
}
