/*
 * Applies a language chosen in preferences to an activity or application. overrideLanguage reads
 * the stored tag, and applyLocale pushes the resulting Locale into the context's resources and, if
 * it differs, its application context. updateLocaleResources also sets the JVM default locale and
 * picks the configuration API by SDK level.
 */
package com.brilabex.navi.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager

import com.brilabex.navi.R
import com.brilabex.navi.utils.extensions.toLocale

import java.util.Locale

/**
 * Bundles utility functions for handling the application locale.
 */
object LocalizationUtil {

    /**
     * Changes display locale of application and context to the language stored in preferences.
     */
    fun overrideLanguage(applicationOrActivity: Context) {
        // A missing or empty preference leaves the locale untouched.
        PreferenceManager.getDefaultSharedPreferences(applicationOrActivity).getString(applicationOrActivity.getString(R.string.preferenceKey_language), null)?.takeIf { it.isNotEmpty() }?.let {
            applicationOrActivity.applyLocale(it.toLocale())
        }
    }

    @Suppress("DEPRECATION")
    fun Configuration.getLocaleCompat(): Locale {
        return if (isAtLeastSdkVersion(Build.VERSION_CODES.N)) locales.get(0) else locale
    }

    private fun isAtLeastSdkVersion(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }

    private fun Context.applyLocale(locale: Locale) {
        updateLocaleResources(this, locale)

        val applicationContext = applicationContext
        // When given an activity, the application context is updated too; the check avoids
        // updating the same context twice.
        if (applicationContext != this) {
            updateLocaleResources(applicationContext, locale)
        }
    }

    fun updateLocaleResources(context: Context, locale: Locale) {
        // This is set before the early return, so the default locale follows the choice even when
        // resources already match.
        Locale.setDefault(locale)

        val resources = context.resources
        val currentLocale = resources.configuration.getLocaleCompat()

        if (currentLocale == locale) return

        // Edits a copy, then hands it to updateConfiguration, which refreshes the resources.
        val configuration = Configuration(resources.configuration)
        if (isAtLeastSdkVersion(Build.VERSION_CODES.N)) {
            setLocaleForApi24(configuration, locale)
        } else if (isAtLeastSdkVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            configuration.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
        }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @SuppressLint("NewApi")
    private fun setLocaleForApi24(config: Configuration, target: Locale) {
        // The target goes first, and the linked set drops later duplicates while keeping order:
        // target de with defaults [en, de] yields [de, en].
        val set = linkedSetOf(target)
        val all = LocaleList.getDefault()
        set.addAll(arrayListOf<Locale>().apply {
            for (i in 0 until all.size()) {
                add(all.get(i))
            }
        })
        config.setLocales(LocaleList(*set.toTypedArray()))
    }

}
