/*
 * Fills the injectable fields of a ContactsFragment from three Providers, each queried once per
 * injectMembers call. The back-pressed manager is written through
 * FavoritesPageFragment_MembersInjector's static setter, because that field is declared on
 * FavoritesPageFragment, which ContactsFragment extends. The view-model factory and the license
 * manager are written by this class's own static setters. An injector holds only the providers and
 * keeps no per-fragment state, so one instance can inject any number of fragments.
 */
package com.brilabex.navi.favorites.fragment;

import com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.backpressed.BackPressedManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<ContactsFragmentViewModel.Factory> contactsFragmentViewModelFactoryProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  /**
   * The three arguments must arrive in this exact order, matching the order create passes them in;
   * swapping two providers of different types would not compile.
   */
  public ContactsFragment_MembersInjector(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<ContactsFragmentViewModel.Factory> contactsFragmentViewModelFactoryProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.contactsFragmentViewModelFactoryProvider = contactsFragmentViewModelFactoryProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<ContactsFragmentViewModel.Factory> contactsFragmentViewModelFactoryProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new ContactsFragment_MembersInjector(backPressedManagerProvider, contactsFragmentViewModelFactoryProvider, licenseManagerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // The inherited field is set first and the subclass fields after it. Every get() happens here
    // rather than in the constructor, so a provider is only asked for a value when a fragment is
    // actually injected.
    FavoritesPageFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectContactsFragmentViewModelFactory(instance, contactsFragmentViewModelFactoryProvider.get());
    injectLicenseManager(instance, licenseManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. There is no null
   * check: a null from the provider is stored as is.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.ContactsFragment.contactsFragmentViewModelFactory")
  public static void injectContactsFragmentViewModelFactory(ContactsFragment instance,
      ContactsFragmentViewModel.Factory contactsFragmentViewModelFactory) {
    instance.contactsFragmentViewModelFactory = contactsFragmentViewModelFactory;
  }

  /**
   * Apart from injectMembers, FavoritesFragment_MembersInjector has a setter of the same name for
   * a different field, on FavoritesFragment.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.ContactsFragment.licenseManager")
  public static void injectLicenseManager(ContactsFragment instance, LicenseManager licenseManager) {
    instance.licenseManager = licenseManager;
  }
}
