/*
 * Fills the injectable fields of an already created PlacesOnRouteSettingsFragment rather than
 * constructing it. create stores two providers; injectMembers reads each once and assigns the
 * results through the two static inject methods, which can also be called one by one. The
 * fragment's fields stay unset until injectMembers has run on that instance.
 */
package com.brilabex.navi.settings.placesonroute;

import com.brilabex.navi.di.utils.ViewModelFactory;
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
public final class PlacesOnRouteSettingsFragment_MembersInjector implements MembersInjector<PlacesOnRouteSettingsFragment> {
  private final Provider<LocalizedPreferenceComparator> localizedPreferenceComparatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  // The providers are only stored here; nothing is resolved until injectMembers runs.
  public PlacesOnRouteSettingsFragment_MembersInjector(
      Provider<LocalizedPreferenceComparator> localizedPreferenceComparatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.localizedPreferenceComparatorProvider = localizedPreferenceComparatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlacesOnRouteSettingsFragment> create(
      Provider<LocalizedPreferenceComparator> localizedPreferenceComparatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PlacesOnRouteSettingsFragment_MembersInjector(localizedPreferenceComparatorProvider, viewModelFactoryProvider);
  }

  // Every call reads both providers again, so injecting the same fragment twice replaces both
  // fields with whatever the providers return on the second call.
  @Override
  public void injectMembers(PlacesOnRouteSettingsFragment instance) {
    // The comparator is assigned before the view model factory; the two assignments do not depend
    // on each other.
    injectLocalizedPreferenceComparator(instance, localizedPreferenceComparatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the exact fragment field that this method writes.
  @InjectedFieldSignature("com.brilabex.navi.settings.placesonroute.PlacesOnRouteSettingsFragment.localizedPreferenceComparator")
  public static void injectLocalizedPreferenceComparator(PlacesOnRouteSettingsFragment instance,
      LocalizedPreferenceComparator localizedPreferenceComparator) {
    // Direct assignment from another class requires the field to be non-private on the fragment.
    instance.localizedPreferenceComparator = localizedPreferenceComparator;
  }

  @InjectedFieldSignature("com.brilabex.navi.settings.placesonroute.PlacesOnRouteSettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(PlacesOnRouteSettingsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Like the comparator field, viewModelFactory must be visible within the package for this
    // assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
