/*
 * Wires VoiceLanguagesFragment into Dagger's Android injection by declaring a fragment-scoped
 * subcomponent for it and publishing that subcomponent's factory in a map keyed by the fragment
 * class, where a dispatching injector finds it by the fragment's runtime class.
 */
package com.brilabex.navi.settings.voice.di;

import com.brilabex.navi.di.utils.FragmentScope;
import com.brilabex.navi.settings.voice.fragment.VoiceLanguagesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = VoiceLanguagesActivityModule_VoiceLanguagesFragmentInjector$navi_ktmRelease.VoiceLanguagesFragmentSubcomponent.class)
public abstract class VoiceLanguagesActivityModule_VoiceLanguagesFragmentInjector$navi_ktmRelease {
	private VoiceLanguagesActivityModule_VoiceLanguagesFragmentInjector$navi_ktmRelease() {}

	/**
	 * Puts the subcomponent factory under the VoiceLanguagesFragment.class key; a second binding
	 * with that key in the same map makes the Dagger graph fail to build.
	 */
	@Binds
	@IntoMap
	@ClassKey(VoiceLanguagesFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VoiceLanguagesFragmentSubcomponent.Factory builder);

	@FragmentScope
	@Subcomponent
	public interface VoiceLanguagesFragmentSubcomponent extends AndroidInjector<VoiceLanguagesFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<VoiceLanguagesFragment> {}
	}
}
