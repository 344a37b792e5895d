/*
 * Defines the app settings as plain read-write properties, so callers get and set each value
 * directly with no separate save call. Almost all are Boolean flags for screens already shown,
 * accepted terms or consents, and feature switches.
 */
package com.veldanix.bikeapp.repo

interface AppPreferences {
    var termsAndConditionsAccepted: Boolean

    var bccuFeature: Boolean

    var saveCUOBclFiles: Boolean

    var deleteCUOBclFiles: Boolean

    var navWelcomeShown: Boolean

    var navTermsAndConditionsAccepted: Boolean

    var navNandAttentionConfirmed: Boolean

    var navBrilabexOpenedAtLeastOnce: Boolean

    var rsaWelcomeShown: Boolean

    var rsaTermsAndConditionsAccepted: Boolean

    var suspensionSensorSettings: Boolean

    var ridingCoachWelcomeScreenShown: Boolean

    var ridingCoachTermsAndConditionsAccepted: Boolean

    var ridingCoachSyncedSessionsImported: Boolean

    var ridingCoachLeaderboardConsentAccepted: Boolean

    var ridingCoachAutoLoggingScreenShown: Boolean

    var ridingCoachLeaderboardConsentShown: Boolean

    var ridingCoachRequirementsViewExpanded: Boolean

    var alwaysUseLitProProdEnv: Boolean

    var ignoreWhitelist: Boolean

    var basicWithPremiumAfterSeconds: Int

    var hasNavBasicLicenseFromPreviousPremiumPurchase: Boolean

    var mustSeeEmailConsent: Boolean

    var onboardingCompleted: Boolean

    var saveCUORawLogs: Boolean

    companion object {
        /**
         * Shared -1 constant on the interface, so callers and implementations agree on one unset
         * marker for Int settings such as basicWithPremiumAfterSeconds.
         */
        val UNSET_VALUE = -1
    }
}
