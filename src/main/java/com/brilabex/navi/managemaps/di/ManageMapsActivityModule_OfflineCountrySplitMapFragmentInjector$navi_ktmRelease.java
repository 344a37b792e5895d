/*
 * Lets OfflineCountrySplitMapFragment be injected by Dagger Android: the subcomponent declared
 * below is attached to this module, and its Factory is bound into the multibound map under
 * OfflineCountrySplitMapFragment.class.
 */
package com.brilabex.navi.managemaps.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.managemaps.fragment.OfflineCountrySplitMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ManageMapsActivityModule_OfflineCountrySplitMapFragmentInjector$navi_ktmRelease.OfflineCountrySplitMapFragmentSubcomponent.class
)
public abstract class ManageMapsActivityModule_OfflineCountrySplitMapFragmentInjector$navi_ktmRelease {
  private ManageMapsActivityModule_OfflineCountrySplitMapFragmentInjector$navi_ktmRelease() {}

  /**
   * Only one binding per class key may reach the same map, so a second module that binds
   * OfflineCountrySplitMapFragment.class into it makes the Dagger graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(OfflineCountrySplitMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfflineCountrySplitMapFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface OfflineCountrySplitMapFragmentSubcomponent extends
      AndroidInjector<OfflineCountrySplitMapFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OfflineCountrySplitMapFragment> {}
  }
}
