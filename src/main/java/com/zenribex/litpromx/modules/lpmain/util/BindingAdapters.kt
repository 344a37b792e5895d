/*
 * Data binding adapters that let layouts set colors on Material buttons, image views, progress
 * indicators, sliders and divider lines through custom attributes. backgroundTint and tint each
 * have two adapters, one for a color int and one for a ColorStateList, and the binding picks the
 * one whose type matches the bound expression.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import com.zenribex.litpromx.modules.lpmain.views.DividerLine

@BindingAdapter("backgroundTint")
fun MaterialButton.setBackgroundTint(@ColorInt color: Int) {
    setBackgroundColor(color)
}

@BindingAdapter("backgroundTint")
fun MaterialButton.setBackgroundTintList(csl: ColorStateList) {
    backgroundTintList = csl
}

@BindingAdapter("backgroundTint")
fun ImageView.setBackgroundTint(@ColorInt color: Int) {
    setBackgroundColor(color)
}

@BindingAdapter("backgroundTint")
fun ImageView.setBackgroundTintList(csl: ColorStateList) {
    backgroundTintList = csl
}

@BindingAdapter("indicatorColor")
fun LinearProgressIndicator.setIndicatorColor(@ColorInt color: Int) {
    // Resolves to the indicator's own member method, which Kotlin prefers over this same-named
    // extension.
    setIndicatorColor(color)
}

@BindingAdapter("tint")
fun ImageView.setImageTint(@ColorInt color: Int) {
    // setColorFilter applies the color to the drawn image, while the ColorStateList variant below
    // sets imageTintList instead.
    setColorFilter(color)
}

@BindingAdapter("tint")
fun ImageView.setIconTintList(csl: ColorStateList) {
    imageTintList = csl
}

@BindingAdapter("dividerColor")
fun DividerLine.setColor(@ColorInt color: Int) {
    setDividerLineColor(color)
}

@BindingAdapter("thumbColor")
fun Slider.setThumbColor(@ColorInt color: Int) {
    // Slider tints take a ColorStateList, so the single color is wrapped to apply in every state.
    thumbTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("haloColor")
fun Slider.setHaloColor(@ColorInt color: Int) {
    haloTintList = ColorStateList.valueOf(color)
}
