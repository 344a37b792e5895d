/*
 * Dagger module that supplies DateTimeFormatterImpl wherever a DateTimeFormatter is injected.
 */
package com.brilabex.navi.managers.datetime.di

import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import dagger.Binds
import dagger.Module

@Module
interface DateTimeModule {

    @Binds
    fun providesDateTimeFormatManager(dateTimeFormatterImpl: DateTimeFormatterImpl): DateTimeFormatter
}
