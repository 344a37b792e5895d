/*
 * Data-binding adapters let layouts set icon tint, images, click handlers, RecyclerView data and
 * enabled or activated state through custom attributes. The click adapters for plain and AppCompat
 * buttons and image views all call one private helper, so click handling is decided in one place.
 * LiveData adapters subscribe with observeForever, so updates reach the view without a lifecycle
 * owner; the image resource and bitmap adapters do so only while the view is attached. The
 * RecyclerView adapter passes its LiveData to any adapter that implements LiveBindableAdapter.
 */
package com.veldanix.bikeapp.binding

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veldanix.R
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.util.ActionDispatcher
import com.veldanix.bikeapp.util.BluetoothConnectionState

@BindingAdapter("bluetoothIconColor")
fun ImageView.setBluetoothIconColor(state: BluetoothConnectionState) {
    // The colour resource comes from the connection state and is resolved against the application
    // context, not the view's context.
    val color = ContextCompat.getColor(MainApplication.context, state.colorRes())
    setColorFilter(color)
}

@BindingAdapter("imageRes")
fun ImageView.setImageResourceLive(imageRes: LiveData<Int>) {
    observeWhileAttached(R.id.imageResAttachListener, imageRes, Observer<Int> { resId -> setImageResource(resId) })
}

// Observes only while attached; a rebind first lets go of the LiveData bound before under tagId.
private fun <T> View.observeWhileAttached(tagId: Int, liveData: LiveData<T>, observer: Observer<T>) {
    (getTag(tagId) as? View.OnAttachStateChangeListener)?.let {
        removeOnAttachStateChangeListener(it)
        it.onViewDetachedFromWindow(this)
    }
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = liveData.observeForever(observer)
        override fun onViewDetachedFromWindow(v: View) = liveData.removeObserver(observer)
    }
    setTag(tagId, listener)
    addOnAttachStateChangeListener(listener)
    if (isAttachedToWindow) listener.onViewAttachedToWindow(this)
}

@BindingAdapter("bitmap")
fun ImageView.setImageBitmap(bitmap: Bitmap?) {
    // A null bitmap leaves the current image unchanged.
    bitmap?.let { setImageBitmap(it) }
}

/**
 * Shares the "bitmap" attribute with the plain Bitmap adapter; data binding chooses between them
 * by the bound expression's type.
 */
@BindingAdapter("bitmap")
fun ImageView.setImageBitmapLive(bitmap: LiveData<Bitmap>) {
    observeWhileAttached(R.id.bitmapAttachListener, bitmap, Observer<Bitmap> { bm -> setImageBitmap(bm) })
}

// Radio buttons get the click directly; other views go through the dispatcher.
private fun View.attachClickListener(listener: View.OnClickListener) {
    if (this is RadioButton || this is AppCompatRadioButton) {
        setOnClickListener { listener.onClick(this) }
    } else {
        setOnClickListener {
            ActionDispatcher.dispatch { listener.onClick(this) }
        }
    }
}

@BindingAdapter("android:onClick")
fun Button.setButtonOnClick(listener: View.OnClickListener) {
    attachClickListener(listener)
}

@BindingAdapter("android:onClick")
fun ImageView.setImageOnClick(listener: View.OnClickListener) {
    attachClickListener(listener)
}

@BindingAdapter("android:onClick")
fun AppCompatButton.setAppCompatButtonOnClick(listener: View.OnClickListener) {
    attachClickListener(listener)
}

@BindingAdapter("android:onClick")
fun AppCompatImageView.setAppCompatImageOnClick(listener: View.OnClickListener) {
    attachClickListener(listener)
}

@BindingAdapter("liveData")
fun <T> RecyclerView.setRecyclerViewProperties(liveData: LiveData<T>) {
    val adapter = this.adapter
    // Adapters that do not implement LiveBindableAdapter are left alone, so the attribute has no
    // effect on them.
    if (adapter is LiveBindableAdapter<*>) {
        // Erasure stops this cast from being checked at runtime, so T is assumed to match the
        // adapter's own type argument.
        @Suppress("UNCHECKED_CAST")
        (adapter as LiveBindableAdapter<T>).bindLiveData(liveData)
    }
}

@BindingAdapter("enabled")
fun SeekBar.setSeekBarEnabled(enabled: Boolean) {
    isEnabled = enabled
    // A disabled bar is dimmed to 20 % opacity, so its state is visible.
    alpha = if (enabled) 1.0f else 0.2f
}

@BindingAdapter("activated")
fun View.setViewActivated(active: Boolean) {
    // isActivated drives state_activated selectors in drawables and colour state lists.
    isActivated = active
}
