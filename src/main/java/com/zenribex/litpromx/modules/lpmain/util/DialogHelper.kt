/*
 * Shows at most one themed AlertDialog at a time and styles its views after it appears. A dialog
 * is refused while another is tracked, and the dismiss listener releases the slot. The style
 * resource, fonts and colors follow the isKTM flag and KTMThemeHelper's brand flags. The title and
 * message are bound through a DialogKtmContentBinding view placed inside the dialog.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.DialogKtmContentBinding

object DialogHelper {

    // track whether dialog is currently displayed
    private var dialogInView : AlertDialog? = null
    private var dialogActivity : Activity? = null

    /**
     * Any MessageType other than Info, Error or Success falls back to the generic message title.
     */
    private fun getTitleFromMessageType(activity: Activity, messageType: MessageType): String {
        return when (messageType) {
            MessageType.Info -> activity.getString(R.string.text_information)
            MessageType.Error -> activity.getString(R.string.text_error)
            MessageType.Success -> activity.getString(R.string.text_success)
            else -> activity.getString(R.string.text_message)
        }
    }

    /**
     * Returns the shown dialog, or null when one is already on screen. In that case nothing is
     * shown and none of the callbacks will ever run for this call.
     */
    fun displayDialog(activity: Activity, primaryButtonText: String?, message: String,
                      leftButtonText: String? = null, rightButtonText: String? = null, isKTM: Boolean = false,
                      leftButtonHighlight: Boolean = false, leftButtonTapAction: (() -> Unit)? = null): AlertDialog? =
        displayDialog(activity, MessageType.Info, message, title = primaryButtonText, positiveText = leftButtonText,
            positiveCallback = leftButtonTapAction, negativeText = rightButtonText, isKTM = isKTM)

    fun displayDialog(activity: Activity, messageType: MessageType? = MessageType.Info, message: String,
                      title: String? = null, cancellable: Boolean = false,
                      positiveCallback: (() -> Unit)? = null,
                      negativeCallback: (() -> Unit)? = null,
                      dismissCallback: (() -> Unit)? = null,
                      positiveText: String? = null,
                      negativeText: String? = null, isKTM : Boolean = false) : AlertDialog? {
        var returnDialog : AlertDialog? = null

        val owner = dialogActivity
        if (dialogInView != null && owner != null && !owner.isFinishing && !owner.isDestroyed) {
            return returnDialog // dialog already showing
        }

        // With isKTM false, the LP style is used whatever KTMThemeHelper says. With isKTM true,
        // the brand flags are checked in order KTM, then HQV, and GG is the fallback.
        val alertDialogStyle = if (isKTM) {
            if (KTMThemeHelper.isKTM) R.style.AlertDialogTheme_KTM
            else if (KTMThemeHelper.isHQV) R.style.AlertDialogTheme_HQV
            else R.style.AlertDialogTheme_GG
        } else {
            R.style.AlertDialogTheme_LP
        }

        val builder = AlertDialog.Builder(activity, alertDialogStyle)
        val dialogViewBinding = DialogKtmContentBinding.inflate(activity.layoutInflater)

        // An explicit title wins, and only a null title falls back to the type-based one. An empty
        // string is still used as given.
        dialogViewBinding.setBoundTitle(title ?: getTitleFromMessageType(activity, messageType ?: MessageType.Info))
        dialogViewBinding.setBoundMessage(message)

        builder.setView(dialogViewBinding.root)

        // A positive button is always present, labelled with the platform OK string unless
        // positiveText is given.
        builder.setPositiveButton(positiveText ?: activity.getString(android.R.string.ok)) { _, _ ->
            positiveCallback?.invoke()
        }

        // The negative button exists only when negativeText is non-null, so negativeCallback alone
        // adds no button.
        negativeText?.let {
            builder.setNegativeButton(it) { _, _ ->
                negativeCallback?.invoke()
            }
        }

        // Runs after a button press too, since the dialog dismisses after a button click. Clearing
        // the field here, or the owning activity finishing, is what lets the next displayDialog call
        // show a dialog.
        builder.setOnDismissListener {
            dismissCallback?.invoke()
            if (dialogInView === it) {
                dialogInView = null // dialog is dismissed
                dialogActivity = null
            }
        }

        builder.setCancelable(cancellable)
        // Stored before show so the guard is held from this point. Styling happens after show
        // because the dialog's buttons are only laid out once it is shown.
        dialogInView = builder.create()
        dialogActivity = activity
        dialogInView?.show()

        dialogInView?.let { dialog ->
            val titleTV: TextView = dialogViewBinding.tvTitle
            val messageTV: TextView = dialogViewBinding.tvMessage
            val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            if(isKTM) {
                titleTV.typeface = KTMThemeHelper.boldOrItalicTypeface
                titleTV.setTextColor(KTMThemeHelper.bodyTextColor)
                messageTV.typeface = KTMThemeHelper.mediumTypeface
                messageTV.setTextColor(KTMThemeHelper.bodyTextColor)

                // button properties
                positiveButton.setTextColor(KTMThemeHelper.gearBarColor)
                negativeButton.setTextColor(KTMThemeHelper.gearBarColor)

                // KTM specific button properties
                if (KTMThemeHelper.isKTM) {
                    // Padding is read first and reapplied after the background and tint are
                    // replaced, so the buttons keep their original spacing.
                    val buttonPaddingHorizontal = positiveButton.paddingLeft
                    val buttonPaddingVertical = positiveButton.paddingTop
                    positiveButton.setBackgroundColor(KTMThemeHelper.viewBackgroundColor)
                    positiveButton.backgroundTintList = KTMThemeHelper.backgroundSelector
                    negativeButton.setBackgroundColor(KTMThemeHelper.viewBackgroundColor)
                    negativeButton.backgroundTintList = KTMThemeHelper.backgroundSelector
                    positiveButton.setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical)
                    negativeButton.setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical)
                }
            } else {
                // LP styling uses plain system fonts, black text and red button labels instead of
                // KTMThemeHelper values.
                titleTV.setTypeface(null, Typeface.BOLD)
                titleTV.setTextColor(Color.BLACK)
                messageTV.setTypeface(null, Typeface.NORMAL)
                messageTV.setTextColor(Color.BLACK)
                val color = ContextCompat.getColor(activity, R.color.red)
                positiveButton.setTextColor(color)
                negativeButton.setTextColor(color)
            }
        }

        // Non-null here, because the field was set just above and is cleared only by the dismiss
        // listener.
        returnDialog = dialogInView!!

        return returnDialog
    }

}
