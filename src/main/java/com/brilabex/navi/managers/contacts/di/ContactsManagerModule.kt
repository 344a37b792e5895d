/*
 * Supplies the contacts manager and the content resolver it reads the phone's contacts through.
 */
package com.brilabex.navi.managers.contacts.di

import android.content.ContentResolver
import android.content.Context

import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.managers.contacts.ContactsManagerImpl

import dagger.Module
import dagger.Provides

@Module
class ContactsManagerModule {

    @Provides
    fun contentResolver(@ForApplication context: Context): ContentResolver = context.contentResolver

    @Provides
    fun contactsManager(contactsManagerImpl: ContactsManagerImpl): ContactsManager = contactsManagerImpl
}
