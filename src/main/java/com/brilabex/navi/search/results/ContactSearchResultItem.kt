/*
 * Adapts an autocomplete result backed by a device contact into a parcelable search item, taking
 * its photo and title icon from the attached contact data.
 */
package com.brilabex.navi.search.results

import android.net.Uri
import androidx.annotation.ColorRes
import com.brilabex.navi.R
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.extensions.getTitleIcon
import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class ContactSearchResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String,
    val contactData: ContactData
) : SearchResultItem(autocompleteResult, query) {

    /**
     * A fixed value of 1 replaces the base priority.
     */
    override val priority: Int = 1

    @get:ColorRes
    override val icon
        get() = R.drawable.ic_dashboard_account

    override val iconBackgroundColor: ColorInfo
        get() = ColorInfo.SECONDARY

    /**
     * A stored photo string is parsed into a Uri; when the contact has no photo, the base item's
     * photo is used instead.
     */
    override val photoUri: Uri?
        get() = contactData.photoUri?.let { Uri.parse(it) } ?: super.photoUri

    @get:ColorRes
    override val titleIcon: Int
        get() = contactData.getTitleIcon()

    /**
     * Contact rows never show a distance.
     */
    override fun showDistance(): Boolean {
        return false
    }
}
