/*
 * Supplies the map engine's Rx wrappers. Each wrapper resolves its engine manager lazily on first
 * use, so a fresh wrapper per request is cheap; none of the providers is scoped.
 */
package com.brilabex.navi.di

import com.brilabex.sdk.rx.audio.RxAudioManager
import com.brilabex.sdk.rx.audio.RxAudioSettings
import com.brilabex.sdk.rx.map.RxMapLoader
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.navigation.traffic.RxTrafficManager
import com.brilabex.sdk.rx.online.RxOnlineManager
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.brilabex.sdk.rx.search.RxSearchManager
import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.rx.voice.RxVoiceManager

import dagger.Module
import dagger.Provides

@Module
class RxSdkModule {

	@Provides
	fun rxAudioManager(): RxAudioManager = RxAudioManager()

	@Provides
	fun rxAudioSettings(): RxAudioSettings = RxAudioSettings()

	@Provides
	fun rxMapLoader(): RxMapLoader = RxMapLoader()

	@Provides
	fun rxNavigationManager(): RxNavigationManager = RxNavigationManager()

	@Provides
	fun rxPlacesManager(): RxPlacesManager = RxPlacesManager()

	@Provides
	fun rxPositionManager(): RxPositionManager = RxPositionManager()

	@Provides
	fun rxReverseGeocoder(): RxReverseGeocoder = RxReverseGeocoder()

	@Provides
	fun rxRouter(): RxRouter = RxRouter()

	@Provides
	fun rxSearchManager(): RxSearchManager = RxSearchManager()

	@Provides
	fun rxTrafficManager(): RxTrafficManager = RxTrafficManager()

	@Provides
	fun rxOnlineManager(): RxOnlineManager = RxOnlineManager()

	@Provides
	fun rxRouteExplorer(): RxRouteExplorer = RxRouteExplorer

	@Provides
	fun rxVoiceDownload(): RxVoiceDownload = RxVoiceDownload()

	@Provides
	fun rxVoiceManager(): RxVoiceManager = RxVoiceManager()
}
