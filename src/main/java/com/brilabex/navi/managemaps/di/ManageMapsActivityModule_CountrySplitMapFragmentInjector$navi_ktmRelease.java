/*
 * Registers CountrySplitMapFragment with Dagger Android by binding its subcomponent Factory into
 * the class-keyed map of AndroidInjector factories. Every injection of a fragment instance goes
 * through that Factory, which creates a fresh FragmentScope subcomponent, so scoped bindings live
 * only as long as that one fragment's injector.
 */
package com.brilabex.navi.managemaps.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.managemaps.fragment.CountrySplitMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ManageMapsActivityModule_CountrySplitMapFragmentInjector$navi_ktmRelease.CountrySplitMapFragmentSubcomponent.class
)
public abstract class ManageMapsActivityModule_CountrySplitMapFragmentInjector$navi_ktmRelease {
  private ManageMapsActivityModule_CountrySplitMapFragmentInjector$navi_ktmRelease() {}

  @Binds
  @IntoMap
  @ClassKey(CountrySplitMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CountrySplitMapFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface CountrySplitMapFragmentSubcomponent extends
      AndroidInjector<CountrySplitMapFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CountrySplitMapFragment> {}
  }
}
