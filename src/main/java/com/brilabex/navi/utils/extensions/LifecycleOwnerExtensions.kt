/*
 * Finds a fragment by tag on a lifecycle owner: an activity looks it up in its support fragment
 * manager with an unchecked cast to T, and any owner that is neither an activity nor a fragment
 * gets null.
 */
package com.brilabex.navi.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun <T : Fragment> LifecycleOwner.findFragmentByTag(tag: String): T? {
    return when (this) {
        is AppCompatActivity -> supportFragmentManager.findFragmentByTag(tag) as T?
        is Fragment -> this.findFragmentByTag<T>(tag)
        else -> null
    }
}
