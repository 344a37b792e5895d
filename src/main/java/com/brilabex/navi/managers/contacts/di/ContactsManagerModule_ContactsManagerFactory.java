/*
 * Binds the ContactsManager interface by taking a ContactsManagerImpl from its provider and
 * routing it through ContactsManagerModule.contactsManager, whose return value is what consumers
 * receive. No scope is recorded, so the provider and the module method both run on every get, and
 * any sharing of the implementation depends on the ContactsManagerImpl provider.
 */
package com.brilabex.navi.managers.contacts.di;

import com.brilabex.navi.managers.contacts.ContactsManager;
import com.brilabex.navi.managers.contacts.ContactsManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactsManagerModule_ContactsManagerFactory implements Factory<ContactsManager> {
  private final ContactsManagerModule module;

  private final Provider<ContactsManagerImpl> contactsManagerImplProvider;

  public ContactsManagerModule_ContactsManagerFactory(ContactsManagerModule module,
      Provider<ContactsManagerImpl> contactsManagerImplProvider) {
    this.module = module;
    this.contactsManagerImplProvider = contactsManagerImplProvider;
  }

  @Override
  public ContactsManager get() {
    // The implementation is resolved before the module method runs.
    return contactsManager(module, contactsManagerImplProvider.get());
  }

  public static ContactsManager contactsManager(ContactsManagerModule instance,
      ContactsManagerImpl contactsManagerImpl) {
    // checkNotNullFromProvides turns a null result from the module into an exception at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.contactsManager(contactsManagerImpl));
  }

  public static ContactsManagerModule_ContactsManagerFactory create(ContactsManagerModule module,
      Provider<ContactsManagerImpl> contactsManagerImplProvider) {
    return new ContactsManagerModule_ContactsManagerFactory(module, contactsManagerImplProvider);
  }
}
