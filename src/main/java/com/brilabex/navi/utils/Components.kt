/*
 * Defines immutable data classes, each describing one UI request: a toast, snackbar, dialog or
 * popup menu. Each carries the request's string or drawable resource ids, text and callbacks. Code
 * that wants such UI builds one of these values and hands it on, and the code that shows it reads
 * the fields. As data classes they get value equality and copy().
 */
package com.brilabex.navi.utils

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import com.brilabex.navi.R

/**
 * Has no members of its own and only namespaces the nested classes, which are referenced as
 * Components.ToastComponent and so on.
 */
class Components {

    // Event data model class for a Toast launch
    data class ToastComponent(@StringRes val titleResId: Int, val isLong: Boolean = false)

    /**
     * Takes ready text instead of a resource id, and like ToastComponent it defaults to a short
     * toast.
     */
    data class ToastComponentWithText(val title: String, val isLong: Boolean = false)

    data class ToastComponentFormattedText(val title: FormattedString, val isLong: Boolean = false)

    // Event data model class for a Toast launch with icon & title
    data class InfoToastComponent(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int)

    /**
     * Unlike the other toasts, isLong defaults to true here, and iconText is optional.
     */
    data class FancyToastComponent(val text: FormattedString, @DrawableRes val icon: Int, val iconText: CharSequence? = null, val isLong: Boolean = true)

    public data class SnackBarComponent(val message: FormattedString, val duration: Int = 0)

    /**
     * The callback is a View.OnClickListener, the same listener type used by
     * ActionSnackBarComponent.
     */
    public data class EnableGpsSnackBarComponent(@StringRes val messageResId: Int, val callback: View.OnClickListener)

    public data class ActionSnackBarComponent(@StringRes val messageResId: Int, @StringRes val actionTitleResId: Int, val callback: View.OnClickListener,
                                              val length: Int = 0)

    /**
     * The retry action is a no-argument lambda rather than a listener.
     */
    public data class PermissionDeniedSnackBarComponent(val deniedPermission: String, val retry: () -> Unit)

    /**
     * Button texts default to 0 and actions to null, so only the title and message are required.
     */
    data class DialogComponent(
            @StringRes val title: Int, @StringRes val message: Int,
            @StringRes val positiveButtonText: Int = 0, val positiveButtonAction: DialogInterface.OnClickListener? = null,
            @StringRes val negativeButtonText: Int = 0, val negativeButtonAction: DialogInterface.OnClickListener? = null,
            val cancelable: Boolean = true,
            val gravity: Int = Gravity.CENTER
    )

    /**
     * Unlike DialogComponent, the positive text and action have no defaults, and the negative text
     * defaults to R.string.cancel.
     */
    data class DialogFormattedComponent(
            val title: FormattedString, val message: FormattedString,
            @StringRes val positiveButtonText: Int, val positiveButtonAction: DialogInterface.OnClickListener?,
            @StringRes val negativeButtonText: Int = R.string.cancel, val negativeButtonAction: DialogInterface.OnClickListener? = null,
            val cancelable: Boolean = true,
            val gravity: Int = Gravity.CENTER
    )

    data class DialogFormattedMessageComponent(
            @StringRes val title: Int, val message: FormattedString,
            @StringRes val positiveButtonText: Int = 0, val positiveButtonAction: DialogInterface.OnClickListener? = null,
            @StringRes val negativeButtonText: Int = 0, val negativeButtonAction: DialogInterface.OnClickListener? = null,
            val cancelable: Boolean = true,
            val gravity: Int = Gravity.CENTER
    )

    /**
     * Holds no listeners; it carries a callbackRequestCode and an optional dialogIdentifier
     * instead, and adds a neutral button.
     */
    data class DialogFragmentComponent(@StringRes val title: Int, @StringRes val message: Int,
                                       @StringRes val positiveButtonText: Int = 0, @StringRes val negativeButtonText: Int = 0,
                                       @StringRes val neutralButtonText: Int = 0,
                                       val callbackRequestCode: Int = 0,
                                       val cancelable: Boolean = true,
                                       val dialogIdentifier: String? = null)

    /**
     * items is a mutable ArrayList held by reference, so later changes to it show through this
     * component and alter its equals and hashCode.
     */
    data class DialogSingleChoiceComponent(
            @StringRes val title: Int,
            val items: ArrayList<String>,
            val selectionAction: DialogInterface.OnClickListener? = null,
            val cancelable: Boolean = true,
            val gravity: Int = Gravity.CENTER
    )

    /**
     * Holds a reference to anchorView, and the optional callback receives the PopupMenu.
     */
    data class PopupMenuComponent(val anchorView: View, @MenuRes val popupMenu: Int,
                                  val clickListener: PopupMenu.OnMenuItemClickListener,
                                  val popupMenuInflatedCallback: ((PopupMenu) -> Unit)? = null)

}
