/*
 * Builds a new ContactsAdapter on each get(), taking a LicenseManager from the injected provider
 * at that moment and passing it to the adapter's constructor. No scope is recorded, so adapters
 * are never shared by this factory.
 */
package com.brilabex.navi.favorites.adapter;

import com.brilabex.navi.licensing.LicenseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsAdapter_Factory implements Factory<ContactsAdapter> {
  /**
   * Held as a Provider rather than a value so the LicenseManager is looked up on every get(), not
   * once when the factory is made.
   */
  private final Provider<LicenseManager> licenseManagerProvider;

  public ContactsAdapter_Factory(Provider<LicenseManager> licenseManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public ContactsAdapter get() {
    return newInstance(licenseManagerProvider.get());
  }

  public static ContactsAdapter_Factory create(Provider<LicenseManager> licenseManagerProvider) {
    return new ContactsAdapter_Factory(licenseManagerProvider);
  }

  /**
   * Lets callers build the adapter with a LicenseManager they already hold, bypassing the
   * provider.
   */
  public static ContactsAdapter newInstance(LicenseManager licenseManager) {
    return new ContactsAdapter(licenseManager);
  }
}
