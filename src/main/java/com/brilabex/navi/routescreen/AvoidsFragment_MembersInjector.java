/*
 * Fills the licenseManager field of an AvoidsFragment with a LicenseManager taken from a provider.
 * create wires the injector once, and injectMembers must run on each fragment instance before that
 * field is read. The static helper lets other injection code set the field without going through a
 * provider.
 */
package com.brilabex.navi.routescreen;

import com.brilabex.navi.licensing.LicenseManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AvoidsFragment_MembersInjector implements MembersInjector<AvoidsFragment> {
  private final Provider<LicenseManager> licenseManagerProvider;

  public AvoidsFragment_MembersInjector(Provider<LicenseManager> licenseManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
  }

  public static MembersInjector<AvoidsFragment> create(
      Provider<LicenseManager> licenseManagerProvider) {
    return new AvoidsFragment_MembersInjector(licenseManagerProvider);
  }

  @Override
  public void injectMembers(AvoidsFragment instance) {
    injectLicenseManager(instance, licenseManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.routescreen.AvoidsFragment.licenseManager")
  public static void injectLicenseManager(AvoidsFragment instance, LicenseManager licenseManager) {
    // This direct assignment works only because the field is visible from this package.
    instance.licenseManager = licenseManager;
  }
}
