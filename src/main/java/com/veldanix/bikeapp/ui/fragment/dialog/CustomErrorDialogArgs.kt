/*
 * Carries the custom error dialog's four optional arguments, three resource ids and a free text,
 * with -1 and null as the values used when any is absent. The object writes itself to a Bundle or
 * SavedStateHandle, and the companion reads either back, falling back to those defaults per
 * missing key instead of failing.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CustomErrorDialogArgs(
    val errorTextRes: Int = -1,
    val errorHeaderRes: Int = -1,
    val errorText: String? = null,
    val additionalBtnTextRes: Int = -1
) : NavArgs {

    /**
     * All four keys are always written, including errorText when it is null, so fromBundle finds
     * each key present and takes the stored value rather than the default.
     */
    fun toBundle() = Bundle().apply {
        putInt("errorTextRes", errorTextRes)
        putInt("errorHeaderRes", errorHeaderRes)
        putString("errorText", errorText)
        putInt("additionalBtnTextRes", additionalBtnTextRes)
    }

    fun toSavedStateHandle() = SavedStateHandle().also {
        it["errorTextRes"] = errorTextRes
        it["errorHeaderRes"] = errorHeaderRes
        it["errorText"] = errorText
        it["additionalBtnTextRes"] = additionalBtnTextRes
    }

    override fun toString(): String =
        "CustomErrorDialogFragmentArgs(errorTextRes=$errorTextRes, errorHeaderRes=$errorHeaderRes, errorText=$errorText, additionalBtnTextRes=$additionalBtnTextRes)"

    companion object CustomErrorDialogArgsCompanion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomErrorDialogArgs {
            bundle.classLoader = CustomErrorDialogArgs::class.java.classLoader
            // Each field is read only if its key exists; a bundle holding only errorTextRes = 5
            // yields (5, -1, null, -1). A present key whose value is not an Int reads as 0 through
            // getInt.
            return CustomErrorDialogArgs(
                errorTextRes = if (bundle.containsKey("errorTextRes")) bundle.getInt("errorTextRes") else -1,
                errorHeaderRes = if (bundle.containsKey("errorHeaderRes")) bundle.getInt("errorHeaderRes") else -1,
                errorText = if (bundle.containsKey("errorText")) bundle.getString("errorText") else null,
                additionalBtnTextRes = if (bundle.containsKey("additionalBtnTextRes")) bundle.getInt("additionalBtnTextRes") else -1,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomErrorDialogArgs {
            // Unlike fromBundle, a present integer key holding null throws, while a null errorText
            // is accepted; missing keys still take -1 or null.
            return CustomErrorDialogArgs(
                errorTextRes = if (savedStateHandle.contains("errorTextRes")) savedStateHandle["errorTextRes"]
                    ?: throw IllegalArgumentException("Argument \"errorTextRes\" of type integer does not support null values") else -1,
                errorHeaderRes = if (savedStateHandle.contains("errorHeaderRes")) savedStateHandle["errorHeaderRes"]
                    ?: throw IllegalArgumentException("Argument \"errorHeaderRes\" of type integer does not support null values") else -1,
                errorText = if (savedStateHandle.contains("errorText")) savedStateHandle["errorText"] else null,
                additionalBtnTextRes = if (savedStateHandle.contains("additionalBtnTextRes")) savedStateHandle["additionalBtnTextRes"]
                    ?: throw IllegalArgumentException("Argument \"additionalBtnTextRes\" of type integer does not support null values") else -1,
            )
        }
    }
}
