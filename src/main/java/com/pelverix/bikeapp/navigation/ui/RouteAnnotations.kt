/*
 * Turns calculated routes into inflated label views showing each route's duration and distance.
 * Routes whose routeObject is not a Mapbox NavigationRoute are dropped, so the result can be
 * shorter than the input list.
 */
package com.pelverix.bikeapp.navigation.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mapbox.navigation.base.route.NavigationRoute
import com.pelverix.bikeapp.navi.R
import com.pelverix.navigation.core.navi.CalculatedRoute
import kotlin.math.roundToInt

fun List<CalculatedRoute>.getAnnotationViews(ctx: Context): List<View> =
    mapNotNull { it.routeObject as? NavigationRoute }
        .map { directionsRoute ->
        val markerView =
            (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_dva_eta, null
            )
        markerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val distanceInfo = formatDistance(directionsRoute.directionsRoute.distance(), ctx)

        val durationS = directionsRoute.directionsRoute.duration()
        val durHours = (durationS / 60).roundToInt() / 60
        // Rounds the whole duration to minutes and splits it into hours and minutes. For example, 4000 s
        // gives 4000/60 ≈ 66.67, rounded to 67, shown as "1h 7 " plus the short minutes label.
        // Under an hour, the hour part is left out.
        val durMins = (durationS / 60).roundToInt() % 60
        val durationString = (if (durHours > 0) "${durHours}h " else "") +
                durMins + " " + ctx.getString(R.string.minutes_short)

        markerView.findViewById<TextView>(R.id.tvDuration)?.text = durationString
        markerView.findViewById<TextView>(R.id.tvDistInfo)?.text = distanceInfo

        markerView
    }
