/*
 * Carries the two arguments of the RsaConsent screen between navigation and the fragment. toBundle
 * and toSavedStateHandle write them under fixed keys, and the companion readers rebuild the object
 * from either container. The keys written and the keys read must stay identical, or a round trip
 * loses values.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RsaConsentFragmentArgs(
  val garageEntryId: String?,
  val navFromSettings: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null garageEntryId is still stored, so the key exists and fromBundle later returns null
    // instead of throwing.
    result.putString("garageEntryId", this.garageEntryId)
    result.putBoolean("navFromSettings", this.navFromSettings)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    result.set("navFromSettings", this.navFromSettings)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RsaConsentFragmentArgs {
      // Set before any read, so the bundle unpacks its values with this class's loader.
      bundle.classLoader = RsaConsentFragmentArgs::class.java.classLoader
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      val __navFromSettings : Boolean
      // A missing flag falls back to false; for example, a bundle holding only garageEntryId "a"
      // yields ("a", false).
      if (bundle.containsKey("navFromSettings")) {
        __navFromSettings = bundle.getBoolean("navFromSettings")
      } else {
        __navFromSettings = false
      }
      return RsaConsentFragmentArgs(__garageEntryId, __navFromSettings)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RsaConsentFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        __garageEntryId = savedStateHandle["garageEntryId"]
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      val __navFromSettings : Boolean?
      if (savedStateHandle.contains("navFromSettings")) {
        __navFromSettings = savedStateHandle["navFromSettings"]
        // Unlike garageEntryId, a stored null is rejected here because the property is a non-null
        // Boolean.
        if (__navFromSettings == null) {
          throw IllegalArgumentException("Argument \"navFromSettings\" of type boolean does not support null values")
        }
      } else {
        __navFromSettings = false
      }
      return RsaConsentFragmentArgs(__garageEntryId, __navFromSettings)
    }
  }
}
