/*
 * Registers OnlineMapsFragment for Dagger Android injection by binding the Factory of the
 * subcomponent below into the class-keyed injector-factory map. Because the subcomponent is listed
 * in this module, Dagger builds it as a child of whichever component installs the module, and it
 * carries the FragmentScope annotation.
 */
package com.brilabex.navi.managemaps.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.managemaps.fragment.OnlineMapsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ManageMapsActivityModule_OnlineMapsFragmentInjector$navi_ktmRelease.OnlineMapsFragmentSubcomponent.class
)
public abstract class ManageMapsActivityModule_OnlineMapsFragmentInjector$navi_ktmRelease {
  private ManageMapsActivityModule_OnlineMapsFragmentInjector$navi_ktmRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OnlineMapsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnlineMapsFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface OnlineMapsFragmentSubcomponent extends AndroidInjector<OnlineMapsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnlineMapsFragment> {}
  }
}
