/*
 * Small view helpers: colours and vector drawables from resources (optionally tinted), dp/sp to pixel
 * conversion, the screen orientation and whether the system animates.
 */
package com.brilabex.navi.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

public final class UiUtils {

    /**
     * The private constructor keeps this a holder of static helpers that is never instantiated.
     */
    private UiUtils() {
    }

    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int colorRes) {
        // ContextCompat makes the lookup work on API levels below 23, where Context.getColor does
        // not exist.
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dpToPixels(@NonNull Context context, int dp) {
        // The float result is rounded to the nearest pixel: at density 2.625, 10 dp gives 26.25
        // and returns 26.
        return Math.round(dpToPixels(context.getResources(), (float) dp));
    }

    public static float dpToPixels(@NonNull Resources resources, float dp) {
        // applyDimension multiplies by the display density, so at density 2.0 a value of 16 dp
        // returns 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPixels(@NonNull Context context, float sp) {
        // SP also follows the user's font size setting, so the same number can give more pixels
        // than dpToPixels does.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    @Nullable
    public static Drawable getVectorDrawable(@NonNull Context context, @DrawableRes int drawableRes) {
        // AppCompatResources also loads vector drawables on older API levels; the result may be
        // null.
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    @Nullable
    public static Drawable getVectorDrawableWithTint(@NonNull Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        Drawable drawable = getVectorDrawable(context, drawableRes);
        // mutate() gives this drawable its own state, so tinting it leaves other drawables from
        // the same resource unchanged.
        return drawable == null ? null : setTint(drawable.mutate(), color);
    }

    @NonNull
    public static Drawable setTint(Drawable drawable, @ColorInt int color) {
        // Callers must use the returned wrapper, because the tint is set on it and not on the
        // drawable passed in.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void setTint(@NonNull ImageView imageView, @ColorInt int color) {
        // The tint is set on the view's image tint list, not on its current drawable.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    public static boolean isLandscape() {
        // This reads the system Resources, so it needs no Context and follows the device
        // configuration, not an activity's.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** False when the user switched animations off (animator duration scale 0). */
    public static boolean isAnimationEnabled(@NonNull Context context) {
        // A missing setting falls back to 1 and counts as enabled, and so does any nonzero scale
        // such as 0.5.
        float scale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale != 0f;
    }
}
