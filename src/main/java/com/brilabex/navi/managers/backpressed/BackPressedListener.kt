/*
 * Something that may consume the back press before the activity handles it.
 */
package com.brilabex.navi.managers.backpressed

interface BackPressedListener {
    /** True when the back press was handled here. */
    fun onBackPressed(): Boolean
}
