/*
 * Gives a FavoritesFragment its LicenseManager. injectMembers asks the single stored provider for
 * a value on each call and writes it through the static setter. No superclass setter is called
 * here, so the license manager is the only field this injector fills.
 */
package com.brilabex.navi.favorites.fragment;

import com.brilabex.navi.licensing.LicenseManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<LicenseManager> licenseManagerProvider;

  public FavoritesFragment_MembersInjector(Provider<LicenseManager> licenseManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<LicenseManager> licenseManagerProvider) {
    return new FavoritesFragment_MembersInjector(licenseManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Provider.get() runs on every injection. Two fragments injected with the same injector
    // therefore share an instance only if the provider returns the same object each time.
    injectLicenseManager(instance, licenseManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check. Callers can also use it without a provider,
   * passing a LicenseManager they already hold.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.FavoritesFragment.licenseManager")
  public static void injectLicenseManager(FavoritesFragment instance,
      LicenseManager licenseManager) {
    instance.licenseManager = licenseManager;
  }
}
