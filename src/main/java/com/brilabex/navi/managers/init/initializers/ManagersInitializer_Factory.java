/*
 * Supplies ManagersInitializer instances to Dagger by resolving five dependencies (voice manager,
 * reactive position manager, current position and route models, and a dispatcher provider) and
 * passing them to the ManagersInitializer constructor through newInstance. The factory keeps only
 * the five providers; each get() asks every one of them again and builds a new initializer, since
 * the empty scope metadata marks the binding as unscoped.
 */
package com.brilabex.navi.managers.init.initializers;

import com.brilabex.navi.managers.voice.VoiceManager;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.utils.coroutine.DispatcherProvider;
import com.brilabex.sdk.rx.position.RxPositionManager;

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
public final class ManagersInitializer_Factory implements Factory<ManagersInitializer> {
  private final Provider<VoiceManager> voiceManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  // Although named dispatcherProvider, this is a Provider of DispatcherProvider, so calling get()
  // on it returns the DispatcherProvider instance itself, not a dispatcher.
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ManagersInitializer_Factory(Provider<VoiceManager> voiceManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.voiceManagerProvider = voiceManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ManagersInitializer get() {
    // Each call resolves all five providers in this order, which matches the ManagersInitializer
    // constructor's parameter order; nothing from an earlier call is reused.
    return newInstance(voiceManagerProvider.get(), rxPositionManagerProvider.get(), currentPositionModelProvider.get(), currentRouteModelProvider.get(), dispatcherProvider.get());
  }

  public static ManagersInitializer_Factory create(
      Provider<VoiceManager> voiceManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ManagersInitializer_Factory(voiceManagerProvider, rxPositionManagerProvider, currentPositionModelProvider, currentRouteModelProvider, dispatcherProvider);
  }

  // Static, so it can build the initializer directly from already-resolved dependencies without
  // creating a factory or touching any provider.
  public static ManagersInitializer newInstance(VoiceManager voiceManager,
      RxPositionManager rxPositionManager, CurrentPositionModel currentPositionModel,
      CurrentRouteModel currentRouteModel, DispatcherProvider dispatcherProvider) {
    return new ManagersInitializer(voiceManager, rxPositionManager, currentPositionModel, currentRouteModel, dispatcherProvider);
  }
}
