/*
 * Dagger module that binds FavoritesManagerImpl as the implementation injected wherever a
 * FavoritesManager is requested.
 */
package com.brilabex.navi.managers.persistence.di

import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.FavoritesManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class FavoritesManagerModule {

    @Binds
    abstract fun bindsFavoritesManager(favoritesManagerImpl: FavoritesManagerImpl): FavoritesManager

}
