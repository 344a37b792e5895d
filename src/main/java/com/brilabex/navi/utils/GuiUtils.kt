/*
 * Builds navigation map markers and shows toasts, dialogs, snackbars and popup menus, each from a
 * component object or a few plain arguments. Every marker builder ends in
 * createMapMarkerForBigPin(coordinates, bitmapFactory). That method alone sets the anchor and
 * z-index, so all pins share the same placement. The public dialog overloads unpack their
 * component and pass it to a private showDialog. That method turns resource ids into strings and
 * treats 0 as "no text". The object holds no mutable state, so calls can come in any order.
 */
package com.brilabex.navi.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu

import com.google.android.material.snackbar.Snackbar
import com.brilabex.navi.R
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.utils.Components.ActionSnackBarComponent
import com.brilabex.navi.utils.Components.DialogComponent
import com.brilabex.navi.utils.Components.DialogFormattedComponent
import com.brilabex.navi.utils.Components.DialogFormattedMessageComponent
import com.brilabex.navi.utils.Components.DialogSingleChoiceComponent
import com.brilabex.navi.utils.Components.EnableGpsSnackBarComponent
import com.brilabex.navi.utils.Components.FancyToastComponent
import com.brilabex.navi.utils.Components.InfoToastComponent
import com.brilabex.navi.utils.Components.PopupMenuComponent
import com.brilabex.navi.utils.Components.SnackBarComponent
import com.brilabex.navi.utils.Components.ToastComponent
import com.brilabex.navi.utils.Components.ToastComponentFormattedText
import com.brilabex.navi.utils.Components.ToastComponentWithText
import com.brilabex.navi.utils.bitmapfactory.PinWithIconBitmapFactory
import com.brilabex.navi.utils.bitmapfactory.PinWithPhotoBitmapFactory
import com.brilabex.navi.utils.bitmapfactory.PinWithTextBitmapFactory
import com.brilabex.sdk.map.`object`.BitmapFactory
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.data.MarkerData
import com.brilabex.sdk.position.GeoCoordinates

import java.util.ArrayList

object GuiUtils {

    /**
     * Anchor for every big pin. It is given as fractions of the bitmap: 0.5 centres it
     * horizontally and 0.9 puts it near the bottom edge.
     */
    private const val BIG_PIN_MARKER_ANCHOR_POSITION_X = 0.5f
    private const val BIG_PIN_MARKER_ANCHOR_POSITION_Y = 0.9f
    /**
     * Label size in sp, passed to PinWithTextBitmapFactory for all letter and text pins.
     */
    private const val ROUTE_MARKER_TEXT_SIZE_SP = 22.0f
    /**
     * Passed as the PopupMenu defStyleAttr: 0 means no theme attribute is looked up, so only the
     * R.style.PopupMenu style resource applies.
     */
    private const val POPUP_DEFAULT_STYLE_ATTR = 0

    /**
     * A (0.5, 0.5) point, which is the middle of a marker when read as fractions like the big-pin
     * anchor.
     */
    val CENTER_ANCHOR_POINT = PointF(0.5f, 0.5f)

    fun createMapMarkerForBigPin(
        coordinates: GeoCoordinates,
        @DrawableRes iconRes: Int
    ) = createMapMarkerForBigPin(coordinates, ColorInfo.SECONDARY, iconRes)

    /**
     * Unpacks the wrapped POI's coordinates, category and brand icon. No pin colour override is
     * passed, so the secondary theme colour is used.
     */
    fun createMapMarkerForBigPinByCategory(poiData: PoiDataInfo): MapMarker =
        GuiUtils.createMapMarkerForBigPinByCategory(
            poiData.poiData.coordinates, poiData.poiData.poiCategory, poiData.brandIcon
        )

    /**
     * Title and message are formatted with the context before delegating, so the CharSequence
     * overload receives final text.
     */
    fun showDialog(context: Context, showDialogComponent: DialogFormattedComponent) {
        showDialog(
            context,
            showDialogComponent.title.getFormattedString(context),
            showDialogComponent.message.getFormattedString(context),
            showDialogComponent.positiveButtonText,
            showDialogComponent.positiveButtonAction,
            showDialogComponent.negativeButtonText,
            showDialogComponent.negativeButtonAction,
            showDialogComponent.cancelable, showDialogComponent.gravity
        )
    }

    fun showFancyToast(context: Context, fancyToastComponent: FancyToastComponent) {
        showFancyToast(
            context,
            fancyToastComponent.text,
            fancyToastComponent.icon,
            fancyToastComponent.iconText,
            fancyToastComponent.isLong
        )
    }

    fun showToast(context: Context, toastComponent: ToastComponent) {
        showToast(context, toastComponent.titleResId, toastComponent.isLong)
    }

    /**
     * Builds a Toast around a custom layout instead of Toast.makeText, so it can show an icon,
     * optional icon text and formatted text.
     */
    private fun showFancyToast(
        context: Context,
        text: FormattedString,
        @DrawableRes icon: Int,
        iconText: CharSequence? = null,
        isLong: Boolean = true
    ) {
        val toast = Toast(context)
        // Places the toast at the bottom, raised by the fancyToastOffsetY dimension in pixels.
        toast.setGravity(
            Gravity.BOTTOM, 0,
            context.resources.getDimensionPixelOffset(R.dimen.fancyToastOffsetY)
        )
        // The layout is inflated with no parent because a toast view has no container to attach
        // to, hence the suppressed lint warning.
        @SuppressLint("InflateParams")
        val layout = View.inflate(context, R.layout.fancy_toast, null)
        val iconImage = layout.findViewById<ImageView>(R.id.icon)!!
        iconImage.setImageResource(icon)
        val iconTextView = layout.findViewById<TextView>(R.id.iconText)!!
        // Null or empty icon text hides the label entirely (GONE), so it takes no space. VISIBLE
        // is set explicitly in the other branch.
        if (iconText.isNullOrEmpty()) {
            iconTextView.visibility = View.GONE
        } else {
            iconTextView.text = iconText
            iconTextView.visibility = View.VISIBLE
        }
        layout.findViewById<TextView>(R.id.text)!!.text = text.getFormattedString(context)
        toast.view = layout
        toast.duration = if (isLong) {
            Toast.LENGTH_LONG
        } else {
            Toast.LENGTH_SHORT
        }
        toast.show()
    }

    /**
     * Icon pin with a caller-chosen pin colour. The icon colour is always the primaryNaviColor
     * theme attribute.
     */
    fun createMapMarkerForBigPin(
        coordinates: GeoCoordinates,
        pinColor: ColorInfo,
        @DrawableRes iconRes: Int
    ): MapMarker = GuiUtils.createMapMarkerForBigPin(
        coordinates,
        PinWithIconBitmapFactory(pinColor, ColorInfo.fromAttr(R.attr.primaryNaviColor), iconRes)
    )

    fun createMapMarkerForBigPinByCategory(
        coordinates: GeoCoordinates,
        poiCategory: String,
        brandIcon: Int? = null,
        pinColorOverride: ColorInfo? = null
    ): MapMarker {
        // Chooses the pin by category string. "SYUnknown" gets the default general-place pin and
        // ignores brandIcon and pinColorOverride. "SYPetrolStation" uses brandIcon when one is
        // given. Every other category ignores brandIcon and takes its icon from
        // toCategoryIconDrawableRes. Example: ("SYPetrolStation", brandIcon = null) falls to the
        // second branch and gets the category icon.
        return when (poiCategory) {
            "SYUnknown" -> GuiUtils.createMapMarkerForBigPin(coordinates)
            "SYPetrolStation" -> if (brandIcon != null) {
                GuiUtils.createMapMarkerForBigPin(
                    coordinates,
                    PinWithIconBitmapFactory(
                        pinColorOverride ?: ColorInfo.fromAttr(R.attr.secondaryNaviColor),
                        ColorInfo.fromAttr(R.attr.primaryNaviColor),
                        brandIcon
                    )
                )
            } else {
                GuiUtils.createMapMarkerForBigPin(
                    coordinates,
                    PinWithIconBitmapFactory(
                        pinColorOverride ?: ColorInfo.fromAttr(R.attr.secondaryNaviColor),
                        ColorInfo.fromAttr(R.attr.primaryNaviColor),
                        poiCategory.toCategoryIconDrawableRes()
                    )
                )
            }
            else -> GuiUtils.createMapMarkerForBigPin(
                coordinates,
                PinWithIconBitmapFactory(
                    pinColorOverride ?: ColorInfo.fromAttr(R.attr.secondaryNaviColor),
                    ColorInfo.fromAttr(R.attr.primaryNaviColor),
                    poiCategory.toCategoryIconDrawableRes()
                )
            )
        }

    }

    fun showDialog(
        context: Context,
        showDialogComponent: DialogFormattedMessageComponent
    ) {
        // Here the title is a resource id, and 0 becomes a null title rather than a lookup. The
        // message is a formatted string.
        showDialog(
            context,
            showDialogComponent.title.takeIf { it != 0 }?.let { context.getString(it) },
            showDialogComponent.message.getFormattedString(context),
            showDialogComponent.positiveButtonText,
            showDialogComponent.positiveButtonAction,
            showDialogComponent.negativeButtonText,
            showDialogComponent.negativeButtonAction,
            showDialogComponent.cancelable, showDialogComponent.gravity
        )
    }

    /**
     * The title is already text, so makeText takes it directly with no resource lookup.
     */
    fun showToast(context: Context, toastComponent: ToastComponentWithText) {
        Toast.makeText(
            context, toastComponent.title,
            if (toastComponent.isLong) {
                Toast.LENGTH_LONG
            } else {
                Toast.LENGTH_SHORT
            }
        ).show()
    }

    /**
     * The one place every big pin is built. The default factory draws the general-place icon in
     * secondary/primary theme colours. Z-index 1 is set on every pin. The cast lets build() be
     * called on the chained builder, and the result is cast to MapMarker.
     */
    fun createMapMarkerForBigPin(
        coordinates: GeoCoordinates,
        bitmapFactory: BitmapFactory = PinWithIconBitmapFactory(
            ColorInfo.fromAttr(R.attr.secondaryNaviColor),
            ColorInfo.fromAttr(R.attr.primaryNaviColor), R.drawable.ic_category_place_general
        )
    ): MapMarker = (MapMarker.at(coordinates).withIcon(bitmapFactory)
        .setAnchorPosition(BIG_PIN_MARKER_ANCHOR_POSITION_X, BIG_PIN_MARKER_ANCHOR_POSITION_Y)
        .setZIndex(1)
            as MarkerData.Builder)
        .build() as MapMarker

    fun showDialog(
        context: Context,
        dialogComponent: DialogComponent
    ) {
        showDialog(
            context,
            dialogComponent.title,
            dialogComponent.message,
            dialogComponent.positiveButtonText,
            dialogComponent.positiveButtonAction,
            dialogComponent.negativeButtonText,
            dialogComponent.negativeButtonAction,
            dialogComponent.cancelable, dialogComponent.gravity
        )
    }

    fun showToast(context: Context, toastComponent: ToastComponentFormattedText) {
        Toast.makeText(
            context,
            toastComponent.title.getFormattedString(context),
            if (toastComponent.isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shared by showToast(ToastComponent). The text comes from a string resource id.
     */
    fun showToast(context: Context, @StringRes toastTextId: Int, isLong: Boolean) {
        Toast.makeText(context, toastTextId, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Turns title and message ids into strings, with 0 meaning "none" (null) rather than a
     * resource lookup. Button ids stay as ids because the builder accepts them directly.
     */
    private fun showDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveButtonText: Int,
        positiveButtonAction: DialogInterface.OnClickListener?,
        @StringRes negativeButtonText: Int,
        negativeButtonAction: DialogInterface.OnClickListener?,
        cancelable: Boolean, gravity: Int
    ) = showDialog(context, title.takeIf { it != 0 }?.let { context.getString(it) },
        message.takeIf { it != 0 }?.let { context.getString(it) }, positiveButtonText,
        positiveButtonAction, negativeButtonText, negativeButtonAction, cancelable, gravity)

    private fun showDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        @StringRes positiveButtonText: Int,
        positiveButtonAction: DialogInterface.OnClickListener?,
        @StringRes negativeButtonText: Int,
        negativeButtonAction: DialogInterface.OnClickListener?,
        cancelable: Boolean,
        gravity: Int
    ) {
        val builder = AlertDialog.Builder(context, R.style.NaviAlertDialogTheme)
        builder.setTitle(title)
        // An empty message is passed as null so the dialog shows no message area rather than an
        // empty one.
        builder.setMessage(if (message.isNullOrEmpty()) null else message)
        // A button id of 0 means that button is left out, so a dialog may have one, two or no
        // buttons.
        if (positiveButtonText != 0) {
            builder.setPositiveButton(positiveButtonText, positiveButtonAction)
        }
        if (negativeButtonText != 0) {
            builder.setNegativeButton(negativeButtonText, negativeButtonAction)
        }
        builder.setCancelable(cancelable)

        val dialog = builder.create()
        // Gravity is set on the dialog window after create() and before show(). The window may be
        // null, and then gravity is skipped.
        dialog.window?.setGravity(gravity)
        dialog.show()
    }

    fun showDialog(
        context: Context,
        dialogComponent: DialogSingleChoiceComponent
    ) {
        showDialog(
            context,
            dialogComponent.title,
            dialogComponent.items,
            dialogComponent.selectionAction,
            dialogComponent.cancelable, dialogComponent.gravity
        )
    }

    /**
     * Single-choice list dialog with no buttons. The listener receives the index of the tapped
     * item in items.
     */
    private fun showDialog(
        context: Context,
        @StringRes title: Int,
        items: ArrayList<String>,
        selectionAction: DialogInterface.OnClickListener?,
        cancelable: Boolean, gravity: Int
    ) {
        val builder = AlertDialog.Builder(context, R.style.NaviAlertDialogTheme)
        val list = items.toTypedArray()
        builder.setTitle(title)
        // -1 as the checked item means no entry starts selected.
        builder.setSingleChoiceItems(list, -1, selectionAction)
        builder.setCancelable(cancelable)

        val dialog = builder.create()
        dialog.window?.setGravity(gravity)
        dialog.show()
    }

    /**
     * Letter pin for route points. The pin attribute colour is passed both first and as the label
     * colour, with secondaryNaviColor as the remaining colour. Example: index 2 gives the label
     * "C".
     */
    private fun createMainWaypointMarker(
        coordinates: GeoCoordinates,
        @AttrRes pinColorRes: Int,
        index: Int
    ): MapMarker {
        val pinText = index.toPinText()

        return GuiUtils.createMapMarkerForBigPin(
            coordinates, PinWithTextBitmapFactory(
                ColorInfo.fromAttr(pinColorRes),
                ColorInfo.fromAttr(R.attr.secondaryNaviColor),
                pinText,
                ColorInfo.fromAttr(pinColorRes),
                ROUTE_MARKER_TEXT_SIZE_SP
            )
        )
    }

    // Letter label for a waypoint index: 0 -> "A", 25 -> "Z", 26 -> "AA", ...
    private fun Int.toPinText(): String {
        // lastLetterCode is the last letter (65 + index mod 26). leadingLetterCode is 64 plus the count of full
        // 26-blocks, so 64 means no leading letter. Trace for index 27: lastLetterCode = 1 + 65 = 66, leadingLetterCode
        // = 1 + 64 = 65, giving "AB". Index 701 gives "ZZ", and labels never exceed two letters.
        val lastLetterCode = (this % 26) + 65
        val leadingLetterCode = ((this / 26) % 27) + 64

        var result = TextUtils.stringFromIntAscii(lastLetterCode)
        if (leadingLetterCode > 64) {
            result = TextUtils.stringFromIntAscii(leadingLetterCode) + result
        }
        return result
    }

    /**
     * Returns the snackbar without showing it, so the caller must call show().
     */
    fun createActionSnackBar(view: View, component: ActionSnackBarComponent): Snackbar {
        return createSnackBar(
            view, component.messageResId, component.length, component.actionTitleResId,
            component.callback
        )
    }

    fun createFinishMarker(coordinates: GeoCoordinates, finishIndex: Int): MapMarker =
        createMainWaypointMarker(coordinates, R.attr.primaryNaviColor, finishIndex)

    /**
     * A null or blank URI falls back to an icon pin with a TEXT_SECONDARY icon. Otherwise the pin
     * is drawn by the photo factory from the URI string.
     */
    fun createMapMarkerForBigPinWithPhoto(
        coordinates: GeoCoordinates,
        photoUri: String?,
        @DrawableRes defaultIconRes: Int
    ): MapMarker {
        return if (photoUri.isNullOrBlank()) {
            GuiUtils.createMapMarkerForBigPin(
                coordinates, PinWithIconBitmapFactory(
                    ColorInfo.SECONDARY,
                    ColorInfo.TEXT_SECONDARY, defaultIconRes
                )
            )
        } else {
            GuiUtils.createMapMarkerForBigPin(
                coordinates, PinWithPhotoBitmapFactory(ColorInfo.SECONDARY, photoUri)
            )
        }
    }

    fun createMapMarkerForFavorite(
        coordinates: GeoCoordinates
    ): MapMarker = createMapMarkerForBigPin(
        coordinates, ColorInfo.SECONDARY, R.drawable.ic_favorite
    )

    fun createMapMarkerForMyPosition(
        coordinates: GeoCoordinates
    ): MapMarker = createMapMarkerForBigPin(
        coordinates, ColorInfo.SECONDARY, R.drawable.ic_category_place_general
    )

    /**
     * Same letter scheme as route waypoints, but the pin and label colour is a raw colour int
     * rather than a theme attribute.
     */
    fun createOffroadFinishMarker(coordinates: GeoCoordinates, @ColorInt pinColor: Int, index: Int) =
        GuiUtils.createMapMarkerForBigPin(
            coordinates, PinWithTextBitmapFactory(
                ColorInfo.fromColorInt(pinColor), ColorInfo.fromAttr(R.attr.secondaryNaviColor),
                index.toPinText(), ColorInfo.fromColorInt(pinColor), ROUTE_MARKER_TEXT_SIZE_SP
            )
        )

    /**
     * Pin and second colour are both the given colour int, and the caller's text is drawn in white
     * instead of a letter from an index.
     */
    fun createOffroadSelectionMarker(coordinates: GeoCoordinates, pinText: String, @ColorInt pinColor: Int) =
        GuiUtils.createMapMarkerForBigPin(
            coordinates, PinWithTextBitmapFactory(
                ColorInfo.fromColorInt(pinColor), ColorInfo.fromColorInt(pinColor),
                pinText, ColorInfo.fromColor(R.color.white), ROUTE_MARKER_TEXT_SIZE_SP
            )
        )

    /**
     * 0x41 is the same code toPinText produces for index 0, so this start pin shows the same
     * letter as createStartMarker.
     */
    fun createOffroadStartMarker(coordinates: GeoCoordinates, @ColorInt pinColor: Int) =
        GuiUtils.createMapMarkerForBigPin(
            coordinates, PinWithTextBitmapFactory(
                ColorInfo.fromColorInt(pinColor), ColorInfo.fromAttr(R.attr.secondaryNaviColor),
                TextUtils.stringFromIntAscii(0x41), ColorInfo.fromColorInt(pinColor), ROUTE_MARKER_TEXT_SIZE_SP
            )
        )

    /**
     * The action and its theme-resolved colour are added only when actionText is non-zero. The
     * colorSecondary attribute is resolved through the anchor view's context. Message text is
     * always white. The snackbar is returned unshown.
     */
    fun createSnackBar(
        seekFromView: View,
        @StringRes snackBarTextId: Int,
        duration: Int,
        @StringRes actionText: Int,
        actionListener: View.OnClickListener?
    ) = Snackbar.make(seekFromView, snackBarTextId, duration).apply {
        if (actionText != 0) {
            setAction(actionText, actionListener)
            setActionTextColor(R.attr.colorSecondary.toThemeColor(seekFromView.context))
        }
        setTextColor(Color.WHITE)
    }

    /**
     * Index 0 makes the start pin's label the first letter.
     */
    fun createStartMarker(coordinates: GeoCoordinates): MapMarker =
        createMainWaypointMarker(coordinates, R.attr.primaryNaviColor, 0)

    fun createWaypointMarker(coordinates: GeoCoordinates, waypointIndex: Int): MapMarker =
        createMainWaypointMarker(coordinates, R.attr.primaryNaviColor, waypointIndex)

    /**
     * Opens the system app-details settings for this package through a "package:" URI, then shows
     * a long toast with the given text after the settings screen is launched.
     */
    fun openPermissionScreen(context: Context, @StringRes toastText: Int) {
        context.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
        )
        Toast.makeText(context, toastText, Toast.LENGTH_LONG).show()
    }

    fun showEnableGpsSnackBar(view: View, component: EnableGpsSnackBarComponent) {
        // Always long, with R.string.allow as the action label and the component callback as its
        // listener. Shown immediately, unlike createActionSnackBar.
        createSnackBar(view, component.messageResId, Snackbar.LENGTH_LONG, R.string.allow, component.callback).show()
    }

    /**
     * Centred custom toast with an icon and a text from resource ids. It is short unless isLong is
     * passed.
     */
    fun showInfoToast(
        context: Context,
        infoToastComponent: InfoToastComponent,
        isLong: Boolean = false
    ) {
        @SuppressLint("InflateParams")
        val layout = View.inflate(context, R.layout.layout_big_info_toast, null)
        // AppCompatResources loads the icon, which also handles vector drawables.
        layout.findViewById<ImageView>(R.id.toastImageView)!!.setImageDrawable(
            AppCompatResources.getDrawable(context, infoToastComponent.iconResId)
        )
        layout.findViewById<TextView>(R.id.toastTextDesc)!!
            .setText(infoToastComponent.titleResId)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = layout
        toast.duration = if (isLong) {
            Toast.LENGTH_LONG
        } else {
            Toast.LENGTH_SHORT
        }
        toast.show()
    }

    fun showPopupMenu(component: PopupMenuComponent) {
        val anchor = component.anchorView
        val menu = PopupMenu(anchor.context, anchor, Gravity.NO_GRAVITY, POPUP_DEFAULT_STYLE_ATTR, R.style.PopupMenu)
        menu.inflate(component.popupMenu)
        // The callback runs after the menu resource is inflated and before the click listener and
        // show(), so it can still change the inflated items.
        component.popupMenuInflatedCallback?.invoke(menu)
        menu.setOnMenuItemClickListener(component.clickListener)
        menu.show()
    }

    /**
     * The message is formatted with the anchor view's context. The text is white, and the snackbar
     * is shown at once.
     */
    fun showSnackBar(seekFromView: View, snackBarComponent: SnackBarComponent) {
        Snackbar.make(
            seekFromView,
            snackBarComponent.message.getFormattedString(seekFromView.context),
            snackBarComponent.duration
        ).apply {
            setTextColor(Color.WHITE)
        }.show()
    }
}
