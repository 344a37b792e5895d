/*
 * Exposes one notification center item to data binding: every bindable value is read from the
 * currently bound NotificationCenterItem. The three setters replace that item and tell the view
 * which properties to re-read. setNotificationCenterItem must run before any getter, because the
 * item is lateinit. Clicks are forwarded with the current item to the callback given at
 * construction.
 */
package com.brilabex.navi.notificationcenter.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.notificationcenter.OnItemClickCallback
import com.brilabex.navi.notificationcenter.items.NotificationCenterItem
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.TextUtils

class NotificationCenterItemViewModel(
    private val onItemClickCallback: OnItemClickCallback
) : BaseObservable() {

    /**
     * Every getter reads this field, so calling any of them before one of the three setters has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationCenterItem: NotificationCenterItem<*>

    private fun createRectDrawable(@ColorInt color: Int, cornerRadius: Float): Drawable {
        // RoundRectShape takes an x and a y radius for each corner, clockwise from top-left, so
        // eight equal values give the same circular corner everywhere.
        val radioOuterCorner = floatArrayOf(
            cornerRadius, cornerRadius,                                                    // top-left corner
            cornerRadius, cornerRadius,                                                    // top-right corner
            cornerRadius, cornerRadius,                                                    // bottom-right corner
            cornerRadius, cornerRadius                                                     // bottom-left corner
        )

        val rectShape = RoundRectShape(radioOuterCorner, null, null)
        val shapeDrawable = ShapeDrawable(rectShape)
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    fun getDistanceFormatType(): SettingsManager.DistanceFormatType = notificationCenterItem.distanceFormatType

    @get:Bindable
    @get:DrawableRes
    val icon: Int
        get() {
            return notificationCenterItem.icon
        }

    /**
     * Resolves the color and the pixel radius on every call and returns a new drawable each time,
     * so callers never share paint state.
     */
    fun getItemBackground(context: Context): Drawable {
        return createRectDrawable(
            notificationCenterItem.itemBackground.toColorInt(context),
            context.resources.getDimensionPixelSize(R.dimen.notification_center_item_radius)
                .toFloat()
        )
    }

    @get:Bindable
    val pinIconLabel: Char
        get() = TextUtils.routePointLabel(notificationCenterItem.waypointIndex)

    @get:Bindable
    val textColor: ColorInfo
        get() = notificationCenterItem.textColor

    @get:Bindable
    val textType: Int
        get() = notificationCenterItem.textType

    @get:Bindable
    val tintColor: ColorInfo?
        get() = notificationCenterItem.tintColor

    @get:Bindable
    val titleValue: Int
        get() = notificationCenterItem.titleValue

    /**
     * Index 0 hides the pin; any other index shows it with the pinIconLabel character.
     */
    @get:Bindable
    val isPinIconVisible: Boolean
        get() = notificationCenterItem.waypointIndex != 0

    fun onItemClick() = onItemClickCallback.onItemClick(notificationCenterItem)

    /**
     * notifyChange makes the binding re-read every bindable property, so use this when the whole
     * item may differ.
     */
    fun setNotificationCenterItem(notificationCenterItem: NotificationCenterItem<*>) {
        this.notificationCenterItem = notificationCenterItem
        this.notifyChange()
    }

    fun updateNotificationCenterIcon(notificationCenterItem: NotificationCenterItem<*>) {
        this.notificationCenterItem = notificationCenterItem
        // Only the icon is refreshed; other values of the new item stay stale in the view until a
        // later notification.
        this.notifyPropertyChanged(BR.icon)
    }

    fun updateNotificationCenterItem(notificationCenterItem: NotificationCenterItem<*>) {
        this.notificationCenterItem = notificationCenterItem
        // Text color, text type and tint are not re-read. Data binding drops the is prefix, so
        // isPinIconVisible is published as BR.pinIconVisible.
        this.notifyPropertyChanged(BR.titleValue)
        this.notifyPropertyChanged(BR.pinIconLabel)
        this.notifyPropertyChanged(BR.pinIconVisible)
    }
}
