/*
 * The app's data-binding adapters: the generated *BindingImpl classes call these static methods to
 * attach click listeners to buttons, radio buttons and image buttons, and to show a bitmap. Each
 * adapter sets the listener as the view's click listener; a null listener clears it.
 */
package com.veldanix.bikeapp.binding

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("onClick")
    fun setOnClickListener(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("onAppCompatButtonClick")
    fun setAppCompatButtonOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("onButtonClick")
    fun setButtonOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("onButtonClickListener")
    fun setOnButtonClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("onImageClick")
    fun setImageOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("onImageButtonClick")
    fun setOnImageButtonClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    @BindingAdapter("onRadioClick")
    fun setOnRadioClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /** A null bitmap leaves the image view's current drawable in place. */
    @JvmStatic
    @BindingAdapter("imageBitmap")
    fun setImageBitmap(view: ImageView, bitmap: Bitmap?) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }

    /** Marks a list row as the selected one (its activated state picks the selected background). */
    @JvmStatic
    @BindingAdapter("activated")
    fun setViewActivated(view: View, active: Boolean) {
        view.isActivated = active
    }
}
