/*
 * Holds immutable settings for a route button panel. Each flag turns a button on or off, the save
 * and share buttons also carry label and icon resources, and the defaults show every button.
 */
package com.brilabex.navi.routescreen.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R

data class ButtonsPanelMetadata(
        val useSaveButton: Boolean = true,
        @StringRes val saveButtonText: Int = R.string.save,
        @DrawableRes val saveButtonIcon: Int = R.drawable.ic_favorite,
        val usePreviewButton: Boolean = true,
        val useOptionsButton: Boolean = true,
        val useShareButton: Boolean = true,
        @StringRes val shareButtonText: Int = R.string.share,
        @DrawableRes val shareButtonIcon: Int = R.drawable.ic_share
)
