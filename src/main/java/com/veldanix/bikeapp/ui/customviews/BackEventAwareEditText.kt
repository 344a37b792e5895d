/*
 * An edit field that reports the back key before the input method handles it. On back it drops
 * focus and notifies an optional listener, then continues with the default pre-IME handling.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class BackEventAwareEditText : AppCompatEditText {
    interface BackPressedListener {
        /**
         * Handles back pressed action
         */
        fun onBackPressed()
    }

    private var backPressedListener: BackPressedListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Catches back pressed action for edit text field
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // The action is not checked, so both the key-down and the key-up of one back press trigger
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
            backPressedListener?.onBackPressed()
        }

        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Sets back pressed listener for UI callback
     */
    fun setOnBackPressedListener(listener: BackPressedListener) {
        this.backPressedListener = listener
    }
}
