/*
 * Models rows of a contact list: either a contact, with its data and name-ordering setting, or a
 * letter header.
 */
package com.brilabex.navi.favorites.data

import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.managers.settings.SettingsManager

sealed class ContactItem {
    data class Contact(
        val data: ContactData,
        val nameFormat: SettingsManager.ContactSort = SettingsManager.ContactSort.FirstName
    ) : ContactItem()

    data class Letter(val value: String) : ContactItem()
}
