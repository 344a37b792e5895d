/*
 * Gives the review screen its navigation actions. These are one argument-free local action to the
 * review-submitted destination, plus the garage graph global actions, each forwarded to
 * NavigationGraphGarageDirections. The caller hands the returned NavDirections to a navigation
 * controller.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections
import com.veldanix.R

/**
 * Access is only through the companion object, because the constructor is private.
 */
public class ReviewDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id with an empty arguments Bundle, so no
     * data class is needed for this action.
     */
    public fun actionReviewFragmentToReviewSubmittedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reviewFragment_to_reviewSubmittedFragment)

    public fun actionGlobalBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int):
        NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun actionGlobalConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    public
        /**
         * The -1 and null defaults are forwarded as given, and this function does not interpret
         * them.
         */
        fun actionGlobalCustomErrorDialog(errorTextRes: Int = -1, errorHeaderRes: Int = -1, errorText: String? = null, additionalBtnTextRes: Int = -1):
        NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes,
        errorHeaderRes, errorText, additionalBtnTextRes)

    public fun actionGlobalEstablishingConnectionDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun actionGlobalFaqFragment(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun actionGlobalGenericErrorDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun actionGlobalIndeterminateProgressDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun actionGlobalMotorbikeConnectionSuccessDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun actionGlobalNoInternetDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()
  }
}
