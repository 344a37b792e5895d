/*
 * Wires OfflineMapsFragment into Dagger Android injection: the subcomponent Factory is bound into
 * the factory map keyed by OfflineMapsFragment.class, so the lookup done at injection time
 * resolves to it.
 */
package com.brilabex.navi.managemaps.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.managemaps.fragment.OfflineMapsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ManageMapsActivityModule_OfflineMapsFragmentInjector$navi_ktmRelease.OfflineMapsFragmentSubcomponent.class
)
public abstract class ManageMapsActivityModule_OfflineMapsFragmentInjector$navi_ktmRelease {
  private ManageMapsActivityModule_OfflineMapsFragmentInjector$navi_ktmRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OfflineMapsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfflineMapsFragmentSubcomponent.Factory builder);

  /**
   * The Factory receives the fragment instance and returns a new subcomponent for it, so
   * FragmentScope bindings are shared only within a single fragment's injection.
   */
  @FragmentScope
  @Subcomponent
  public interface OfflineMapsFragmentSubcomponent extends AndroidInjector<OfflineMapsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OfflineMapsFragment> {}
  }
}
