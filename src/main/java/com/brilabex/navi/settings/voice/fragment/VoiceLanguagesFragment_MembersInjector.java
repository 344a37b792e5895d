/*
 * Fills both injected fields of a VoiceLanguagesFragment: the inherited connectivityManager
 * through the base injector's static setter, and its own viewModelFactory. The providers are
 * stored at construction and are read only when injectMembers runs, once per call.
 */
package com.brilabex.navi.settings.voice.fragment;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.network.ConnectivityManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VoiceLanguagesFragment_MembersInjector implements MembersInjector<VoiceLanguagesFragment> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VoiceLanguagesFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoiceLanguagesFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VoiceLanguagesFragment_MembersInjector(connectivityManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoiceLanguagesFragment instance) {
    // The base-class field is set before the subclass field. Both values come from providers held
    // by this injector, so the base injector's own provider plays no part here.
    BaseVoicesFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.settings.voice.fragment.VoiceLanguagesFragment.viewModelFactory")
  public static void injectViewModelFactory(VoiceLanguagesFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay visible from this package or this
    // line stops compiling.
    instance.viewModelFactory = viewModelFactory;
  }
}
