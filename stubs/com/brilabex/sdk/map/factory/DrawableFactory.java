/* Stand-in for the map engine's bitmap factory over a drawable resource (outside code): the drawable
 * drawn into a bitmap of its own size. */
package com.brilabex.sdk.map.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brilabex.sdk.map.object.BitmapFactory;

public class DrawableFactory extends BitmapFactory {
    @DrawableRes private final int drawableRes;

    public DrawableFactory(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    protected Bitmap createBitmap(@NonNull Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) throw new IllegalArgumentException("No drawable " + drawableRes);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableRes);
    }

    public static final Creator<DrawableFactory> CREATOR = new Creator<DrawableFactory>() {
        @Override
        public DrawableFactory createFromParcel(Parcel in) { return new DrawableFactory(in.readInt()); }

        @Override
        public DrawableFactory[] newArray(int size) { return new DrawableFactory[size]; }
    };
}
