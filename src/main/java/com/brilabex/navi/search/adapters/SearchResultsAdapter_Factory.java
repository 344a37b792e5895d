/*
 * Builds a SearchResultsAdapter from a SettingsManager. get pulls a SettingsManager from the
 * stored provider and passes it to newInstance, which calls the adapter's constructor.
 */
package com.brilabex.navi.search.adapters;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchResultsAdapter_Factory implements Factory<SearchResultsAdapter> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public SearchResultsAdapter_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SearchResultsAdapter get() {
    return newInstance(settingsManagerProvider.get());
  }

  public static SearchResultsAdapter_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SearchResultsAdapter_Factory(settingsManagerProvider);
  }

  /**
   * Can be used on its own when a SettingsManager is already at hand, skipping the provider
   * entirely.
   */
  public static SearchResultsAdapter newInstance(SettingsManager settingsManager) {
    return new SearchResultsAdapter(settingsManager);
  }
}
