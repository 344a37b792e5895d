/*
 * Data binding adapters that fill infobar text views, either joining arrival time and distance or
 * showing distance alone.
 */
@file:JvmName("InfobarViewKt")

package com.brilabex.navi.views.routeinfo

import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["eta", "distance"], requireAll = true)
fun TextView.setEtaAndDistance(eta: String?, distance: String?) {
    val isEtaEmpty = eta.isNullOrBlank()
    val isDistanceEmpty = distance.isNullOrBlank()
    val text = StringBuilder()

    if (!isEtaEmpty) {
        text.append(eta)
    }

    // The separator appears only when both parts are non-blank. For example, "12:30" and "5 km"
    // give "12:30・5 km", while a blank distance gives just "12:30".
    if (!(isEtaEmpty || isDistanceEmpty)) {
        text.append("・")
    }

    if (!isDistanceEmpty) {
        text.append(distance)
    }

    setText(text.toString())
}

@BindingAdapter(value = ["distance"], requireAll = true)
fun TextView.setDistance(distance: String?) {
    // A null or blank distance leaves the previous text in place rather than clearing it.
    if (!distance.isNullOrBlank()) {
        setText(distance)
    }
}
