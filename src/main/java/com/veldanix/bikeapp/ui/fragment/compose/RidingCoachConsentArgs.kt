/*
 * Holds the consent screen's arguments, a required entry id and an optional settings flag. It
 * converts them to and from a Bundle or a SavedStateHandle under matching keys. Reading validates
 * the required key in two steps, first that it is present and then that it is non-null, and each
 * step throws IllegalArgumentException with its own message.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * garageEntryId has no default, so every construction and every read must supply it.
 */
public data class RidingCoachConsentArgs(
  public val garageEntryId: String,
  public val navFromSettings: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    result.putBoolean("navFromSettings", this.navFromSettings)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    result.set("navFromSettings", this.navFromSettings)
    return result
  }

  override fun toString(): String =
      "RidingCoachConsentFragmentArgs(garageEntryId=" + garageEntryId + ", navFromSettings=" +
      navFromSettings + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RidingCoachConsentArgs {
      // The class loader is set first so that later reads unparcel with this class's loader.
      bundle.setClassLoader(RidingCoachConsentArgs::class.java.classLoader)
      // Presence is checked before the value. A Bundle holding only navFromSettings=true fails
      // here, before any value is read.
      if (!bundle.containsKey("garageEntryId")) {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null fails at this point, separately from the missing-key
      // case above.
      val garageEntryId: String = bundle.getString("garageEntryId")
          ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
      // An absent flag becomes false, which matches the constructor default.
      val navFromSettings: Boolean = if (bundle.containsKey("navFromSettings")) {
        bundle.getBoolean("navFromSettings")
      } else {
        false
      }
      return RidingCoachConsentArgs(garageEntryId, navFromSettings)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RidingCoachConsentArgs {
      // The SavedStateHandle path applies the same two-step required-key rule as fromBundle.
      if (!savedStateHandle.contains("garageEntryId")) {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      val garageEntryId: String = savedStateHandle.get<String>("garageEntryId")
          ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
      val navFromSettings: Boolean
      // A stored null for this flag throws, whereas an absent key falls back to false.
      if (savedStateHandle.contains("navFromSettings")) {
        navFromSettings = savedStateHandle.get<Boolean>("navFromSettings")
            ?: throw IllegalArgumentException("Argument \"navFromSettings\" of type boolean does not support null values")
      } else {
        navFromSettings = false
      }
      return RidingCoachConsentArgs(garageEntryId, navFromSettings)
    }
  }
}
