/*
 * Supplies the modal manager through its implementation.
 */
package com.brilabex.navi.managers.modal.di

import com.brilabex.navi.managers.modal.ModalManager
import com.brilabex.navi.managers.modal.ModalManagerImpl
import dagger.Module
import dagger.Provides

@Module
class ModalManagerModule {

    /**
     * Unscoped, so whether callers share one ModalManagerImpl depends only on the scope that class
     * declares itself.
     */
    @Provides
    fun provideModalManager(modalManagerImpl: ModalManagerImpl): ModalManager = modalManagerImpl
}
