/*
 * The arguments of the bike settings screen (garage graph, GarageFragmentDirections.actionToBikeSettings):
 * the garage entry of the bike and the garage page's title, under the keys the directions write.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Both arguments are required and non-null, so the bundle written by toBundle always passes
 * fromBundle and rebuilds an equal object.
 */
data class BikeSettingsFragmentArgs(
    val garageEntryId: String,
    val garageTitle: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        result.putString("garageTitle", this.garageTitle)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BikeSettingsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(BikeSettingsFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null fail with different messages: a bundle whose
            // "garageTitle" is null passes the containsKey check and then throws the "non-null"
            // error.
            if (!bundle.containsKey("garageEntryId")) {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            val garageEntryId: String = bundle.getString("garageEntryId")
                ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("garageTitle")) {
                throw IllegalArgumentException("Required argument \"garageTitle\" is missing and does not have an android:defaultValue")
            }
            val garageTitle: String = bundle.getString("garageTitle")
                ?: throw IllegalArgumentException("Argument \"garageTitle\" is marked as non-null but was passed a null value.")
            return BikeSettingsFragmentArgs(garageEntryId, garageTitle)
        }
    }
}
