/*
 * Binds UserInteractionManager as the implementation of both UserInteractionClient and
 * UserInteractionController, so Dagger supplies it wherever either interface is injected.
 */
package com.brilabex.navi.interaction.di

import com.brilabex.navi.interaction.UserInteractionClient
import com.brilabex.navi.interaction.UserInteractionController
import com.brilabex.navi.interaction.UserInteractionManager

import dagger.Binds
import dagger.Module

@Module
abstract class UserInteractionManagerModule {

    @Binds
    abstract fun interactionClient(userInteractionManager: UserInteractionManager): UserInteractionClient

    @Binds
    abstract fun interactionController(userInteractionManager: UserInteractionManager): UserInteractionController
}
