/* Stand-in for the map engine's bitmap factory over a ready bitmap (outside code). */
package com.brilabex.sdk.map.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.brilabex.sdk.low.LowGL;
import com.brilabex.sdk.map.object.BitmapFactory;

public class SimpleBitmapFactory extends BitmapFactory {
    private Bitmap bitmap;

    public SimpleBitmapFactory(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap createBitmap(@NonNull Context context) {
        return bitmap;
    }

    /** Takes the new bitmap and rescales it. */
    public void update(@NonNull Context context, LowGL.ViewScaling scaling, @NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        update(context, scaling);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<SimpleBitmapFactory> CREATOR = new Creator<SimpleBitmapFactory>() {
        @Override
        public SimpleBitmapFactory createFromParcel(Parcel in) {
            return new SimpleBitmapFactory(in.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public SimpleBitmapFactory[] newArray(int size) { return new SimpleBitmapFactory[size]; }
    };
}
