/*
 * Holds the two required string arguments of the VIN entry dialog and converts them to and from a
 * Bundle or a SavedStateHandle under the keys garageEntryId and selectedBikeModel. toBundle and
 * toSavedStateHandle always write both keys, and the matching companion readers require both, so a
 * value written by one side reads back equal on the other.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VinForNavEnterDialogArgs(
    val garageEntryId: String,
    val selectedBikeModel: String
) : NavArgs {

    /**
     * Writes both keys every time, which fromBundle needs because it rejects a bundle lacking
     * either one.
     */
    fun toBundle() = Bundle().apply {
        putString("garageEntryId", garageEntryId)
        putString("selectedBikeModel", selectedBikeModel)
    }

    fun toSavedStateHandle() = SavedStateHandle().also {
        it["garageEntryId"] = garageEntryId
        it["selectedBikeModel"] = selectedBikeModel
    }

    override fun toString(): String =
        "VinForNavEnterDialogFragmentArgs(garageEntryId=$garageEntryId, selectedBikeModel=$selectedBikeModel)"

    companion object VinForNavEnterDialogArgsCompanion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VinForNavEnterDialogArgs {
            // Sets the class loader before any read, so values are unpacked with this class's
            // loader.
            bundle.classLoader = VinForNavEnterDialogArgs::class.java.classLoader
            // An absent key and a key holding null fail with different messages, which tells a
            // caller whether the argument was never passed or was passed as null.
            if (!bundle.containsKey("garageEntryId")) {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            val garageEntryId = bundle.getString("garageEntryId")
                ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("selectedBikeModel")) {
                throw IllegalArgumentException("Required argument \"selectedBikeModel\" is missing and does not have an android:defaultValue")
            }
            // Checked only after garageEntryId passes, so a bundle missing both keys reports
            // garageEntryId first.
            val selectedBikeModel = bundle.getString("selectedBikeModel")
                ?: throw IllegalArgumentException("Argument \"selectedBikeModel\" is marked as non-null but was passed a null value.")
            return VinForNavEnterDialogArgs(
                garageEntryId = garageEntryId,
                selectedBikeModel = selectedBikeModel
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VinForNavEnterDialogArgs {
            if (!savedStateHandle.contains("garageEntryId")) {
                throw IllegalArgumentException("Required argument \"garageEntryId\" is missing and does not have an android:defaultValue")
            }
            val garageEntryId: String = savedStateHandle["garageEntryId"]
                ?: throw IllegalArgumentException("Argument \"garageEntryId\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("selectedBikeModel")) {
                throw IllegalArgumentException("Required argument \"selectedBikeModel\" is missing and does not have an android:defaultValue")
            }
            val selectedBikeModel: String = savedStateHandle["selectedBikeModel"]
                ?: throw IllegalArgumentException("Argument \"selectedBikeModel\" is marked as non-null but was passed a null value")
            return VinForNavEnterDialogArgs(
                garageEntryId = garageEntryId,
                selectedBikeModel = selectedBikeModel
            )
        }
    }
}
