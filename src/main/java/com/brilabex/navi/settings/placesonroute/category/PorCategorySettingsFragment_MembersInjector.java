/*
 * Fills the injectable fields of an already created PorCategorySettingsFragment. injectMembers
 * reads the comparator provider and then the factory provider, and assigns each result through a
 * static method that can also be used alone. The fragment receives a view model factory rather
 * than a view model, so the group value is supplied later through that factory's create(group).
 */
package com.brilabex.navi.settings.placesonroute.category;

import com.brilabex.navi.settings.placesonroute.comparator.LocalizedPreferenceComparator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PorCategorySettingsFragment_MembersInjector implements MembersInjector<PorCategorySettingsFragment> {
  private final Provider<LocalizedPreferenceComparator> localizedPreferenceComparatorProvider;

  // This provider yields the Factory interface type, which the adapter above implements.
  private final Provider<PorCategorySettingsFragmentViewModel.Factory> viewModelFactoryProvider;

  public PorCategorySettingsFragment_MembersInjector(
      Provider<LocalizedPreferenceComparator> localizedPreferenceComparatorProvider,
      Provider<PorCategorySettingsFragmentViewModel.Factory> viewModelFactoryProvider) {
    this.localizedPreferenceComparatorProvider = localizedPreferenceComparatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PorCategorySettingsFragment> create(
      Provider<LocalizedPreferenceComparator> localizedPreferenceComparatorProvider,
      Provider<PorCategorySettingsFragmentViewModel.Factory> viewModelFactoryProvider) {
    return new PorCategorySettingsFragment_MembersInjector(localizedPreferenceComparatorProvider, viewModelFactoryProvider);
  }

  // Both providers are read on every call, so repeat injection overwrites both fields with fresh
  // provider results.
  @Override
  public void injectMembers(PorCategorySettingsFragment instance) {
    injectLocalizedPreferenceComparator(instance, localizedPreferenceComparatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation identifies the fragment field that this method sets.
  @InjectedFieldSignature("com.brilabex.navi.settings.placesonroute.category.PorCategorySettingsFragment.localizedPreferenceComparator")
  public static void injectLocalizedPreferenceComparator(PorCategorySettingsFragment instance,
      LocalizedPreferenceComparator localizedPreferenceComparator) {
    // Assigning from this class requires the field to be non-private on the fragment.
    instance.localizedPreferenceComparator = localizedPreferenceComparator;
  }

  @InjectedFieldSignature("com.brilabex.navi.settings.placesonroute.category.PorCategorySettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(PorCategorySettingsFragment instance,
      PorCategorySettingsFragmentViewModel.Factory viewModelFactory) {
    // The same visibility requirement holds for this field; until this line runs it keeps its
    // prior value.
    instance.viewModelFactory = viewModelFactory;
  }
}
