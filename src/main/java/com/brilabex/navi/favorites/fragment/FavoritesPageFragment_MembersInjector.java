/*
 * Fills the backPressedManager field declared on the generic FavoritesPageFragment, for any
 * view-model type VM bounded by FavoritesPageViewModel. Its static setter is what the Contacts,
 * Places and Routes injectors call to set that inherited field on their own fragment types.
 * injectMembers here does only that one assignment.
 */
package com.brilabex.navi.favorites.fragment;

import com.brilabex.navi.favorites.viewmodel.FavoritesPageViewModel;
import com.brilabex.navi.managers.backpressed.BackPressedManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FavoritesPageFragment_MembersInjector<VM extends FavoritesPageViewModel> implements MembersInjector<FavoritesPageFragment<VM>> {
  private final Provider<BackPressedManager> backPressedManagerProvider;

  public FavoritesPageFragment_MembersInjector(
      Provider<BackPressedManager> backPressedManagerProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  /**
   * The VM type is inferred at the call site; the provider argument is the same whatever VM is
   * chosen.
   */
  public static <VM extends FavoritesPageViewModel> MembersInjector<FavoritesPageFragment<VM>> create(
      Provider<BackPressedManager> backPressedManagerProvider) {
    return new FavoritesPageFragment_MembersInjector<VM>(backPressedManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesPageFragment<VM> instance) {
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  /**
   * Being static and generic, this accepts any subclass instance, such as a RoutesFragment. The
   * subclass injectors rely on it to reach the superclass field.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.FavoritesPageFragment.backPressedManager")
  public static <VM extends FavoritesPageViewModel> void injectBackPressedManager(
      FavoritesPageFragment<VM> instance, BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
