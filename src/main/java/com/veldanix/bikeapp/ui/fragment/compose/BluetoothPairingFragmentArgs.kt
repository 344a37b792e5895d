/*
 * Holds the single required argument of the Bluetooth pairing screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key garageEntryId. The from methods reject both a missing
 * key and a null value with IllegalArgumentException, so a constructed instance always holds a
 * non-null id.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BluetoothPairingFragmentArgs(
    val garageEntryId: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("garageEntryId", this.garageEntryId)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BluetoothPairingFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel its values with
            // this class's loader.
            bundle.setClassLoader(BluetoothPairingFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("garageEntryId")) {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            // Passing containsKey does not rule out null: a key stored with a null value reaches
            // this point and throws.
            val garageEntryId: String = bundle.getString("garageEntryId")
                ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
            return BluetoothPairingFragmentArgs(garageEntryId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            BluetoothPairingFragmentArgs {
            // Mirrors fromBundle with the same two checks, but a SavedStateHandle needs no class
            // loader.
            if (!savedStateHandle.contains("garageEntryId")) {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            val garageEntryId: String = savedStateHandle.get<String>("garageEntryId")
                ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
            return BluetoothPairingFragmentArgs(garageEntryId)
        }
    }
}
