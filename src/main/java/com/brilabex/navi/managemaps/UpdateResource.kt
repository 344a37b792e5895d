/*
 * Titles for update actions, each case fixing one string resource.
 */
package com.brilabex.navi.managemaps

import androidx.annotation.StringRes
import com.brilabex.navi.R

sealed class UpdateResource(@StringRes val titleRes: Int) {

    /**
     * Default case uses the plain update label.
     */
    object DefaultUpdateResource : UpdateResource(R.string.manage_maps_update)
}
