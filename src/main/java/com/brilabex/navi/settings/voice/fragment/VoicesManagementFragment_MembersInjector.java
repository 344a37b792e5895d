/*
 * Fills a VoicesManagementFragment with a ConnectivityManager for its base class and a
 * VoicesManagementFragmentViewModel.Factory. The graph injects a factory rather than a view model,
 * which leaves the language argument of Factory.create(language) to whoever calls it later. As in
 * the other fragment injectors, the base field is filled through
 * BaseVoicesFragment_MembersInjector's static setter.
 */
package com.brilabex.navi.settings.voice.fragment;

import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.settings.voice.viewmodel.VoicesManagementFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VoicesManagementFragment_MembersInjector implements MembersInjector<VoicesManagementFragment> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Yields the factory object itself, not a view model. When this provider is the one returned by
   * VoicesManagementFragmentViewModel_Factory_Impl.create, every get returns the same Impl
   * instance.
   */
  private final Provider<VoicesManagementFragmentViewModel.Factory> voicesManagementFragmentViewModelFactoryProvider;

  public VoicesManagementFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<VoicesManagementFragmentViewModel.Factory> voicesManagementFragmentViewModelFactoryProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.voicesManagementFragmentViewModelFactoryProvider = voicesManagementFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<VoicesManagementFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<VoicesManagementFragmentViewModel.Factory> voicesManagementFragmentViewModelFactoryProvider) {
    return new VoicesManagementFragment_MembersInjector(connectivityManagerProvider, voicesManagementFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoicesManagementFragment instance) {
    // Follows the class hierarchy: the base field comes first through the shared static setter,
    // then the subclass's factory field.
    BaseVoicesFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectVoicesManagementFragmentViewModelFactory(instance, voicesManagementFragmentViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.settings.voice.fragment.VoicesManagementFragment.voicesManagementFragmentViewModelFactory")
  public static void injectVoicesManagementFragmentViewModelFactory(
      VoicesManagementFragment instance,
      VoicesManagementFragmentViewModel.Factory voicesManagementFragmentViewModelFactory) {
    // A direct field write, so the field must stay reachable from this package for this line to
    // compile.
    instance.voicesManagementFragmentViewModelFactory = voicesManagementFragmentViewModelFactory;
  }
}
