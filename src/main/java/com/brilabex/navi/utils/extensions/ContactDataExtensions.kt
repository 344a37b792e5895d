/*
 * Maps a contact's address type to its title icon: 1 gives ic_home, 2 gives ic_work, and any other
 * value gives 0.
 */
package com.brilabex.navi.utils.extensions

import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.managers.contacts.ContactData

@DrawableRes
fun ContactData.getTitleIcon(): Int {
    return when (addressType) {
        1 -> R.drawable.ic_home
        2 -> R.drawable.ic_work
        else -> 0
    }
}
