/*
 * Declares the app-wide settings as mutable properties, mostly Boolean flags plus one Int and one
 * String, so callers read and assign them like plain fields while an implementation decides how
 * they are stored. The Defaults companion supplies the Int fallback that a reader gets when
 * nothing has been stored yet.
 */
package com.veldanix.bikeapp.repo

interface AppSettings {
    var alwaysUseLitProProdEnv: Boolean
    var basicWithPremiumAfterSeconds: Int
    var bccuFeature: Boolean
    var deleteCUOBclFiles: Boolean
    var hasNavBasicLicenseFromPreviousPremiumPurchase: Boolean
    var ignoreWhitelist: Boolean
    var mustSeeEmailConsent: Boolean
    var navNandAttentionConfirmed: Boolean
    var navBrilabexOpenedAtLeastOnce: Boolean
    var navTermsAndConditionsAccepted: Boolean
    var navWelcomeShown: Boolean
    var onboardingCompleted: Boolean
    var ridingCoachAutoLoggingScreenShown: Boolean
    var ridingCoachLeaderboardConsentAccepted: Boolean
    var ridingCoachLeaderboardConsentShown: Boolean
    var ridingCoachRequirementsViewExpanded: Boolean
    var ridingCoachSyncedSessionsImported: Boolean
    var ridingCoachTermsAndConditionsAccepted: Boolean
    var ridingCoachWelcomeScreenShown: Boolean
    var rsaTermsAndConditionsAccepted: Boolean
    var rsaWelcomeShown: Boolean
    var saveCUOBclFiles: Boolean
    var saveCUORawLogs: Boolean
    var suspensionSensorSettings: Boolean
    var termsAndConditionsAccepted: Boolean
    var voiceCommandLanguage: String
    var voiceCommandsActive: Boolean

    companion object Defaults {
        /**
         * Kept private so callers depend on Defaults.value rather than the constant; the
         * preferences implementation passes it as the fallback for basicWithPremiumAfterSeconds.
         */
        private const val UNSET = -1

        // Value used when no setting has been stored yet
        val value: Int
            get() = UNSET
    }
}
