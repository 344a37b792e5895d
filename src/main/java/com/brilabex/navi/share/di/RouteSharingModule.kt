/*
 * Builds the route sharing stack for Dagger: an OkHttp client derived from the base client with
 * auth interceptors, a Retrofit API using the injected Gson, and the manager binding.
 */
package com.brilabex.navi.share.di

import com.google.gson.Gson
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.share.api.RouteSharingApi
import com.brilabex.navi.share.manager.RouteSharingManagerImpl
import com.brilabex.navi.utils.networking.AuthorizationInterceptor
import com.brilabex.navi.utils.networking.RefreshTokenInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RouteSharingModule {

    /**
     * The qualifier keeps this client apart from the unqualified and base clients in the graph.
     */
    @Provides
    @Singleton
    @Named("RouteSharing")
    fun provideOkHttpClient(
        @Named("OK_HTTP_BASE") baseOkHttpClient: OkHttpClient,
        authorizationInterceptor: AuthorizationInterceptor,
        refreshTokenInterceptor: RefreshTokenInterceptor
    ): OkHttpClient {
        // newBuilder adds interceptors only to this copy; authorization is added before refresh
        // token, so it runs first.
        return baseOkHttpClient.newBuilder()
            .addInterceptor(authorizationInterceptor)
            .addInterceptor(refreshTokenInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRouteSharingApi(@Named("RouteSharing") okHttpClient: OkHttpClient, gson: Gson): RouteSharingApi {
        // RouteSharingApi's relative paths resolve against this base URL, which Retrofit requires
        // to end with a slash.
        return Retrofit.Builder()
            .baseUrl("https://routesharing.api.navi.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(RouteSharingApi::class.java)
    }

    /**
     * Binds the interface to the implementation; no scope here, so instance reuse follows
     * RouteSharingManagerImpl's own binding.
     */
    @Suppress("unused")
    @Provides
    internal fun routeSharingManager(routeSharingManagerImpl: RouteSharingManagerImpl): RouteSharingManager {
        return routeSharingManagerImpl
    }
}
