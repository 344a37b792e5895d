/*
 * Carries the arguments of the riding coach auto-logging screen: a required garage entry id and a
 * flag that defaults to false. It converts both ways between this data class and a Bundle or
 * SavedStateHandle, using the same two keys everywhere. A value written by toBundle or
 * toSavedStateHandle therefore reads back equal through the matching from function. Reading throws
 * IllegalArgumentException when the id is missing or null.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RidingCoachAutoLoggingFragmentArgs(
  val garageEntryId: String,
  val shouldNavigateToRidingCoach: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    result.putBoolean("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    result.set("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RidingCoachAutoLoggingFragmentArgs {
      // The class loader is set before any read, so that unparcelling the Bundle uses this class's
      // loader.
      bundle.setClassLoader(RidingCoachAutoLoggingFragmentArgs::class.java.classLoader)
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }

      val __shouldNavigateToRidingCoach : Boolean
      // A missing flag becomes false, which matches the constructor default. getBoolean never
      // yields null, so no null check is needed here.
      if (bundle.containsKey("shouldNavigateToRidingCoach")) {
        __shouldNavigateToRidingCoach = bundle.getBoolean("shouldNavigateToRidingCoach")
      } else {
        __shouldNavigateToRidingCoach = false
      }

      return RidingCoachAutoLoggingFragmentArgs(__garageEntryId, __shouldNavigateToRidingCoach)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RidingCoachAutoLoggingFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }

      // Unlike the Bundle path, a SavedStateHandle can hold null under a present key. The flag is
      // therefore typed Boolean?, and a stored null is rejected rather than read as false. For
      // example, a present key holding null throws, while an absent key gives false.
      val __shouldNavigateToRidingCoach : Boolean?
      if (savedStateHandle.contains("shouldNavigateToRidingCoach")) {
        __shouldNavigateToRidingCoach = savedStateHandle["shouldNavigateToRidingCoach"]
        if (__shouldNavigateToRidingCoach == null) {
          throw IllegalArgumentException("Argument \"shouldNavigateToRidingCoach\" of type boolean does not support null values")
        }
      } else {
        __shouldNavigateToRidingCoach = false
      }

      return RidingCoachAutoLoggingFragmentArgs(__garageEntryId, __shouldNavigateToRidingCoach)
    }
  }
}
