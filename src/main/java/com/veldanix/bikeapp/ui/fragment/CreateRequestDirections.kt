/*
 * Builds NavDirections for leaving the create-request screen. Local actions cover the failure,
 * location-off and permission-dismissed dialogs and the processing screen, and other methods pass
 * through to the garage graph's global actions. Destinations without arguments wrap only an action
 * id in ActionOnlyNavDirections. The processing screen needs a caseId, so it has its own
 * NavDirections type.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * Contains shared navigation destinations that can be used in various fragments located in
 * CreateRequest navigation graph.
 */
class CreateRequestDirections private constructor() {

    /**
     * Pairs the processing-screen action id with a caseId. As a data class, two actions with the
     * same caseId are equal.
     */
    private data class ProcessingRequestAction(
        val caseId: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_createRequestFragment_to_processingRequestFragment

        /**
         * Builds a fresh Bundle on every read, with caseId stored under the "caseId" key.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("caseId", this.caseId)
                return bundle
            }

        override fun toString(): String {
            return "ActionCreateRequestFragmentToProcessingRequestFragment(caseId=$caseId)"
        }
    }

    companion object {
        fun toCreateRequestFailedDialog(): NavDirections {
            // No arguments are attached; only the action id is carried.
            return ActionOnlyNavDirections(R.id.action_createRequestFragment_to_createRequestFailedDialog)
        }

        fun toLocationOffDialog(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_createRequestFragment_to_locationOffDialogFragment)
        }

        fun toPermissionDismissedDialog(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_createRequestFragment_to_permissionDismissedDialogFragment)
        }

        /**
         * The only local action that carries data. The NavDirections return type keeps
         * ProcessingRequestAction hidden from callers.
         */
        fun toProcessingRequest(caseId: String): NavDirections {
            return ProcessingRequestAction(caseId)
        }

        fun toBluetoothConnectFragment(
            garageEntryId: String,
            parentFragmentId: Int
        ): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId, parentFragmentId)
        }

        fun toConnectionSuccessfulDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()
        }

        /**
         * When omitted, -1 and null are passed on to the global action, and nothing is validated
         * here.
         */
        fun toCustomErrorDialog(
            errorTextRes: Int = -1,
            errorHeaderRes: Int = -1,
            errorText: String? = null,
            additionalBtnTextRes: Int = -1
        ): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(
                errorTextRes,
                errorHeaderRes,
                errorText,
                additionalBtnTextRes
            )
        }

        fun toEstablishingConnectionDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()
        }

        fun toFaqFragment(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalFaqFragment()
        }

        fun toGenericErrorDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()
        }

        fun toIndeterminateProgressDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()
        }

        fun toMotorbikeConnectionSuccessDialog(): NavDirections {
            return NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()
        }

        fun toNoInternetDialog(): NavDirections {
            // Unlike the other global destinations in this class, this one builds the action
            // directly from its id, without arguments, instead of calling the garage graph's
            // helper.
            return ActionOnlyNavDirections(R.id.action_global_noInternetDialog)
        }
    }
}
