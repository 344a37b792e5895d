/*
 * Builds the NavDirections that the bike settings screen hands to a NavController to move to other
 * destinations. Global actions are forwarded unchanged to NavigationGraphGarageDirections. Actions
 * without arguments become ActionOnlyNavDirections around a resource id. Actions with arguments
 * are private data classes that pair a fixed actionId with a Bundle built on each read of
 * arguments. Callers only ever see the NavDirections interface, and the Bundle keys written here
 * must match the argument names the destination reads back, as
 * BluetoothPairingFragmentArgs.fromBundle does for garageEntryId.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * The private constructor means no instance is ever made, so every factory is reached through the
 * companion.
 */
class BikeSettingsFragmentDirections private constructor() {
    companion object Companion {
        public fun globalBluetoothConnect(garageEntryId: String, parentFragmentId: Int): NavDirections =
            NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)

        public fun globalConnectionSuccessfulDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

        /**
         * Defaults are forwarded unchanged in this order. For example,
         * globalCustomErrorDialog(errorTextRes = x) sends x, -1, null and -1, so the parameter
         * order must keep matching actionGlobalCustomErrorDialog.
         */
        public fun globalCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1,
        ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
            errorTextRes, errorHeaderRes, errorText, additionalBtnTextRes
        )

        public fun globalEstablishingConnectionDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

        public fun globalFaqFragment(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalFaqFragment()

        public fun globalGenericErrorDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

        public fun globalIndeterminateProgressDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

        public fun globalMotorbikeConnectionSuccessDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

        public fun globalNoInternetDialog(): NavDirections =
            NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

        /**
         * Each actionTo method with parameters wraps them in one of the private data classes
         * below. Because they are data classes, two directions built with the same arguments
         * compare equal.
         */
        public fun actionToCuoOtaUpdateFragment(garageEntryId: String): NavDirections =
            ActionBikeSettingsFragmentToCuoOtaUpdateFragment(garageEntryId)

        public fun actionToHrmSetupFragment(garageEntryId: String): NavDirections =
            ActionBikeSettingsFragmentToHrmSetupFragment(garageEntryId)

        public fun actionToAppDiagnosticsFragment(garageEntryId: String,
                garageTitle: String): NavDirections =
            ActionBikeSettingsToAppDiagnosticsFragment(garageEntryId, garageTitle)

        public fun actionToOperatingConditionFragment(garageEntryId: String,
                garageTitle: String): NavDirections =
            ActionBikeSettingsToOperatingConditionFragment(garageEntryId, garageTitle)

        /**
         * This uses the settings screen's own action id rather than the global one, though it
         * carries the same two arguments as globalBluetoothConnect.
         */
        public fun actionToBluetoothConnectFragment(garageEntryId: String,
                parentFragmentId: Int): NavDirections =
            ActionBikeSettingsFragmentToBluetoothConnectFragment(garageEntryId, parentFragmentId)

        /**
         * No arguments travel with this action, so ActionOnlyNavDirections carries only the id and
         * supplies an empty arguments Bundle.
         */
        public fun actionToMotorbikeConnectionSuccessDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bikeSettingsFragment_to_motorbikeConnectionSuccessDialog)

        public fun actionToBikeLogDownloadFragment(garageEntryId: String): NavDirections =
            ActionBikeSettingsFragmentToBikeLogDownloadFragment(garageEntryId)

        public fun actionToCuoDebugMenuFragment(garageEntryId: String): NavDirections =
            ActionBikeSettingsFragmentToCuoDebugMenuFragment(garageEntryId)

        public fun actionToConfirmationDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bikeSettingsFragment_to_confirmationDialogFragment)
    }

    private data class ActionBikeSettingsFragmentToCuoOtaUpdateFragment(
        public val garageEntryId: String,
    ) : NavDirections {
        /**
         * actionId is fixed when the object is built, and only the Bundle depends on
         * garageEntryId.
         */
        public override val actionId: Int = R.id.action_bikeSettingsFragment_to_cuoOtaUpdateFragment

        public override val arguments: Bundle
            get() {
                // The getter creates a new Bundle on every read, so changes a caller makes to one
                // returned Bundle do not reach the next navigation.
                val result = Bundle()
                // The key string must match the destination's declared argument name, or the
                // receiving side will not find the value.
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }
    }

    private data class ActionBikeSettingsFragmentToHrmSetupFragment(
        public val garageEntryId: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bikeSettingsFragment_to_hrmSetupFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }
    }

    private data class ActionBikeSettingsToAppDiagnosticsFragment(
        public val garageEntryId: String,
        public val garageTitle: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bikeSettings_to_appDiagnosticsFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both strings go in under their own keys, and neither is checked for emptiness
                // here.
                result.putString("garageEntryId", this.garageEntryId)
                result.putString("garageTitle", this.garageTitle)
                return result
            }
    }

    private data class ActionBikeSettingsToOperatingConditionFragment(
        public val garageEntryId: String,
        public val garageTitle: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bikeSettings_to_operatingConditionFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                result.putString("garageTitle", this.garageTitle)
                return result
            }
    }

    private data class ActionBikeSettingsFragmentToBluetoothConnectFragment(
        public val garageEntryId: String,
        public val parentFragmentId: Int,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bikeSettingsFragment_to_BluetoothConnectFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("garageEntryId", this.garageEntryId)
                // parentFragmentId is stored with putInt, so the receiving side must read it as an
                // Int; reading it as a String would give null.
                result.putInt("parentFragmentId", this.parentFragmentId)
                return result
            }
    }

    private data class ActionBikeSettingsFragmentToBikeLogDownloadFragment(
        public val garageEntryId: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bikeSettingsFragment_to_bikeLogDownloadFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // This has the same single-argument shape as the CuoOtaUpdate and HrmSetup
                // directions and differs only in its actionId.
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }
    }

    private data class ActionBikeSettingsFragmentToCuoDebugMenuFragment(
        public val garageEntryId: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_bikeSettingsFragment_to_cuoDebugMenuFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // garageEntryId is the only value this direction carries to the debug menu
                // destination.
                result.putString("garageEntryId", this.garageEntryId)
                return result
            }
    }
}
