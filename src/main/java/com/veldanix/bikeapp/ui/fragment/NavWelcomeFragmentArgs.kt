/*
 * Carries the single required garageEntryId argument for a navigation destination and moves it to
 * and from the two containers the navigation library uses. toBundle and toSavedStateHandle write
 * the value under the key "garageEntryId", and the companion's fromBundle and fromSavedStateHandle
 * read it back under that same key, so changing the key in only one place breaks the round trip.
 * Both readers throw IllegalArgumentException when the key is missing or holds null, rather than
 * falling back to a default.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class NavWelcomeFragmentArgs(
  public val garageEntryId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NavWelcomeFragmentArgs {
      // Sets this class's class loader on the bundle before any read, so unparcelling its contents
      // uses that loader.
      bundle.setClassLoader(NavWelcomeFragmentArgs::class.java.classLoader)
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return NavWelcomeFragmentArgs(__garageEntryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NavWelcomeFragmentArgs {
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        // A key stored with a null value still passes the contains check, so the null test below
        // is still needed.
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      return NavWelcomeFragmentArgs(__garageEntryId)
    }
  }
}
