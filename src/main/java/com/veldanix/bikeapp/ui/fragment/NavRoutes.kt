/*
 * The garage screen's destinations by purpose, each one an action of the garage graph
 * (GarageFragmentDirections), so GarageFragment names what it opens rather than how.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.veldanix.R

/**
 * Each function only builds NavDirections. Following them, and checking that the current
 * destination knows the action, is left to the caller, for example Navigator.
 */
object NavRoutes {
    /**
     * The lowercase object serves as a namespace, so callers write NavRoutes.actions.<name>.
     */
    object actions {
        /**
         * The dialog text is a string resource id, passed to the custom error action as
         * errorTextRes.
         */
        fun errorDialog(@StringRes textRes: Int): NavDirections =
            GarageFragmentDirections.actionToCustomError(errorTextRes = textRes)

        /**
         * The id passed here is the bikeId that EngineFragment matches against the ids of
         * AppContainer's bikes.
         */
        fun bikeDetail(bikeId: String): NavDirections = GarageFragmentDirections.actionToEngineSettingsList(bikeId)

        /**
         * Takes the garage entry id and its title, as garageEntry does, but leads to the
         * suspension settings list instead of the bike settings.
         */
        fun pluginSuspension(garageEntryId: String, garageTitle: String): NavDirections =
            GarageFragmentDirections.actionToSuspensionSettingsList(garageEntryId, garageTitle)

        fun ridingCoach(): NavDirections = GarageFragmentDirections.actionToRidingCoach()

        fun manuals(articleId: String, hasCuo: Boolean): NavDirections =
            GarageFragmentDirections.actionToManuals(articleId, hasCuo)

        fun serviceBooklet(bikeId: String): NavDirections = GarageFragmentDirections.actionToServiceBooklet(bikeId)

        fun roadsideCaseReview(numStars: Int, caseId: String): NavDirections =
            GarageFragmentDirections.actionToReview(numStars, caseId)

        fun roadsideExpired(): NavDirections = GarageFragmentDirections.actionToRsaExpiredDialog()

        fun roadsideRequest(): NavDirections = GarageFragmentDirections.actionToStartAssistance()

        /**
         * The garage entry id may be null here. In roadsideAssistance it is required, together
         * with an article id.
         */
        fun roadsideOptions(garageEntryId: String?): NavDirections =
            GarageFragmentDirections.actionToRsaConsent(garageEntryId)

        fun roadsideAssistance(garageEntryId: String, articleId: String): NavDirections =
            GarageFragmentDirections.actionToRsaWelcome(garageEntryId, articleId)

        /**
         * The case id may be null for this screen. roadsideCaseDetail requires one.
         */
        fun roadsideCase(caseId: String?): NavDirections = GarageFragmentDirections.actionToProcessingRequest(caseId)

        fun roadsideCaseDetail(caseId: String): NavDirections =
            GarageFragmentDirections.actionToAssistanceInProgress(caseId)

        fun bikeNotConnected(): NavDirections = GarageFragmentDirections.actionToNotConnectedInformation()

        fun garageEntry(garageEntryId: String, garageTitle: String): NavDirections =
            GarageFragmentDirections.actionToBikeSettings(garageEntryId, garageTitle)

        /**
         * infoDialog and warningDialog both pass a title and body, to the OTA notification popup
         * and the rider monthly notification respectively.
         */
        fun infoDialog(title: String, body: String): NavDirections =
            GarageFragmentDirections.actionToOtaNotificationPopup(title, body)

        fun warningDialog(title: String, body: String): NavDirections =
            GarageFragmentDirections.actionToRiderMonthlyNotification(title, body)

        fun licenseCheckProgress(): NavDirections = GarageFragmentDirections.actionToIndeterminateProgress()

        /**
         * Always sets shouldNavigateToBrilabex to true. No caller can choose the value.
         */
        fun rcmNaviSetup(): NavDirections = GarageFragmentDirections.actionToNavChoosePlan(shouldNavigateToBrilabex = true)

        fun gpxMultipleBikes(): NavDirections = GarageFragmentDirections.actionToChooseBikeForGpxImport()

        fun gpxNoBikes(): NavDirections = GarageFragmentDirections.actionToNoNavigationBikeForGpxImport()

        fun vinInput(garageEntryId: String, articleId: String): NavDirections =
            GarageFragmentDirections.actionToVinForNavEnter(garageEntryId, articleId)

        fun naviLicenseResultError(): NavDirections = GarageFragmentDirections.actionToVinLicenseError()

        fun naviLicenseCheckFailed(): NavDirections = GarageFragmentDirections.actionToVinLicenseCheckFailed()

        /**
         * Uses the same custom error action as errorDialog, with the text fixed to
         * location_permission_needed.
         */
        fun locationSettings(): NavDirections =
            GarageFragmentDirections.actionToCustomError(errorTextRes = R.string.location_permission_needed)
    }
}
