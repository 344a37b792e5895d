/*
 * Builds BackPressedManagerImpl from a DrawerModel, either through get, which pulls the
 * DrawerModel from its provider, or through newInstance when the caller already holds one.
 */
package com.brilabex.navi.managers.backpressed;

import com.brilabex.navi.managers.drawer.DrawerModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BackPressedManagerImpl_Factory implements Factory<BackPressedManagerImpl> {
  private final Provider<DrawerModel> drawerModelProvider;

  public BackPressedManagerImpl_Factory(Provider<DrawerModel> drawerModelProvider) {
    this.drawerModelProvider = drawerModelProvider;
  }

  @Override
  public BackPressedManagerImpl get() {
    // No scope is recorded and nothing is stored here, so each get yields a new
    // BackPressedManagerImpl.
    return newInstance(drawerModelProvider.get());
  }

  public static BackPressedManagerImpl_Factory create(
      Provider<DrawerModel> drawerModelProvider) {
    return new BackPressedManagerImpl_Factory(drawerModelProvider);
  }

  public static BackPressedManagerImpl newInstance(DrawerModel drawerModel) {
    return new BackPressedManagerImpl(drawerModel);
  }
}
