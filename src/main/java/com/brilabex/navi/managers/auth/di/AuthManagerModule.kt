/*
 * Provides the preferences file in which the auth client keeps its tokens.
 */
package com.brilabex.navi.managers.auth.di

import android.content.Context
import android.content.SharedPreferences
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.auth.authlib.AuthStorage
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AuthManagerModule {

    @Provides
    @Named(AuthStorage.AUTH_STORAGE)
    fun provideAuthStoragePreferences(@ForApplication context: Context): SharedPreferences =
        context.getSharedPreferences(AuthStorage.AUTH_STORAGE, Context.MODE_PRIVATE)
}
