/*
 * Carries the title and body strings for the location warning dialog and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "title" and "body". toBundle and fromBundle are
 * inverses of each other, as are toSavedStateHandle and fromSavedStateHandle. Both readers demand
 * both keys with non-null strings and throw IllegalArgumentException otherwise.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationDisabledWarningArgs(
    val title: String,
    val body: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", title)
        result.putString("body", body)

        return result
    }


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", title)
        result.set("body", body)

        return result
    }

    override fun toString(): String {
        return "OtaNotificationPopupDialogFragmentArgs(title=$title, body=$body)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationDisabledWarningArgs {
            // Set before any read, so that unparcelling the bundle resolves classes with this
            // class's loader.
            bundle.classLoader = LocationDisabledWarningArgs::class.java.classLoader

            val title: String
            // An absent key and a key holding null fail as separate errors: absence fails here,
            // and a null value fails at the elvis below. For example, a bundle with only "title" =
            // "X" passes the title checks and then throws at the "body" key check.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")

            val body :String
            if (!bundle.containsKey("body")) {
                throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
            }

            body = bundle.getString("body") ?: throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.")

            return LocationDisabledWarningArgs(title, body)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) :LocationDisabledWarningArgs {
            val title: String

            if (!savedStateHandle.contains("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            title = savedStateHandle.get<String>("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")

            val body: String

            if (!savedStateHandle.contains("body")) {
                throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
            }

            body = savedStateHandle.get<String>("body") ?: throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value")

            return LocationDisabledWarningArgs(title, body)
        }

    }
}
