/*
 * Wires VoicesManagementFragment into Dagger's Android injection by declaring a fragment-scoped
 * subcomponent for it and publishing that subcomponent's factory in a map keyed by the fragment
 * class, so a dispatching injector can look the factory up from the fragment's runtime class.
 */
package com.brilabex.navi.settings.voice.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.settings.voice.fragment.VoicesManagementFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = VoiceManagementActivityModule_VoicesManagementFragmentInjector$navi_ktmRelease.VoicesManagementFragmentSubcomponent.class)
public abstract class VoiceManagementActivityModule_VoicesManagementFragmentInjector$navi_ktmRelease {
	private VoiceManagementActivityModule_VoicesManagementFragmentInjector$navi_ktmRelease() {}

	/**
	 * Adds the factory to the map under the VoicesManagementFragment.class key; a duplicate key in
	 * that map stops the Dagger graph from building.
	 */
	@Binds
	@IntoMap
	@ClassKey(VoicesManagementFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VoicesManagementFragmentSubcomponent.Factory builder);

	@FragmentScope
	@Subcomponent
	public interface VoicesManagementFragmentSubcomponent extends AndroidInjector<VoicesManagementFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<VoicesManagementFragment> {}
	}
}
