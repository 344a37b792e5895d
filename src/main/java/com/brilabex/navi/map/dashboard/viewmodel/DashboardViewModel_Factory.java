/*
 * Builds DashboardViewModel objects for injection from a DashboardMenuGridAdapter, a DrawerModel
 * and a LicenseManager, each obtained from a provider stored at construction. Every get() asks all
 * three providers again and constructs a new view model, so whether the view models share those
 * objects depends on the providers' own scoping. Nothing is cached here. The static newInstance()
 * lets a caller that already holds the three objects skip the providers entirely.
 */
package com.brilabex.navi.map.dashboard.viewmodel;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.drawer.DrawerModel;
import com.brilabex.navi.map.dashboard.DashboardMenuGridAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardMenuGridAdapter> dashboardGridAdapterProvider;

  private final Provider<DrawerModel> drawerModelProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public DashboardViewModel_Factory(
      Provider<DashboardMenuGridAdapter> dashboardGridAdapterProvider,
      Provider<DrawerModel> drawerModelProvider, Provider<LicenseManager> licenseManagerProvider) {
    this.dashboardGridAdapterProvider = dashboardGridAdapterProvider;
    this.drawerModelProvider = drawerModelProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are queried in argument order, adapter then drawer model then license manager; if
    // any of them throws, no view model is created.
    return newInstance(dashboardGridAdapterProvider.get(), drawerModelProvider.get(), licenseManagerProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<DashboardMenuGridAdapter> dashboardGridAdapterProvider,
      Provider<DrawerModel> drawerModelProvider, Provider<LicenseManager> licenseManagerProvider) {
    return new DashboardViewModel_Factory(dashboardGridAdapterProvider, drawerModelProvider, licenseManagerProvider);
  }

  public static DashboardViewModel newInstance(DashboardMenuGridAdapter dashboardGridAdapter,
      DrawerModel drawerModel, LicenseManager licenseManager) {
    return new DashboardViewModel(dashboardGridAdapter, drawerModel, licenseManager);
  }
}
