/*
 * Models the rows of a route planner list as a closed set of immutable data classes. Each subclass
 * passes a fixed integer viewType to the base class, so code that switches on it can tell the row
 * kinds apart. The codes 0 to 6 are all different but are not in declaration order: Info is 2 and
 * Title is 3.
 */
package com.brilabex.navi.routescreen.data

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString

sealed class RoutePlannerContentItem(val viewType: Int) {

    data class ButtonsPanel(
        val routeSaved: Boolean,
        val metadata: ButtonsPanelMetadata
    ) : RoutePlannerContentItem(0)

    data class Divider(val extraSpace: Boolean = false) : RoutePlannerContentItem(1)

    data class Title(@StringRes val title: Int) : RoutePlannerContentItem(3)

    /**
     * Equality and hashing include the formatter and listener references, so two otherwise
     * identical Info rows with different listener instances are not equal.
     */
    data class Info(
        val subtype: Int,
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        val iconColor: ColorInfo?,
        val bgColor: ColorInfo?,
        val textColor: ColorInfo? = null,
        val bold: Boolean = false,
        val value: Int = 0,
        val distanceFormatter: DistanceFormatter? = null,
        val durationFormatter: DateTimeFormatter? = null,
        val clickListener: View.OnClickListener? = null
    ) : RoutePlannerContentItem(2)

    data class Waypoint(
        val title: FormattedString,
        val subtitle: FormattedString,
        val pinChar: Char
    ) : RoutePlannerContentItem(4)

    data class WaypointInfo(
        val text: FormattedString
    ) : RoutePlannerContentItem(5)

    data class Footer(
        val backgroundColor: ColorInfo = ColorInfo.BACKGROUND
    ) : RoutePlannerContentItem(6)
}
