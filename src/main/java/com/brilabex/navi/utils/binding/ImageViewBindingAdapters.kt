/*
 * Data-binding adapters that set an ImageView's image, tint, background tint or border from
 * resource ids, ColorInfo values, theme attributes, drawable names, URIs or SDK bitmap factories.
 * Overloads share attribute names, and data binding picks one by the bound value's type. Id 0 and
 * null usually mean nothing to apply, though some adapters clear the image instead.
 */
package com.brilabex.navi.utils.binding

import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.toThemeRes
import com.brilabex.navi.views.imageview.CircleImageView
import com.brilabex.sdk.map.`object`.BitmapFactory

@BindingAdapter("backgroundTint")
fun setBackgroundTint(imageView: ImageView, @ColorRes backgroundTint: Int) {
    // Id 0 means no color resource, so any existing background tint is kept.
    if (backgroundTint != 0) {
        ViewCompat.setBackgroundTintList(imageView, ColorStateList.valueOf(UiUtils.getColor(imageView.context, backgroundTint)))
    }
}

@BindingAdapter("tint")
fun setTint(imageView: ImageView, @ColorRes tintColor: Int) {
    if (tintColor != 0) {
        UiUtils.setTint(imageView, UiUtils.getColor(imageView.context, tintColor))
    }
}

@BindingAdapter("tint")
fun setTint(imageView: ImageView, colorInfo: ColorInfo?) {
    // A null ColorInfo leaves the current tint in place; otherwise toColorInt resolves it with the
    // view's context.
    colorInfo?.run {
        UiUtils.setTint(imageView, colorInfo.toColorInt(imageView.context))
    }
}

@BindingAdapter("backgroundTint")
fun setBackgroundTint(imageView: ImageView, colorInfo: ColorInfo?) {
    colorInfo?.run {
        ViewCompat.setBackgroundTintList(imageView, ColorStateList.valueOf(colorInfo.toColorInt(imageView.context)))
    }
}

@BindingAdapter("tint")
fun setTint(imageView: ImageView, tint: ColorStateList?) {
    // Unlike the other tint adapters, this one passes null through, which clears the image tint
    // list.
    ImageViewCompat.setImageTintList(imageView, tint)
}

@BindingAdapter(value = ["srcCompat", "tint"])
fun setTint(imageView: ImageView, @DrawableRes drawableRes: Int, @ColorRes tintColor: Int) {
    // With tint 0 nothing is set, so the image keeps its previous drawable.
    if (tintColor != 0) {
        val context = imageView.context
        imageView.setImageDrawable(UiUtils.getVectorDrawableWithTint(context, drawableRes, UiUtils.getColor(context, tintColor)))
    }
}

@BindingAdapter(value = ["srcCompat", "tint"])
fun setTint(imageView: ImageView, @DrawableRes drawableRes: Int, colorInfo: ColorInfo?) {
    val context = imageView.context
    // The tinted path needs both a color and a drawable; a null color falls back to the untinted
    // vector drawable, and id 0 changes nothing.
    if (colorInfo != null && drawableRes != 0) {
        imageView.setImageDrawable(UiUtils.getVectorDrawableWithTint(context, drawableRes, colorInfo.toColorInt(context)))
    } else {
        if (drawableRes != 0) {
            imageView.setImageDrawable(UiUtils.getVectorDrawable(context, drawableRes))
        }
    }
}

@BindingAdapter("border_color")
fun setBorderColor(imageView: CircleImageView, colorInfo: ColorInfo?) {
    colorInfo?.run {
        imageView.setBorderColor(colorInfo.toColorInt(imageView.context))
    }
}

/**
 * With requireAll false, an unset autoAnimate arrives as false, so the image is set without
 * starting any animation.
 */
@BindingAdapter(value = ["srcAttr", "autoAnimate"], requireAll = false)
fun setCompatAttr(view: ImageView, @AttrRes attrRes: Int, autoAnimate: Boolean) {
    view.setImageResource(attrRes.toThemeRes(view.context))
    if (autoAnimate) {
        view.drawable?.let {
            // Only an Animatable that is not already running is started, so rebinding does not
            // restart a running animation.
            if (it is Animatable && !it.isRunning) {
                it.start()
            }
        }
    }
}

@BindingAdapter(value = ["srcCompat", "autoAnimate"], requireAll = false)
fun setCompatDrawable(view: ImageView, @DrawableRes drawableRes: Int, autoAnimate: Boolean) {
    view.setImageResource(drawableRes)
    if (autoAnimate) {
        view.drawable?.let {
            if (it is Animatable && !it.isRunning) {
                it.start()
            }
        }
    }
}

@BindingAdapter("srcAsync")
fun setDrawableAsync(view: ImageView, @DrawableRes drawableRes: Int) {
    if (drawableRes != 0) {
        // fit() makes Picasso wait until the view has a size and scale the image to it; id 0 goes
        // to setImageResource instead, which clears the image.
        Picasso.get()
            .load(drawableRes)
            .fit()
            .into(view)
    } else {
        view.setImageResource(drawableRes)
    }
}

@BindingAdapter("markerBitmapFactory")
fun setMarkerBitmapFactory(view: ImageView, bitmapFactory: BitmapFactory?) {
    if (bitmapFactory != null) {
        view.setImageBitmap(bitmapFactory.getBitmap(view.context))
    } else {
        // A null factory clears the image rather than keeping the old one.
        view.setImageDrawable(null)
    }
}

@BindingAdapter("srcNameAsync")
fun setSrcNameAsync(view: ImageView, srcName: String?) {
    //do not reset already loaded image on data update
    if (srcName == null) return
    // getIdentifier returns 0 for an unknown name, which setDrawableAsync turns into a cleared
    // image.
    setDrawableAsync(view, view.resources.getIdentifier(srcName, "drawable", view.context.packageName))
}

@BindingAdapter("srcUri")
fun setSrcUri(view: ImageView, imageUri: Uri?) {
    if (imageUri != null) {
        // This load has no fit(), so Picasso does not scale the image to the view's size; a null
        // URI clears the image.
        Picasso.get()
            .load(imageUri)
            .into(view)
    } else {
        view.setImageDrawable(null)
    }
}
