/*
 * Holds the choose-plan screen's two optional arguments and converts them to and from a Bundle or
 * a SavedStateHandle under the same string keys. The from-methods map an absent key back to the
 * constructor default, so a value survives a round trip through either container.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both fields have defaults, so a call with no arguments is valid and gives false and null.
 */
public data class RidingCoachChoosePlanArgs(
  public val shouldNavigateToRidingCoach: Boolean = false,
  public val garageEntryId: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
    result.putString("garageEntryId", this.garageEntryId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shouldNavigateToRidingCoach", this.shouldNavigateToRidingCoach)
    result.set("garageEntryId", this.garageEntryId)
    return result
  }

  /**
   * Log output uses the prefix RidingCoachChoosePlanFragmentArgs, so search logs for that name
   * rather than the class name.
   */
  override fun toString(): String =
      "RidingCoachChoosePlanFragmentArgs(shouldNavigateToRidingCoach=" +
      shouldNavigateToRidingCoach + ", garageEntryId=" + garageEntryId + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RidingCoachChoosePlanArgs {
      // Setting the class loader before any read lets the Bundle unparcel its contents with this
      // class's loader.
      bundle.setClassLoader(RidingCoachChoosePlanArgs::class.java.classLoader)
      // An absent key gives false, the same value the constructor default uses.
      val shouldNavigateToRidingCoach: Boolean =
          if (bundle.containsKey("shouldNavigateToRidingCoach")) {
            bundle.getBoolean("shouldNavigateToRidingCoach")
          } else {
            false
          }
      // Both an absent key and a key stored with null yield null, so the two cases look the same
      // once read.
      val garageEntryId: String? = if (bundle.containsKey("garageEntryId")) {
        bundle.getString("garageEntryId")
      } else {
        null
      }
      return RidingCoachChoosePlanArgs(shouldNavigateToRidingCoach, garageEntryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RidingCoachChoosePlanArgs {
      val shouldNavigateToRidingCoach: Boolean
      // Unlike Bundle.getBoolean, get can return null here. A key present with null throws, while
      // an absent key gives false.
      if (savedStateHandle.contains("shouldNavigateToRidingCoach")) {
        shouldNavigateToRidingCoach =
            savedStateHandle.get<Boolean>("shouldNavigateToRidingCoach")
            ?: throw IllegalArgumentException("Argument \"shouldNavigateToRidingCoach\" of type boolean does not support null values")
      } else {
        shouldNavigateToRidingCoach = false
      }
      val garageEntryId: String? = if (savedStateHandle.contains("garageEntryId")) {
        savedStateHandle.get<String>("garageEntryId")
      } else {
        null
      }
      return RidingCoachChoosePlanArgs(shouldNavigateToRidingCoach, garageEntryId)
    }
  }
}
