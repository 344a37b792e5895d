/*
 * Presents one contact search result as a bindable list row, reading every displayed value lazily
 * from the result set on the base class. The title follows the contact sort order, the subtitle is
 * a formatted address, and a click hands the contact data to the injected listener. The
 * overridable helpers for address and URI parsing let tests replace the platform calls.
 */
package com.brilabex.navi.favorites.viewmodel

import android.net.Uri
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.databinding.Bindable

import com.brilabex.navi.R
import com.brilabex.navi.favorites.data.ContactItem
import com.brilabex.navi.favorites.listener.ContactOnClickListener
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.extensions.getTitleIcon
import com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel

open class ContactItemViewModel(private val contactOnClickListener: ContactOnClickListener) :
    BaseResultItemViewModel<ContactItem.Contact>() {

    override val title: NonHighlightedText
        /**
         * Sorting by first name shows displayName and sorting by last name shows
         * alternativeDisplayName; a missing name becomes an empty string, while a null result or
         * any other sort value throws IllegalStateException.
         */
        @Bindable get() = NonHighlightedText(when (result?.nameFormat) {
            SettingsManager.ContactSort.FirstName -> result?.data?.displayName
            SettingsManager.ContactSort.LastName -> result?.data?.alternativeDisplayName
            else -> throw IllegalStateException()
        } ?: "")

    @VisibleForTesting
    protected open fun createContactAddress(contactData: ContactData): String =
        result?.let { AddressFormatUtils.createContactAddress(it.data) } ?: ""

    override val icon: Int
        @Bindable
        @DrawableRes
        get() = R.drawable.ic_dashboard_account

    override val iconColor: ColorInfo
        @Bindable get() = ColorInfo.TEXT_SECONDARY

    /**
     * Parsed through toUri on every read; null when there is no result or the contact has no
     * photo.
     */
    override val photoUri: Uri?
        @Bindable get() = result?.data?.photoUri?.let { toUri(it) }

    override val subtitle: FormattedString
        @Bindable get() = result?.let { FormattedString.from(createContactAddress(it.data)) } ?: FormattedString.empty()

    override val titleColor: ColorInfo
        @Bindable get() = ColorInfo.TEXT_PRIMARY

    override val titleIcon: Int
        @Bindable
        @DrawableRes
        get() = result?.data?.getTitleIcon() ?: 0

    /**
     * Does nothing when no result is set.
     */
    override fun onItemClick(view: View) = result?.let { contactOnClickListener.onContactClick(it.data) } ?: Unit

    override fun onItemLongClick(view: View): Boolean = false

    @VisibleForTesting
    protected open fun toUri(uriString: String): Uri {
        return Uri.parse(uriString)
    }
}
