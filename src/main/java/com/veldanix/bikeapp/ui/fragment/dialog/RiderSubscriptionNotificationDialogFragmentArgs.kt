/*
 * Carries the dialog's two required string arguments, title and body, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "title" and "body". The to-methods always
 * write both values. The from-methods read them back and throw IllegalArgumentException when a key
 * is absent or holds null. A round trip through either container therefore yields an equal
 * data-class instance.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both fields are non-null, and equality comes from the data class, so two instances with the same
 * strings compare equal.
 */
data class RiderSubscriptionNotificationDialogFragmentArgs(
  val title: String,
  val body: String
) : NavArgs {
  /**
   * Writes both keys every time, which fromBundle requires; a bundle missing either key would make
   * it throw.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("body", this.body)
    return result
  }

  /**
   * Produces a fresh handle holding only these two keys, which fromSavedStateHandle reads back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("body", this.body)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RiderSubscriptionNotificationDialogFragmentArgs {
      // Set before any lookup so the bundle unparcels its contents with this class's loader.
      bundle.classLoader = RiderSubscriptionNotificationDialogFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A present key with a null value fails here, apart from a missing key, so the message
        // tells the cases apart; putString("title", null) lands here, while an empty bundle
        // reaches the else branch.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __body : String?
      if (bundle.containsKey("body")) {
        __body = bundle.getString("body")
        if (__body == null) {
          throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
      }
      return RiderSubscriptionNotificationDialogFragmentArgs(__title, __body)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RiderSubscriptionNotificationDialogFragmentArgs {
      // Same checks as fromBundle, but the handle needs no class loader.
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __body : String?
      if (savedStateHandle.contains("body")) {
        __body = savedStateHandle["body"]
        if (__body == null) {
          throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
      }
      return RiderSubscriptionNotificationDialogFragmentArgs(__title, __body)
    }
  }
}
