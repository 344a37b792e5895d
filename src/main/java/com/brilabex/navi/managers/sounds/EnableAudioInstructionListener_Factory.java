/*
 * Builds EnableAudioInstructionListener around a CurrentRouteModel. get resolves the route model
 * from its provider each time and passes it to newInstance, so every call yields a new listener.
 * Unlike the dependency-free listener factories, create makes a new factory on every call instead
 * of handing out a shared one.
 */
package com.brilabex.navi.managers.sounds;

import com.brilabex.navi.position.CurrentRouteModel;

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
public final class EnableAudioInstructionListener_Factory implements Factory<EnableAudioInstructionListener> {
  // This is the only dependency. It is read lazily in get, not when the factory is constructed.
  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  public EnableAudioInstructionListener_Factory(Provider<CurrentRouteModel> currentRouteModelProvider) {
    this.currentRouteModelProvider = currentRouteModelProvider;
  }

  @Override
  public EnableAudioInstructionListener get() {
    return newInstance(currentRouteModelProvider.get());
  }

  public static EnableAudioInstructionListener_Factory create(
      Provider<CurrentRouteModel> currentRouteModelProvider) {
    return new EnableAudioInstructionListener_Factory(currentRouteModelProvider);
  }

  public static EnableAudioInstructionListener newInstance(CurrentRouteModel currentRouteModel) {
    return new EnableAudioInstructionListener(currentRouteModel);
  }
}
