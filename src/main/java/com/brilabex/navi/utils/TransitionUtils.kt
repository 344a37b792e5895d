/*
 * Extensions that start activities with custom fade-in and fade-out animations. Every start call
 * gets its options bundle from makeCustomFadeAnimationBundle.
 */
package com.brilabex.navi.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityOptionsCompat

import com.brilabex.navi.R

fun Context.startActivityWithFadeAnimation(targetClass: Class<*>, clearTop: Boolean = false) {
    val intent = Intent(this, targetClass)
    if (clearTop)
        // If the target already runs in the task, clear-top brings it forward and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    this.startActivity(intent, makeCustomFadeAnimationBundle())
}

/**
 * Adds the flag to the caller's own Intent, so the Intent that was passed in is changed.
 */
fun Context.startActivityWithFadeAnimation(intent: Intent, clearTop: Boolean = false) {
    if (clearTop)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    this.startActivity(intent, makeCustomFadeAnimationBundle())
}

fun Context.makeCustomFadeAnimationBundle(): Bundle? {
    // The bundle carries the enter and exit animation resources, which startActivity applies.
    return ActivityOptionsCompat.makeCustomAnimation(this, R.anim.sy_fade_in, R.anim.sy_fade_out).toBundle()
}

fun Activity.startActivityForResultWithFadeAnimation(intent: Intent, requestCode: Int) {
    // The requestCode returns to this activity's onActivityResult together with the result.
    this.startActivityForResult(intent, requestCode, makeCustomFadeAnimationBundle())
}
