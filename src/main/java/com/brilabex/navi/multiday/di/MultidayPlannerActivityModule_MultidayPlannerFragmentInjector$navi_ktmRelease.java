/*
 * Registers a Dagger subcomponent that injects MultidayPlannerFragment. It also puts that
 * subcomponent's factory into the AndroidInjector factory map, keyed by the fragment class, so the
 * dagger.android dispatcher can find the factory when the fragment asks to be injected.
 */
package com.brilabex.navi.multiday.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.multiday.MultidayPlannerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MultidayPlannerActivityModule_MultidayPlannerFragmentInjector$navi_ktmRelease.MultidayPlannerFragmentSubcomponent.class)
public abstract class MultidayPlannerActivityModule_MultidayPlannerFragmentInjector$navi_ktmRelease {
  private MultidayPlannerActivityModule_MultidayPlannerFragmentInjector$navi_ktmRelease() {}

  /**
   * The map is keyed by class, so a second binding under MultidayPlannerFragment.class would be a
   * duplicate map key and fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(MultidayPlannerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MultidayPlannerFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface MultidayPlannerFragmentSubcomponent
      extends AndroidInjector<MultidayPlannerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MultidayPlannerFragment> {}
  }
}
