/*
 * Supplies Android system services and the application-wide automatic day/night switcher.
 */
package com.brilabex.navi.di

import android.content.ClipboardManager
import android.content.Context

import androidx.appcompat.app.AutoTimeNightManager

import com.brilabex.navi.di.utils.ForApplication

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The module itself has no scope; each provider sets its own.
 */
@Module
class AndroidSystemServicesModule {

	/**
	 * Unscoped, so every injection asks the application context for the service again.
	 */
	@Provides
	fun clipboardManager(@ForApplication context: Context): ClipboardManager =
		context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

	/**
	 * Singleton, so the whole app shares one switcher built on the application context.
	 */
	@Provides
	@Singleton
	fun autoTimeNightManager(@ForApplication context: Context): AutoTimeNightManager = AutoTimeNightManager(context)
}
