/*
 * Supplies process-wide dependencies derived from the Application: its context, resources and
 * package manager, a coroutine scope built on a dispatcher provider, and a shared HTTP client.
 * That client logs its traffic and stamps identifying headers on every request.
 */
package com.brilabex.navi.di

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.Log

import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.utils.coroutine.AppCoroutineScope
import com.brilabex.navi.utils.coroutine.DefaultAppCoroutineScope
import com.brilabex.navi.utils.coroutine.DefaultDispatcherProvider
import com.brilabex.navi.utils.coroutine.DispatcherProvider

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class ApplicationContextModule {

	@Provides
	fun coroutineDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

	@Provides
	@Singleton
	@Named("OK_HTTP_BASE")
	fun okHttpClient(@ForApplication context: Context): OkHttpClient {
		val okHttpClientBuilder = OkHttpClient.Builder()

		val loggingInterceptor = HttpLoggingInterceptor { message -> Log.i("OkHttp", message) }
		loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

		// As a network interceptor, the logger runs after the header interceptor below and once
		// per actual network attempt, so redirects and retries each produce their own log line.
		okHttpClientBuilder.addNetworkInterceptor(loggingInterceptor)

		// very simple user-agent
		okHttpClientBuilder.addInterceptor { chain ->
			val original = chain.request()

			// header() replaces rather than appends, so any User-Agent a caller set is
			// overwritten; the string is rebuilt for every request.
			val requestBuilder = original.newBuilder()
				.header("User-Agent", userAgent(context))
				.header("X-Client-Version", "1.0")

			val request = requestBuilder.build()
			chain.proceed(request)
		}

		return okHttpClientBuilder.build()
	}

	@Provides
	@Singleton
	fun provideApplicationCouroutineScope(dispatcherProvider: DispatcherProvider): AppCoroutineScope {
		return DefaultAppCoroutineScope(dispatcherProvider)
	}

	@Provides
	@ForApplication
	@Singleton
	fun providesApplicationContext(application: Application): Context {
		return application.applicationContext
	}

	@Provides
	@ForApplication
	@Singleton
	fun providesResources(application: Application): Resources {
		return application.resources
	}

	@Provides
	@ForApplication
	@Singleton
	fun providePackageManager(application: Application): PackageManager {
		return application.packageManager
	}

	/**
	 * On Android 13 this yields "<package>/1.0(Navi; android 13) Build/1.0"; only the package name
	 * and the OS release vary.
	 */
	private fun userAgent(context: Context) =
		"${context.packageName}/1.0(Navi; android ${Build.VERSION.RELEASE}) Build/1.0"
}
