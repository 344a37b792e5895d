/*
 * Sets an EditText hint from a string resource and treats id 0 as nothing to apply, which keeps
 * the current hint.
 */
package com.brilabex.navi.utils.binding

import android.widget.EditText
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

@BindingAdapter("hint")
fun setHint(editText: EditText, @StringRes hintRes: Int) {
    if (hintRes != 0) {
        editText.setHint(hintRes)
    }
}
