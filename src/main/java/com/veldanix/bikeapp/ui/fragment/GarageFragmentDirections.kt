/*
 * Builds the NavDirections values the garage screen passes to a NavController, one factory per
 * outgoing action. A factory works in one of three ways. It returns an ActionOnlyNavDirections
 * with a fixed action id when the target needs no arguments. It delegates to
 * NavigationGraphGarageDirections for actions defined globally on the garage graph. Otherwise it
 * wraps its parameters in a private data class that supplies the action id and packs the values
 * into a Bundle under string keys. Those keys and ids must match what the navigation graph
 * declares for each destination, or the receiving screen will not find its arguments.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The private constructor means no instance is ever made, so callers reach only the companion
 * factories. Because the nested classes are private, every factory's declared return type is the
 * plain NavDirections interface.
 */
class GarageFragmentDirections private constructor() {
    companion object {
        /**
         * garageEntryId may be null. ActionToRsaConsent then writes the key with a null value, so
         * the destination sees the key present but reads null. navFromSettings is false unless the
         * caller passes it.
         */
        fun actionToRsaConsent(garageEntryId: String?, navFromSettings: Boolean = false): NavDirections =
            ActionToRsaConsent(garageEntryId, navFromSettings)

        /**
         * ActionOnlyNavDirections carries an empty arguments bundle, so only this action id has to
         * resolve from the garage destination for navigation to succeed.
         */
        fun actionToRsaExpiredDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_rsaExpiredDialog)

        fun actionToRsaWelcome(garageEntryId: String, articleId: String): NavDirections =
            ActionToRsaWelcome(garageEntryId, articleId)

        fun actionToServiceBooklet(bikeId: String): NavDirections = ActionToServiceBooklet(bikeId)

        fun actionToStartAssistance(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_startAssistanceFragment)

        fun actionToSuspensionSettingsList(garageEntryId: String, garageTitle: String): NavDirections =
            ActionToSuspensionSettingsList(garageEntryId, garageTitle)

        /**
         * Both strings are passed through unchecked and end up under the keys garageEntryId and
         * selectedBikeModel.
         */
        fun actionToVinForNavEnter(garageEntryId: String, selectedBikeModel: String): NavDirections =
            ActionToVinForNavEnterDialog(garageEntryId, selectedBikeModel)

        fun actionToVinLicenseCheckFailed(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_vinLicenseCheckFailedDialogFragment)

        fun actionToVinLicenseError(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_vinLicenseErrorDialogFragment)

        /**
         * This flag defaults to true, unlike the other boolean parameters here. A call with only
         * garageEntryId therefore yields a bundle with the flag set to true.
         */
        fun actionToPremiumRequired(garageEntryId: String, shouldNavigateToBrilabex: Boolean = true): NavDirections =
            ActionToPremiumRequired(garageEntryId, shouldNavigateToBrilabex)

        /**
         * Global actions are delegated, so their ids and argument keys come from
         * NavigationGraphGarageDirections rather than from this class. parentFragmentId is
         * forwarded unchanged.
         */
        fun actionToBluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections =
            NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        fun actionToConnectionSuccessful(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * All four parameters are optional and are forwarded in this order to the global
         * custom-error action. The -1 and null defaults are not interpreted here, so their meaning
         * rests with the receiving dialog. For example, actionToCustomError(errorText = "x")
         * forwards -1, -1, "x", -1.
         */
        fun actionToCustomError(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections =
            NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
                errorTextRes,
                errorHeaderRes,
                errorText,
                additionalBtnTextRes
            )

        fun actionToEstablishingConnection(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        fun actionToFaq(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

        fun actionToGenericError(): NavDirections = NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        fun actionToIndeterminateProgress(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        fun actionToMotorbikeConnectionSuccess(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        fun actionToNoInternet(): NavDirections = NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        fun actionToAlreadyClaimedBike(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_alreadyClaimedBikeDialog)

        /**
         * caseId must be non-null here, whereas actionToProcessingRequest accepts a null caseId
         * for its destination.
         */
        fun actionToAssistanceInProgress(caseId: String): NavDirections = ActionToAssistanceInProgress(caseId)

        fun actionToBikeAdd(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_bikeAddFragment)

        fun actionToBikeLimitReached(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_bikeLimitReachedInformationDialogFragment)

        fun actionToBikeList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_bikeListFragment)

        fun actionToBikeSettings(garageEntryId: String, garageTitle: String): NavDirections =
            ActionToBikeSettings(garageEntryId, garageTitle)

        fun actionToBluetoothInformation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_bluetoothInformationDialogFragment)

        fun actionToBluetoothPairing(garageEntryId: String): NavDirections = ActionToBluetoothPairing(garageEntryId)

        fun actionToChooseBikeForGpxImport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_ChooseBikeForGpxImport)

        fun actionToEngineSettingsList(bikeId: String): NavDirections = ActionToEngineSettingsList(bikeId)

        fun actionToFirmwareAvailable(garageEntryId: String): NavDirections = ActionToFirmwareAvailableDialog(garageEntryId)

        fun actionToGarageSyncError(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_garageSyncErrorDialog)

        /**
         * hasCuo travels as a boolean argument beside the article id. The destination has to read
         * it with getBoolean, not getString.
         */
        fun actionToManuals(articleId: String, hasCuo: Boolean): NavDirections =
            ActionToManuals(articleId, hasCuo)

        /**
         * Only the first flag is required; finishOnBack falls back to false and garageEntryId to
         * null. For example, actionToNavChoosePlan(true) produces a bundle with the first flag
         * true, finishOnBack false and garageEntryId mapped to null.
         */
        fun actionToNavChoosePlan(shouldNavigateToBrilabex: Boolean, finishOnBack: Boolean = false, garageEntryId: String? = null): NavDirections =
            ActionToNavChoosePlan(shouldNavigateToBrilabex, finishOnBack, garageEntryId)

        fun actionToNavNandAttention(garageEntryId: String): NavDirections = ActionToNavNandAttention(garageEntryId)

        fun actionToNavTermsAndConditions(garageEntryId: String): NavDirections = ActionToNavTermsAndConditions(garageEntryId)

        fun actionToNavWelcome(garageEntryId: String): NavDirections = ActionToNavWelcome(garageEntryId)

        fun actionToNewBikeList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_newBikeListFragment)

        fun actionToNoNavigationBikeForGpxImport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_noNavigationBikeForGpxImportAvailable)

        fun actionToNotConnectedInformation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_notConnectedInformationDialogFragmentWithNavBar)

        /**
         * title and body are copied verbatim into the bundle, and they also appear in the toString
         * text of the returned direction.
         */
        fun actionToOtaNotificationPopup(title: String, body: String): NavDirections = ActionToOtaNotificationPopupDialog(title, body)

        fun actionToProcessingRequest(caseId: String?): NavDirections = ActionToProcessingRequest(caseId)

        /**
         * numStars is passed as given; no range is enforced here, so any Int, including zero or
         * negative values, reaches the review destination.
         */
        fun actionToReview(numStars: Int, caseId: String): NavDirections = ActionToReview(numStars, caseId)

        fun actionToRiderMonthlyNotification(title: String, body: String): NavDirections = ActionToRiderMonthlyNotificationDialog(title, body)

        fun actionToRidingCoach(): NavDirections =
            ActionOnlyNavDirections(R.id.action_garageFragment_to_ridingCoachFragment)
    }

    /**
     * Each private data class pairs one fixed action id with the argument values. Data class
     * equality compares only constructor values, so two directions built with the same caseId are
     * equal. actionId, declared in the body, is left out of equals but is constant for the class.
     */
    private data class ActionToAssistanceInProgress(
        val caseId: String
    ) : NavDirections {
        /**
         * NavController.navigate throws IllegalArgumentException if the current destination cannot
         * resolve this action id. The id must therefore belong to an action reachable from the
         * garage destination.
         */
        override val actionId: Int = R.id.action_garageFragment_to_assistanceInProgressFragment

        /**
         * The getter builds a new Bundle on every read, so a caller that edits the returned bundle
         * does not change what later reads return.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must equal the argument name the destination declares. With a different
                // spelling, the receiver finds no value under its own name.
                result.putString("caseId", this.caseId)
                return result
            }

        /**
         * toString is overridden so logs show the action name followed by the argument values,
         * instead of the default data-class format built from the class name.
         */
        override fun toString(): String = "ActionGarageFragmentToAssistanceInProgressFragment(caseId=$caseId)"
    }

    private data class ActionToBikeSettings(
        val garageEntryId: String,
        val garageTitle: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_bikeSettingsFragment

        /**
         * Both values are stored as strings under separate keys. Their order in the bundle carries
         * no meaning; only the key names matter to the receiver.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                result.putString("garageTitle", this.garageTitle)
                return result
            }

        override fun toString(): String =
            "ActionGarageFragmentToBikeSettingsFragment(garageEntryId=$garageEntryId, garageTitle=$garageTitle)"
    }

    private data class ActionToBluetoothPairing(
        val garageEntryId: String
    ) : NavDirections {
        /**
         * The same garageEntryId key is reused by several actions in this class, so destinations
         * reading it can share one argument name.
         */
        override val actionId: Int = R.id.action_garageFragment_to_bluetoothPairingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToBluetoothPairingFragment(garageEntryId=$garageEntryId)"
    }

    private data class ActionToEngineSettingsList(
        val bikeId: String
    ) : NavDirections {
        /**
         * This destination, like the service booklet, is keyed by bikeId rather than
         * garageEntryId, so the receiver must read the bikeId key.
         */
        override val actionId: Int = R.id.action_garageFragment_to_engineSettingsListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bikeId", this.bikeId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToEngineSettingsListFragment(bikeId=$bikeId)"
    }

    private data class ActionToFirmwareAvailableDialog(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_firmwareAvailableDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToFirmwareAvailableDialogFragment(garageEntryId=$garageEntryId)"
    }

    private data class ActionToManuals(
        val articleId: String,
        val hasCuo: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_manualsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("articleId", this.articleId)
                // putBoolean stores a primitive. Reading it back with getBoolean yields false when
                // the key is missing, which would hide a key mismatch.
                result.putBoolean("hasCuo", this.hasCuo)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToManualsFragment(articleId=$articleId, hasCuo=$hasCuo)"
    }

    private data class ActionToNavChoosePlan(
        val shouldNavigateToBrilabex: Boolean,
        val finishOnBack: Boolean = false,
        val garageEntryId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_navChoosePlanFragment

        /**
         * Three arguments are packed, two booleans and one nullable string. All three keys are
         * always written, so the destination never sees them absent.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldNavigateToBrilabex", this.shouldNavigateToBrilabex)
                result.putBoolean("finishOnBack", this.finishOnBack)
                // garageEntryId may be null here. putString still records the key, so the receiver
                // gets null rather than a missing entry.
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToNavChoosePlanFragment(shouldNavigateToBrilabex=$shouldNavigateToBrilabex, finishOnBack=$finishOnBack, garageEntryId=$garageEntryId)"
    }

    private data class ActionToNavNandAttention(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_navNandAttentionFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToNavNandAttentionFragment(garageEntryId=$garageEntryId)"
    }

    private data class ActionToNavTermsAndConditions(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_navTermsAndConditionsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToNavTermsAndConditionsFragment(garageEntryId=$garageEntryId)"
    }

    private data class ActionToNavWelcome(
        val garageEntryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_navWelcomeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToNavWelcomeFragment(garageEntryId=$garageEntryId)"
    }

    private data class ActionToOtaNotificationPopupDialog(
        val title: String,
        val body: String
    ) : NavDirections {
        /**
         * The popup's action id differs from the monthly-notification dialog's, although both
         * classes carry the same title and body keys.
         */
        override val actionId: Int = R.id.action_garageFragment_to_otaNotificationPopupDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("body", this.body)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToOtaNotificationPopupDialogFragment(title=$title, body=$body)"
    }

    private data class ActionToProcessingRequest(
        val caseId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_processingRequestFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null caseId is stored as a present key with a null value. This is the only
                // action in this class whose caseId can be null.
                result.putString("caseId", this.caseId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToProcessingRequestFragment(caseId=$caseId)"
    }

    private data class ActionToReview(
        val numStars: Int,
        val caseId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageFragment_to_reviewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // numStars is stored with putInt, so the receiver must use getInt. That call
                // returns 0 for a missing key, which would be indistinguishable from an explicit
                // zero.
                result.putInt("numStars", this.numStars)
                result.putString("caseId", this.caseId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToReviewFragment(numStars=$numStars, caseId=$caseId)"
    }

    private data class ActionToRiderMonthlyNotificationDialog(
        val title: String,
        val body: String
    ) : NavDirections {
        /**
         * Same title and body layout as the OTA popup; only the action id and the toString label
         * tell the two apart.
         */
        override val actionId: Int = R.id.action_garageFragment_to_riderMonthlyNotificationDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("body", this.body)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToRiderMonthlyNotificationDialogFragment(title=$title, body=$body)"
    }

    private data class ActionToRsaConsent(
        val garageEntryId: String?,
        val navFromSettings: Boolean = false
    ) : NavDirections {
        /**
         * The default of false on navFromSettings matches the factory's default, so both
         * construction paths give the same bundle when the flag is omitted.
         */
        override val actionId: Int = R.id.action_garageFragment_to_rsaConsentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                // The flag is always written, so the consent destination receives an explicit
                // false rather than relying on its own default.
                result.putBoolean("navFromSettings", this.navFromSettings)
                return result
            }

        override fun toString(): String =
            "ActionGarageFragmentToRsaConsentFragment(garageEntryId=$garageEntryId, navFromSettings=$navFromSettings)"
    }

    private data class ActionToRsaWelcome(
        val garageEntryId: String,
        val articleId: String
    ) : NavDirections {
        /**
         * Both the garage entry and the article id are required and non-null for this destination.
         */
        override val actionId: Int = R.id.action_garageFragment_to_rsaWelcomeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                result.putString("articleId", this.articleId)
                return result
            }

        override fun toString(): String =
            "ActionGarageFragmentToRsaWelcomeFragment(garageEntryId=$garageEntryId, articleId=$articleId)"
    }

    private data class ActionToServiceBooklet(
        val bikeId: String
    ) : NavDirections {
        /**
         * Keyed by bikeId, matching the engine settings action rather than the garage-entry
         * actions.
         */
        override val actionId: Int = R.id.action_garageFragment_to_serviceBookletFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bikeId", this.bikeId)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToServiceBookletFragment(bikeId=$bikeId)"
    }

    private data class ActionToSuspensionSettingsList(
        val garageEntryId: String,
        val garageTitle: String
    ) : NavDirections {
        /**
         * Carries the same two keys as the bike settings action, garageEntryId and garageTitle,
         * but resolves to a different destination.
         */
        override val actionId: Int = R.id.action_garageFragment_to_suspensionSettingsListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                result.putString("garageTitle", this.garageTitle)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToSuspensionSettingsListFragment(garageEntryId=$garageEntryId, garageTitle=$garageTitle)"
    }

    private data class ActionToVinForNavEnterDialog(
        val garageEntryId: String,
        val selectedBikeModel: String
    ) : NavDirections {
        /**
         * The selected model string is passed through untouched; nothing here checks that it is
         * non-empty.
         */
        override val actionId: Int = R.id.action_garageFragment_to_vinForNavEnterDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                result.putString("selectedBikeModel", this.selectedBikeModel)
                return result
            }

        override fun toString(): String = "ActionGarageFragmentToVinForNavEnterDialogFragment(garageEntryId=$garageEntryId, selectedBikeModel=$selectedBikeModel)"
    }

    private data class ActionToPremiumRequired(
        val garageEntryId: String,
        val shouldNavigateToBrilabex: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_garage_to_PremiumRequiredFragment

        override val arguments: Bundle
            get() {
                // The bundle writes the flag before the id while toString lists the id first.
                // Bundle order has no effect, so only the key names must match the destination.
                val result = Bundle()
                result.putBoolean("shouldNavigateToBrilabex", this.shouldNavigateToBrilabex)
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }

        /**
         * The label lists garageEntryId before the flag, following the constructor order rather
         * than the bundle order.
         */
        override fun toString(): String =
            "ActionGarageToPremiumRequiredFragment(garageEntryId=$garageEntryId, shouldNavigateToBrilabex=$shouldNavigateToBrilabex)"
    }
}
