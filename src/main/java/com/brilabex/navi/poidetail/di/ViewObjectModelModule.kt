/*
 * Dagger module that supplies ViewObjectModelImpl whenever a ViewObjectModel is injected; both
 * sides of the binding are declared nullable.
 */
package com.brilabex.navi.poidetail.di

import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.poidetail.model.ViewObjectModelImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ViewObjectModelModule {

    @Binds
    abstract fun viewObjectModel(viewObjectModelImpl: ViewObjectModelImpl): ViewObjectModel
}
