/*
 * Makes ContinentsFragment injectable through Dagger Android. The @Binds method adds the nested
 * subcomponent's Factory to the map of AndroidInjector factories under the key
 * ContinentsFragment.class. When that fragment asks to be injected, the lookup finds this Factory,
 * which builds a new FragmentScope subcomponent and injects the fragment.
 */
package com.brilabex.navi.managemaps.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.managemaps.fragment.ContinentsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ManageMapsActivityModule_ContinentsFragmentInjector$navi_ktmRelease.ContinentsFragmentSubcomponent.class
)
public abstract class ManageMapsActivityModule_ContinentsFragmentInjector$navi_ktmRelease {
  private ManageMapsActivityModule_ContinentsFragmentInjector$navi_ktmRelease() {}

  @Binds
  @IntoMap
  @ClassKey(ContinentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContinentsFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent
  public interface ContinentsFragmentSubcomponent extends AndroidInjector<ContinentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContinentsFragment> {}
  }
}
