/*
 * Supplies the map engine's Rx wrappers. Each wrapper resolves its engine manager lazily on first
 * use; the router is made fresh per request, the others once per app (@Singleton), so every user
 * of the search shares one search manager over the engine's places.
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
import javax.inject.Singleton

@Module
class RxSdkModule {

	@Provides
	@Singleton
	fun rxAudioManager(): RxAudioManager = RxAudioManager()

	@Provides
	@Singleton
	fun rxAudioSettings(): RxAudioSettings = RxAudioSettings()

	@Provides
	@Singleton
	fun rxMapLoader(): RxMapLoader = RxMapLoader()

	@Provides
	@Singleton
	fun rxNavigationManager(): RxNavigationManager = RxNavigationManager()

	@Provides
	@Singleton
	fun rxPlacesManager(): RxPlacesManager = RxPlacesManager()

	@Provides
	@Singleton
	fun rxPositionManager(): RxPositionManager = RxPositionManager()

	@Provides
	@Singleton
	fun rxReverseGeocoder(): RxReverseGeocoder = RxReverseGeocoder()

	@Provides
	fun rxRouter(): RxRouter = RxRouter()

	@Provides
	@Singleton
	fun rxSearchManager(): RxSearchManager = RxSearchManager()

	@Provides
	@Singleton
	fun rxTrafficManager(): RxTrafficManager = RxTrafficManager()

	@Provides
	@Singleton
	fun rxOnlineManager(): RxOnlineManager = RxOnlineManager()

	@Provides
	@Singleton
	fun rxRouteExplorer(): RxRouteExplorer = RxRouteExplorer

	@Provides
	@Singleton
	fun rxVoiceDownload(): RxVoiceDownload = RxVoiceDownload()

	@Provides
	@Singleton
	fun rxVoiceManager(): RxVoiceManager = RxVoiceManager()
}
