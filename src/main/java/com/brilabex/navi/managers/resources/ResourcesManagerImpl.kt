/*
 * Singleton implementation of ResourcesManager backed by the application Resources and Context.
 * Most members are getters that read the current configuration on every access, so orientation,
 * layout direction and screen size follow configuration changes. The language values combine the
 * app's language setting with the JVM default locale.
 */
package com.brilabex.navi.managers.resources

import android.content.Context
import android.content.res.Resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.language.Language
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.extensions.isRtl

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourcesManagerImpl @Inject constructor(
    @ForApplication private val resources: Resources,
    @ForApplication private val context: Context,
    private val settingsManager: SettingsManager
) : ResourcesManager {

    override val isLandscape: Boolean
        get() = com.brilabex.navi.utils.extensions.isLandscape()

    override val isRtl: Boolean
        get() = context.isRtl()

    override fun dpToPx(valueInDp: Int) = UiUtils.dpToPixels(context, valueInDp)

    @ColorInt
    override fun getColor(@ColorRes colorRes: Int) = ResourcesCompat.getColor(resources, colorRes, null)

    override fun getDimensionPixelSize(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

    override fun getString(@StringRes stringRes: Int) = context.getString(stringRes)

    /**
     * Resolves the label resource declared for the application.
     */
    override val appName
        get() = context.getString(context.applicationInfo.labelRes)

    override val currentLanguage: String
        get() = Locale.getDefault().language

    /**
     * Strips any region part, so a setting whose langIso is "pt-BR" or "pt_BR" yields "pt". When
     * the setting maps to no Language, the default locale's language is used instead.
     */
    override val simpleLanguage: String
        get() = Language.fromIso(settingsManager.language)?.langIso?.split("[-_]+".toRegex())?.get(0)
                ?: currentLanguage

    /**
     * Reads the system configuration rather than the app's, so it ignores any locale applied to
     * the app's own resources.
     */
    override val systemLocale: Locale
        get() = Resources.getSystem().configuration.locales[0]

    override val widthPixels: Int
        get() = resources.displayMetrics.widthPixels

    override val heightPixels: Int
        get() = resources.displayMetrics.heightPixels
}
