/*
 * Binds the application's single drawer model to its interface.
 */
package com.brilabex.navi.managers.drawer.di

import com.brilabex.navi.managers.drawer.DrawerModel
import com.brilabex.navi.managers.drawer.DrawerModelImpl
import dagger.Binds
import dagger.Module

@Module
abstract class DrawerModelModule {

    @Binds
    abstract fun bindDrawerModel(drawerModelImpl: DrawerModelImpl): DrawerModel
}
