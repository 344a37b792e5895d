/*
 * Builds the NavDirections a welcome screen can follow. Three of them are screen-specific actions
 * that pack their parameters into a Bundle, and the rest are shortcuts that delegate to the garage
 * graph's global actions. Callers get each action from a companion function and hand it to a
 * NavController: the action id selects the destination, and the arguments bundle carries the
 * values under the keys that destination expects. The private constructor means the class is used
 * only through its companion.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphGarageDirections

public class NavWelcomeFragmentDirections private constructor() {
  /**
   * finishOnBack and garageEntryId have defaults, so toNavChooseAPlanFragment(true) yields a
   * bundle with the first flag true, finishOnBack false and a null garageEntryId.
   */
  private data class ActionNavWelcomeFragmentToNavChooseAPlanFragment(
    public val shouldNavigateToBrilabex: Boolean,
    public val finishOnBack: Boolean = false,
    public val garageEntryId: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        com.veldanix.R.id.action_navWelcomeFragment_to_navChooseAPlanFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldNavigateToBrilabex", this.shouldNavigateToBrilabex)
        result.putBoolean("finishOnBack", this.finishOnBack)
        // garageEntryId is nullable here and is written even when it is null, so the key is always
        // present in the bundle.
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }
  }

  private data class ActionNavWelcomeFragmentToNavConsentForNaviPreparationFragment(
    public val garageEntryId: String
  ) : NavDirections {
    public override val actionId: Int =
        com.veldanix.R.id.action_navWelcomeFragment_to_navConsentForNaviPreparationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }
  }

  private data class ActionNavWelcomeFragmentToNavNandAttentionFragment(
    public val garageEntryId: String
  ) : NavDirections {
    public override val actionId: Int =
        com.veldanix.R.id.action_navWelcomeFragment_to_navNandAttentionFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("garageEntryId", this.garageEntryId)
        return result
      }
  }

  public companion object {
    /**
     * parentFragmentId is passed straight through to the global action, and this class adds no
     * checks on it.
     */
    public fun toBluetoothConnectFragment(garageEntryId: String, parentFragmentId: Int): NavDirections =
        NavigationGraphGarageDirections.actionGlobalBluetoothConnectFragment(garageEntryId,
        parentFragmentId)

    public fun toConnectionSuccessfulDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalConnectionSuccessfulDialog()

    /**
     * Each Int resource parameter defaults to -1, and the global action receives that value
     * unchanged when the caller omits it; errorText defaults to null.
     */
    public fun toCustomErrorDialog(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1
    ): NavDirections = NavigationGraphGarageDirections.actionGlobalCustomErrorDialog(errorTextRes,
        errorHeaderRes, errorText, additionalBtnTextRes)

    public fun toEstablishingConnectionDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalEstablishingConnectionDialog()

    public fun toFaqFragment(): NavDirections = NavigationGraphGarageDirections.actionGlobalFaqFragment()

    public fun toGenericErrorDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalGenericErrorDialog()

    public fun toIndeterminateProgressDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalIndeterminateProgressDialog()

    public fun toMotorbikeConnectionSuccessDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalMotorbikeConnectionSuccessDialog()

    public fun toNoInternetDialog(): NavDirections =
        NavigationGraphGarageDirections.actionGlobalNoInternetDialog()

    public fun toNavChooseAPlanFragment(
      shouldNavigateToBrilabex: Boolean,
      finishOnBack: Boolean = false,
      garageEntryId: String? = null
    ): NavDirections = ActionNavWelcomeFragmentToNavChooseAPlanFragment(shouldNavigateToBrilabex,
        finishOnBack, garageEntryId)

    /**
     * Unlike the choose-a-plan action, this action and the next one require a non-null
     * garageEntryId.
     */
    public fun toConsentForNaviPreparationFragment(garageEntryId: String): NavDirections =
        ActionNavWelcomeFragmentToNavConsentForNaviPreparationFragment(garageEntryId)

    public fun toNandAttentionFragment(garageEntryId: String): NavDirections =
        ActionNavWelcomeFragmentToNavNandAttentionFragment(garageEntryId)
  }
}
