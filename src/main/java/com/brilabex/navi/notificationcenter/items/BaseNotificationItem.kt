/*
 * Defines the shared shape of a notification-center item. Each subclass supplies priority,
 * secondaryPriority and pseudoId, while this class stores the icon and data, picks default colors
 * from the theme it is given, and orders items through compareTo. Subclass getters read itemData,
 * so calling update changes what an item reports without creating a new object. Unit type and
 * distance format stay OTHER and kilometers unless a subclass overrides them.
 */
package com.brilabex.navi.notificationcenter.items

import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.ColorInfo

/**
 * Base abstract class that defines the general set of data or methods required from all notification items.
 */
abstract class BaseNotificationItem<T>(@Theme colorTheme: Int, @DrawableRes override var icon: Int, override var itemData: T,
                           override val tintColor: ColorInfo? = if (colorTheme == Theme.CLICKABLE) CLICKABLE_ICON_COLOR else NON_CLICKABLE_ICON_COLOR,
                           override val textColor: ColorInfo = if (colorTheme == Theme.CLICKABLE) CLICKABLE_TEXT_COLOR else NON_CLICKABLE_TEXT_COLOR) :
        NotificationCenterItem<T>, Comparable<BaseNotificationItem<T>> {

    /**
     * Pseudo id identifying the item.
     */
    abstract val pseudoId: Int

    /**
     * Tie-breaker that compareTo uses only when priorities are equal; it is zero unless a subclass
     * overrides it, as the distance-based items do with their distance.
     */
    open val secondaryPriority: Int = 0

    abstract val priority: Int

    override val itemBackground = BACKGROUND_DEFAULT_COLOR

    override val itemUnitType: Int = ItemUnitType.OTHER

    /**
     * Reads always return Kilometers and writes are ignored; DistanceBasedItem replaces this with
     * a stored value.
     */
    override var distanceFormatType: SettingsManager.DistanceFormatType
        get() = SettingsManager.DistanceFormatType.Kilometers
        set(value) {}

    /**
     * Sorts in ascending order, so lower priority numbers come first, then lower secondary values.
     * Example: HIGH (1) against LOW (3) gives -2, and two HIGH items at distances 200 and 500 give
     * -300.
     */
    override fun compareTo(other: BaseNotificationItem<T>): Int =
            if (priority == other.priority) secondaryPriority - other.secondaryPriority
            else priority - other.priority

    /**
     * The hash depends on itemData alone, so it changes after update.
     */
    override fun hashCode(): Int = itemData.hashCode()

    /**
     * Replaces the data that every data-reading getter in the subclasses uses.
     */
    fun update(itemData: T) {
        this.itemData = itemData
    }

    /**
     * State of visibility.
     */
    var isVisible = false

    /**
     * Through the companion defaults, both themes resolve to the same icon color and the same text
     * color.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Theme {
        companion object {
            const val CLICKABLE = 0
            const val NON_CLICKABLE = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(Priority.TOP, Priority.HIGH, Priority.MEDIUM, Priority.LOW, Priority.BOTTOM)
    annotation class Priority {
        companion object {
            const val TOP = 0
            const val HIGH = 1
            const val MEDIUM = 2
            const val LOW = 3
            const val BOTTOM = 4
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ItemUnitType.TIME_BASED, ItemUnitType.DISTANCE_BASED, ItemUnitType.OTHER)
    annotation class ItemUnitType {
        companion object {
            const val TIME_BASED = 1
            const val DISTANCE_BASED = 2
            const val OTHER = 3
        }
    }

    companion object {
        protected val CLICKABLE_ICON_COLOR = ColorInfo.PRIMARY
        protected val CLICKABLE_TEXT_COLOR = ColorInfo.fromColor(android.R.color.black)
        protected val NON_CLICKABLE_ICON_COLOR = CLICKABLE_ICON_COLOR
        protected val NON_CLICKABLE_TEXT_COLOR = ColorInfo.fromColor(android.R.color.black)
        protected val BACKGROUND_DEFAULT_COLOR = ColorInfo.fromColor(R.color.white)
    }
}
