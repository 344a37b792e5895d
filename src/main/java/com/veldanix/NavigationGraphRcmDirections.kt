/*
 * Builds directions for two global actions that carry arguments: a progress dialog with optional
 * text, and an error dialog with resource ids and text. Each private data class maps its
 * properties to fixed Bundle keys, and callers create them only through the companion functions.
 */
package com.veldanix

import android.os.Bundle
import androidx.navigation.NavDirections

class NavigationGraphRcmDirections private constructor() {
  private data class ActionGlobalCustomProgressDialog(
    public val text: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_customProgressDialog


    /**
     * A fresh Bundle is built on each read. A null text is still stored under the "text" key
     * rather than left out.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("text", this.text)
        return result
      }
  }

  private data class ActionGlobalCustomErrorDialog(
    public val errorTextRes: Int = -1,
    public val errorHeaderRes: Int = -1,
    public val errorText: String? = null,
    public val additionalBtnTextRes: Int = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_customErrorDialog


    /**
     * Writes the same four keys, with the same -1 and null defaults, as the garage graph's
     * error-dialog action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("errorTextRes", this.errorTextRes)
        result.putInt("errorHeaderRes", this.errorHeaderRes)
        result.putString("errorText", this.errorText)
        result.putInt("additionalBtnTextRes", this.additionalBtnTextRes)
        return result
      }
  }

  companion object {
    public fun actionGlobalCustomProgressDialog(text: String? = null): NavDirections =
        ActionGlobalCustomProgressDialog(text)

    public fun actionGlobalCustomErrorDialog(
      errorTextRes: Int = -1,
      errorHeaderRes: Int = -1,
      errorText: String? = null,
      additionalBtnTextRes: Int = -1,
    ): NavDirections = ActionGlobalCustomErrorDialog(errorTextRes, errorHeaderRes, errorText,
        additionalBtnTextRes)
  }
}
