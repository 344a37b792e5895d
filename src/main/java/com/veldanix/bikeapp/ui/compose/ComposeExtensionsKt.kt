/*
 * Compose helpers: one finds the hosting AppCompatActivity from any Context, and one lays out
 * content in a box with width and height swapped.
 */
package com.veldanix.bikeapp.ui.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Walks down the chain of baseContext wrappers and returns null if no AppCompatActivity is found.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Modifier.layoutCentered() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // For a 100×40 child, the box is 40×100 and the child is placed at (-30, 30), centring it in
    // the box.
    layout(placeable.height, placeable.width) {
        placeable.place(
            -(placeable.width / 2 - placeable.height / 2),
            -(placeable.height / 2 - placeable.width / 2),
        )
    }
}
