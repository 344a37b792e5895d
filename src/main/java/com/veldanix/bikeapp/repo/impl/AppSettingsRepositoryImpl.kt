/*
 * Persists every AppSettings property in the app's default SharedPreferences, one entry per
 * property, keyed by the string form of a private SettingKey enum entry. Nothing is cached: each
 * getter looks up the preferences and reads the key, and each setter opens an editor, writes one
 * value and commits it synchronously. An absent key yields the getter's fallback: false for most
 * flags, true for deleteCUOBclFiles and voiceCommandsActive, Defaults.value for the Int, and the
 * device language for the voice command language. The stored preferences are the only shared
 * state, so any other code using the same keys sees these values.
 */
package com.veldanix.bikeapp.repo.impl

import android.content.Context
import androidx.preference.PreferenceManager
import com.veldanix.bikeapp.repo.AppPreferences
import com.veldanix.bikeapp.repo.AppSettings
import java.util.Locale

/**
 * Holds only the context, which is used on every access to look up the default preferences; no
 * value is kept in this object.
 */
class AppSettingsRepositoryImpl(private val context: Context) : AppSettings, AppPreferences {
    override var navBrilabexOpenedAtLeastOnce: Boolean
        get() = getBoolean(SettingKey.NAV_BRILABEX_OPENED_AT_LEAST_ONCE)
        set(value) {
            setBoolean(SettingKey.NAV_BRILABEX_OPENED_AT_LEAST_ONCE, value)
        }

    /**
     * Reads the preference directly instead of through getBoolean, but with the same false
     * fallback, so the result matches the helper.
     */
    override var ignoreWhitelist: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.IGNORE_WHITELIST.toString(), false)
        set(value) {
            return setBoolean(SettingKey.IGNORE_WHITELIST, value)
        }

    override var ridingCoachTermsAndConditionsAccepted: Boolean
        get() = getBoolean(SettingKey.RIDING_COACH_TERMS_AND_CONDITIONS_ACCEPTED)
        set(value) {
            setBoolean(SettingKey.RIDING_COACH_TERMS_AND_CONDITIONS_ACCEPTED, value)
        }
    override var ridingCoachAutoLoggingScreenShown: Boolean
        get() = getBoolean(SettingKey.RIDING_COACH_AUTO_LOGGING_SHOWN)
        set(value) {
            setBoolean(SettingKey.RIDING_COACH_AUTO_LOGGING_SHOWN, value)
        }
    override var ridingCoachLeaderboardConsentAccepted: Boolean
        get() = getBoolean(SettingKey.RIDING_COACH_LEADERBOARD_CONSENT_ACCEPTED)
        set(value) {
            setBoolean(SettingKey.RIDING_COACH_LEADERBOARD_CONSENT_ACCEPTED, value)
        }
    override var ridingCoachLeaderboardConsentShown: Boolean
        get() = getBoolean(SettingKey.RIDING_COACH_LEADERBOARD_CONSENT_SHOWN)
        set(value) {
            setBoolean(SettingKey.RIDING_COACH_LEADERBOARD_CONSENT_SHOWN, value)
        }
    override var ridingCoachWelcomeScreenShown: Boolean
        get() = getBoolean(SettingKey.RIDING_COACH_WELCOME_SHOWN)
        set(value) {
            setBoolean(SettingKey.RIDING_COACH_WELCOME_SHOWN, value)
        }
    /**
     * The expression-bodied setter behaves like the block setters above: it writes and commits the
     * value.
     */
    override var ridingCoachSyncedSessionsImported: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.RIDING_COACH_SYNCED_SESSIONS_IMPORTED.toString(), false)
        set(value) = setBoolean(SettingKey.RIDING_COACH_SYNCED_SESSIONS_IMPORTED, value)
    override var navNandAttentionConfirmed: Boolean
        get() = getBoolean(SettingKey.NAV_NAND_ATTENTION_ACCEPTED)
        set(value) {
            setBoolean(SettingKey.NAV_NAND_ATTENTION_ACCEPTED, value)
        }
    override var navWelcomeShown: Boolean
        get() = getBoolean(SettingKey.NAV_WELCOME_SHOWN)
        set(value) {
            setBoolean(SettingKey.NAV_WELCOME_SHOWN, value)
        }
    override var navTermsAndConditionsAccepted: Boolean
        get() = getBoolean(SettingKey.NAV_TERMS_AND_CONDITIONS_ACCEPTED)
        set(value) {
            setBoolean(SettingKey.NAV_TERMS_AND_CONDITIONS_ACCEPTED, value)
        }
    override var mustSeeEmailConsent: Boolean
        get() = getBoolean(SettingKey.MUST_SEE_EMAIL_CONSENT)
        set(value) {
            setBoolean(SettingKey.MUST_SEE_EMAIL_CONSENT, value)
        }
    override var termsAndConditionsAccepted: Boolean
        /**
         * The getter and setter lock on this instance, so calls to this property are serialized
         * against each other, but not against the other properties, which take no lock.
         */
        @Synchronized
        get() = getBoolean(SettingKey.TERMS_AND_CONDITIONS_ACCEPTED)
        @Synchronized
        set(value) {
            setBoolean(SettingKey.TERMS_AND_CONDITIONS_ACCEPTED, value)
        }
    override var saveCUORawLogs: Boolean
        get() = getBoolean(SettingKey.SAVE_CUO_RAW_LOGS)
        set(value) {
            setBoolean(SettingKey.SAVE_CUO_RAW_LOGS, value)
        }
    override var saveCUOBclFiles: Boolean
        get() = getBoolean(SettingKey.SAVE_CUO_BCL_FILES)
        set(value) {
            setBoolean(SettingKey.SAVE_CUO_BCL_FILES, value)
        }
    /**
     * The fallback here is true, so deletion is on until something explicitly stores false; a
     * fresh install reads true.
     */
    override var deleteCUOBclFiles: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.DELETE_CUO_BCL_FILES.toString(), true)
        set(value) {
            setBoolean(SettingKey.DELETE_CUO_BCL_FILES, value)
        }

    override var onboardingCompleted: Boolean
        get() = getBoolean(SettingKey.ONBOARDING_COMPLETED)
        set(value) {
            setBoolean(SettingKey.ONBOARDING_COMPLETED, value)
        }

    /**
     * Reads directly with a false fallback, so a fresh install reports the view as collapsed until
     * true is stored.
     */
    override var ridingCoachRequirementsViewExpanded: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.RIDING_COACH_REQUIREMENTS_VIEW_EXPANDED.toString(), false)
        set(value) {
            setBoolean(SettingKey.RIDING_COACH_REQUIREMENTS_VIEW_EXPANDED, value)
        }

    override var hasNavBasicLicenseFromPreviousPremiumPurchase: Boolean
        get() = getBoolean(SettingKey.NAV_BASIC_LICENSE_FROM_PREVIOUS_PREMIUM_PURCHASE)
        set(value) {
            setBoolean(SettingKey.NAV_BASIC_LICENSE_FROM_PREVIOUS_PREMIUM_PURCHASE, value)
        }

    override var basicWithPremiumAfterSeconds: Int
        get() = getInt(SettingKey.BASIC_WITH_PREMIUM_AFTER_SECONDS, AppSettings.Defaults.value)
        set(value) {
            setInt(SettingKey.BASIC_WITH_PREMIUM_AFTER_SECONDS, value)
        }

    override var rsaTermsAndConditionsAccepted: Boolean
        get() = getBoolean(SettingKey.RSA_TERMS_AND_CONDITIONS_ACCEPTED)
        set(value) {
            setBoolean(SettingKey.RSA_TERMS_AND_CONDITIONS_ACCEPTED, value)
        }
    override var rsaWelcomeShown: Boolean
        get() = getBoolean(SettingKey.RSA_WELCOME_SHOWN)
        set(value) {
            setBoolean(SettingKey.RSA_WELCOME_SHOWN, value)
        }

    /**
     * Reads directly with false, so this flag stays off until true is explicitly stored.
     */
    override var bccuFeature: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.BCCU_FEATURE.toString(), false)
        set(value) {
            setBoolean(SettingKey.BCCU_FEATURE, value)
        }

    override var suspensionSensorSettings: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.SUSPENSION_SENSOR_SETTINGS.toString(), false)
        set(value) {
            return setBoolean(SettingKey.SUSPENSION_SENSOR_SETTINGS, value)
        }

    override var alwaysUseLitProProdEnv: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.ALWAYS_USE_LITPRO_PROD_ENV.toString(), false)
        set(value) {
            return setBoolean(SettingKey.ALWAYS_USE_LITPRO_PROD_ENV, value)
        }
    override var voiceCommandsActive: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKey.VOICE_COMMANDS_ACTIVE.toString(), true)
        set(value) {
            setBoolean(SettingKey.VOICE_COMMANDS_ACTIVE, value)
        }

    override var voiceCommandLanguage: String
        get() = getString(SettingKey.VOICE_COMMANDS_LANGUAGE, Locale.getDefault().language)
        set(value) {
            setString(SettingKey.VOICE_COMMANDS_LANGUAGE, value)
        }

    /**
     * Shared getter for most flags; an absent key yields false.
     */
    private fun getBoolean(key: SettingKey): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            key.toString(),
            false
        ) // disable feature by default
    }

    /**
     * Every flag setter funnels through here, opening a fresh editor for each write.
     */
    private fun setBoolean(key: SettingKey, value: Boolean) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putBoolean(key.toString(), value)
            // commit writes synchronously and blocks the calling thread until done; its Boolean
            // success result is ignored, so a failed write is not reported to the property's
            // caller.
            commit()
        }
    }

    /**
     * Returns defVal only when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds a non-Int value.
     */
    private fun getInt(key: SettingKey, defVal: Int): Int {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
            key.toString(),
            defVal
        )
    }

    private fun setInt(key: SettingKey, value: Int) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putInt(key.toString(), value)
            commit()
        }
    }

    /**
     * getString is declared nullable by the Android API; orEmpty turns a null into an empty string
     * so the property never returns null.
     */
    private fun getString(key: SettingKey, defVal: String): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
            key.toString(),
            defVal
        ).orEmpty()
    }

    /**
     * Same write pattern as setBoolean: one key, synchronous commit, result ignored.
     */
    private fun setString(key: SettingKey, value: String) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putString(key.toString(), value)
            commit()
        }
    }

    /**
     * Each entry's name becomes part of a stored key, so renaming an entry or the enum itself
     * makes previously saved values unreachable, and they read as their fallbacks. Ordinals are
     * never used, so reordering entries is harmless.
     */
    private enum class SettingKey {
        ONBOARDING_COMPLETED,
        TERMS_AND_CONDITIONS_ACCEPTED,
        MUST_SEE_EMAIL_CONSENT,
        NAV_TERMS_AND_CONDITIONS_ACCEPTED,
        NAV_WELCOME_SHOWN,
        NAV_NAND_ATTENTION_ACCEPTED,
        NAV_BRILABEX_OPENED_AT_LEAST_ONCE,
        NAV_BASIC_LICENSE_FROM_PREVIOUS_PREMIUM_PURCHASE,
        BASIC_WITH_PREMIUM_AFTER_SECONDS,
        RSA_TERMS_AND_CONDITIONS_ACCEPTED,
        RSA_WELCOME_SHOWN,
        RIDING_COACH_WELCOME_SHOWN,
        SAVE_CUO_RAW_LOGS,
        SAVE_CUO_BCL_FILES,
        DELETE_CUO_BCL_FILES,
        RIDING_COACH_TERMS_AND_CONDITIONS_ACCEPTED,
        RIDING_COACH_AUTO_LOGGING_SHOWN,
        RIDING_COACH_LEADERBOARD_CONSENT_SHOWN,
        RIDING_COACH_LEADERBOARD_CONSENT_ACCEPTED,
        RIDING_COACH_SYNCED_SESSIONS_IMPORTED,
        RIDING_COACH_REQUIREMENTS_VIEW_EXPANDED,
        IGNORE_WHITELIST,
        BCCU_FEATURE,
        SUSPENSION_SENSOR_SETTINGS,
        ALLOW_UST_WHEN_DISABLED,
        ALWAYS_USE_LITPRO_PROD_ENV,
        VOICE_COMMANDS_ACTIVE,
        VOICE_COMMANDS_LANGUAGE,
        ;

        // Stored preference keys are prefixed with the enum's class name
        private val storageKeyPrefix = SettingKey::class.java.simpleName
        /**
         * Builds the storage key from the enum's simple name and the entry name, for example
         * ONBOARDING_COMPLETED maps to "SettingKey.ONBOARDING_COMPLETED".
         */
        override fun toString(): String = "$storageKeyPrefix.${super.toString()}"
    }
}
