/*
 * Supplies the single font resource id the seek bar label uses.
 */
package com.veldanix.bikeapp.ui.customviews

import com.veldanix.R

class OswaldFontHolder {

    companion object {

        fun getFontResId(): Int {
            return R.font.oswald_medium
        }
    }
}
