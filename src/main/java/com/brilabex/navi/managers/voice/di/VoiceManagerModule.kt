/*
 * Binds the voice manager to its implementation.
 */
package com.brilabex.navi.managers.voice.di

import com.brilabex.navi.managers.voice.VoiceManager
import com.brilabex.navi.managers.voice.VoiceManagerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class VoiceManagerModule {

    /**
     * This method carries no scope annotation, so whether VoiceManager is shared depends only on
     * how VoiceManagerImpl itself is scoped.
     */
    @Binds
    abstract fun bindVoiceManager(voiceManagerImpl: VoiceManagerImpl): VoiceManager
}
