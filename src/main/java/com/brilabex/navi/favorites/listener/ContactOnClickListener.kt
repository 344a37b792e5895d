/*
 * Click listener of the contacts list.
 */
package com.brilabex.navi.favorites.listener

import com.brilabex.navi.managers.contacts.ContactData

interface ContactOnClickListener {
    fun onContactClick(contact: ContactData)
}
