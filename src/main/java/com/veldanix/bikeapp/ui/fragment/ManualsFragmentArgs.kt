/*
 * Packs and unpacks the manuals screen's articleId and hasCuo through a Bundle or a
 * SavedStateHandle, under the keys "articleId" and "hasCuo". Writers and readers must use the same
 * keys. Neither argument has a default, so every reader path either returns a complete object or
 * throws IllegalArgumentException.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManualsFragmentArgs(
  val articleId: String,
  val hasCuo: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("articleId", this.articleId)
    result.putBoolean("hasCuo", this.hasCuo)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Values go in unchanged, so calling fromSavedStateHandle on this result reproduces an equal
    // object.
    val result = SavedStateHandle()
    result.set("articleId", this.articleId)
    result.set("hasCuo", this.hasCuo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManualsFragmentArgs {
      bundle.classLoader = ManualsFragmentArgs::class.java.classLoader
      val __articleId : String?
      if (bundle.containsKey("articleId")) {
        // getString can return null for a key that exists; that case is rejected because articleId
        // is non-null.
        __articleId = bundle.getString("articleId")
        if (__articleId == null) {
          throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
      }
      val __hasCuo : Boolean
      // There is no default, so an absent hasCuo throws instead of silently reading getBoolean's
      // false.
      if (bundle.containsKey("hasCuo")) {
        __hasCuo = bundle.getBoolean("hasCuo")
      } else {
        throw IllegalArgumentException("Required argument \"hasCuo\" is missing and does not have an android:defaultValue")
      }
      return ManualsFragmentArgs(__articleId, __hasCuo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManualsFragmentArgs {
      val __articleId : String?
      if (savedStateHandle.contains("articleId")) {
        __articleId = savedStateHandle["articleId"]
        if (__articleId == null) {
          throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
      }
      val __hasCuo : Boolean?
      if (savedStateHandle.contains("hasCuo")) {
        // Read as Boolean? so a stored null can be caught. For example, {articleId:"x",
        // hasCuo:true} gives ("x", true), while omitting hasCuo throws in the else branch.
        __hasCuo = savedStateHandle["hasCuo"]
        if (__hasCuo == null) {
          throw IllegalArgumentException("Argument \"hasCuo\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hasCuo\" is missing and does not have an android:defaultValue")
      }
      return ManualsFragmentArgs(__articleId, __hasCuo)
    }
  }
}
