/*
 * Turns call-time inputs, a toolbar model and a contacts adapter, into a ContactsFragmentViewModel
 * by forwarding them unchanged to a delegate factory; the static create wraps one instance in a
 * Provider.
 */
package com.brilabex.navi.favorites.viewmodel;

import com.brilabex.navi.favorites.adapter.ContactsAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ContactsFragmentViewModel_Factory_Impl implements ContactsFragmentViewModel.Factory {
  private final ContactsFragmentViewModel_Factory delegateFactory;

  ContactsFragmentViewModel_Factory_Impl(ContactsFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContactsFragmentViewModel create(FavoritesToolbarModel toolbarModel,
      ContactsAdapter contactsAdapter) {
    return delegateFactory.get(toolbarModel, contactsAdapter);
  }

  public static Provider<ContactsFragmentViewModel.Factory> create(
      ContactsFragmentViewModel_Factory delegateFactory) {
    // The Provider hands out this single wrapper on every get, so all injection points share one
    // factory and one delegate.
    return InstanceFactory.create(new ContactsFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
