/*
 * Carries two required string arguments, garageEntryId and articleId, for the RSA welcome screen.
 * Each is written under its own name in a Bundle or SavedStateHandle and read back under the same
 * name. Both factories check garageEntryId first, then articleId, and throw
 * IllegalArgumentException at the first one that is absent or null. For example, a bundle holding
 * only garageEntryId fails with the "articleId is missing" message.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class RsaWelcomeFragmentArgs(
  public val garageEntryId: String,
  public val articleId: String
) : NavArgs {
  /**
   * Both values are always written, so fromBundle can read this bundle back.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("garageEntryId", this.garageEntryId)
    result.putString("articleId", this.articleId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("garageEntryId", this.garageEntryId)
    result.set("articleId", this.articleId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RsaWelcomeFragmentArgs {
      // The class loader is set before either key is read.
      bundle.classLoader = RsaWelcomeFragmentArgs::class.java.classLoader
      val __garageEntryId : String?
      if (bundle.containsKey("garageEntryId")) {
        __garageEntryId = bundle.getString("garageEntryId")
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      // Reached only once garageEntryId is known to be non-null.
      val __articleId : String?
      if (bundle.containsKey("articleId")) {
        __articleId = bundle.getString("articleId")
        if (__articleId == null) {
          throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
      }
      // Both locals are non-null here, since every other path has thrown.
      return RsaWelcomeFragmentArgs(__garageEntryId, __articleId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RsaWelcomeFragmentArgs {
      // Unlike fromBundle, this path sets no class loader and reads the handle's entries directly.
      val __garageEntryId : String?
      if (savedStateHandle.contains("garageEntryId")) {
        __garageEntryId = savedStateHandle["garageEntryId"]
        if (__garageEntryId == null) {
          throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
      }
      // Same presence and null checks as for garageEntryId, with this key's name in the messages.
      val __articleId : String?
      if (savedStateHandle.contains("articleId")) {
        __articleId = savedStateHandle["articleId"]
        if (__articleId == null) {
          throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
      }
      return RsaWelcomeFragmentArgs(__garageEntryId, __articleId)
    }
  }
}
