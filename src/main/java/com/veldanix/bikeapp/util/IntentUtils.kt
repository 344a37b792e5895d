/*
 * Intents the screens start for a result.
 */
package com.veldanix.bikeapp.util

import android.content.Intent
import androidx.fragment.app.Fragment

object IntentUtils {
    /** Lets the user pick a file (images, or any type when allowAllTypes); the result comes to the fragment under requestCode. */
    fun openFilePicker(fragment: Fragment, requestCode: Int, allowAllTypes: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (allowAllTypes) "*/*" else "image/*")
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestCode)
    }
}
