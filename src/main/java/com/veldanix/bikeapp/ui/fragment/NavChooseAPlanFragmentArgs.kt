/*
 * Holds the three arguments of the choose-a-plan destination and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers store the same three keys that the two readers
 * look up, so a round trip restores equal values. shouldNavigateToBrilabex is required, while
 * finishOnBack falls back to false and garageEntryId falls back to null when absent.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only shouldNavigateToBrilabex lacks a default, which matches the readers that throw when its key is
 * missing.
 */
public data class NavChooseAPlanFragmentArgs(
  public val shouldNavigateToBrilabex: Boolean,
  public val finishOnBack: Boolean = false,
  public val garageEntryId: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("shouldNavigateToBrilabex", this.shouldNavigateToBrilabex)
    result.putBoolean("finishOnBack", this.finishOnBack)
    // A null garageEntryId is still written, so the key exists with a null value, and fromBundle
    // reads it back as null.
    result.putString("garageEntryId", this.garageEntryId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shouldNavigateToBrilabex", this.shouldNavigateToBrilabex)
    result.set("finishOnBack", this.finishOnBack)
    result.set("garageEntryId", this.garageEntryId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NavChooseAPlanFragmentArgs {
      // The class loader is set before any read so the Bundle unparcels values with this class's
      // loader.
      bundle.setClassLoader(NavChooseAPlanFragmentArgs::class.java.classLoader)
      val __shouldNavigateToBrilabex : Boolean
      if (bundle.containsKey("shouldNavigateToBrilabex")) {
        __shouldNavigateToBrilabex = bundle.getBoolean("shouldNavigateToBrilabex")
      } else {
        throw IllegalArgumentException("Required argument \"shouldNavigateToBrilabex\" is missing and does not have an android:defaultValue")
      }
      val __finishOnBack : Boolean
      if (bundle.containsKey("finishOnBack")) {
        __finishOnBack = bundle.getBoolean("finishOnBack")
      } else {
        // A missing finishOnBack defaults to false. For example, a Bundle holding only
        // shouldNavigateToBrilabex=true yields (true, false, null).
        __finishOnBack = false
      }
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
      } else {
        __garageEntryId = null
      }
      return NavChooseAPlanFragmentArgs(__shouldNavigateToBrilabex, __finishOnBack, __garageEntryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NavChooseAPlanFragmentArgs {
      val __shouldNavigateToBrilabex : Boolean?
      if (savedStateHandle.contains("shouldNavigateToBrilabex")) {
        __shouldNavigateToBrilabex = savedStateHandle["shouldNavigateToBrilabex"]
        // Unlike fromBundle, this reader rejects a Boolean key that is present with a null value,
        // because a SavedStateHandle can hold null.
        if (__shouldNavigateToBrilabex == null) {
          throw IllegalArgumentException("Argument \"shouldNavigateToBrilabex\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shouldNavigateToBrilabex\" is missing and does not have an android:defaultValue")
      }
      val __finishOnBack : Boolean?
      if (savedStateHandle.contains("finishOnBack")) {
        __finishOnBack = savedStateHandle["finishOnBack"]
        if (__finishOnBack == null) {
          throw IllegalArgumentException("Argument \"finishOnBack\" of type boolean does not support null values")
        }
      } else {
        __finishOnBack = false
      }
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        // garageEntryId comes back as null whether it was stored as null or was absent.
        __garageEntryId = savedStateHandle["garageEntryId"]
      } else {
        __garageEntryId = null
      }
      return NavChooseAPlanFragmentArgs(__shouldNavigateToBrilabex, __finishOnBack, __garageEntryId)
    }
  }
}
