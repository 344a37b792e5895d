/*
 * Produces and caches the picture of a UiObject and registers it with native code through
 * AddBitmap, keeping the returned key in mNativeImage. A subclass supplies the pixels through
 * createBitmap. getBitmap and getNativeImage call init lazily, first when nothing exists and again
 * when the view scaling differs from the last one used. init builds the full-size and scaled pair,
 * releases any earlier key through recycle and registers the new pair. The owner must call recycle
 * when the factory is no longer needed, and finalize calls it as well.
 */
package com.brilabex.sdk.map.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.low.LowGL;
import com.brilabex.sdk.utils.DrawableHelper;

/**
 *
 * Helper class to create a Bitmap, used as a view.
 *
 * <p>
 * A <code>BitmapFactory</code> is used to create a <code>Bitmap</code> as a picture of an {@link UiObject}.<br>
 * A <code>BitmapFactory</code> must implement at least the method {@link #createBitmap(Context)}
 * which will create the desired Bitmap to be used.
 * </p>
 *
 * <p>
 * It keeps references to the created fullsize bitmap and scaled bitmap. Please call the
 * {@link #recycle} method after the {@link BitmapFactory} is not needed.
 * </p>
 *
 * @see UiObject
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public abstract class BitmapFactory implements Parcelable
{
    private static final String TAG = "BitmapFactory";

    // Key returned by AddBitmap; 0 means no native image is registered, which getNativeImage and
    // recycle both test.
    private long mNativeImage;

    private Bitmap mFullsizeBitmap;
    private Bitmap mScaledBitmap;

    // Scale the current bitmaps were made for. It is 0 until the first init and -1 for factories
    // built from existing bitmaps, where hasScaleChanged then answers false.
    private float mLastScale = 0f;

    /**
     * Creates the image, a {@link Bitmap} used when rendering the {@link UiObject}.
     *
     * @param context provides a {@link Context} for implementer.
     *
     * @return created {@link Bitmap} to be used.
     */
    @Nullable
    protected abstract Bitmap createBitmap(@NonNull Context context);

    /**
     * Constructor for already created {@link Bitmap}s.
     *
     * Objects created with this constructor <code>can not</code>
     * be updated using {@link #update(Context, LowGL.ViewScaling)}
     * and should be simply recreated, in which case user must call recycle
     * on previous bitmap factory.
     *
     * @param bitmap full size bitmap, must have ARGB_8888 config
     * @param scaledBitmap scaled bitmap, must have ARGB_8888 config
     * @param nativeImage native image
     */
    protected BitmapFactory(Bitmap bitmap, Bitmap scaledBitmap, long nativeImage)
    {
        // Null passes, but a non-null bitmap in any config other than ARGB_8888 throws
        // IllegalArgumentException before any field is set.
        throwIfBitmapIsNotValid(bitmap);
        throwIfBitmapIsNotValid(scaledBitmap);
        mFullsizeBitmap = bitmap;
        mScaledBitmap = scaledBitmap;
        mNativeImage = nativeImage;
        // The negative value turns off rebuilding on scale change, so the given bitmaps stay in
        // use whatever scaling callers pass later.
        mLastScale = -1f;
    }

    /**
     * Constructor for all {@link BitmapFactory} derived classes.
     *
     * @see #BitmapFactory(Bitmap, Bitmap, long)
     */
    protected BitmapFactory()
    {
    }

    /**
     * Returns bitmap in required size.
     *
     * @param scaling defines final view scaling of created {@link Bitmap}, should be supplied to lock
     *                scaling change during bitmap creation.
     *
     * @return the created {@link Bitmap}.
     */
    public Bitmap getBitmap(@NonNull Context context, LowGL.ViewScaling scaling)
    {
        // For example, with mLastScale 1.0 and a requested scale of 2.0, init runs again. With
        // mLastScale -1 only a null bitmap triggers it.
        if (mFullsizeBitmap == null || hasScaleChanged(scaling))
        {
            init(context, scaling);
        }

        // Only the full-size bitmap is returned; the scaled copy is only handed to native code.
        return mFullsizeBitmap;
    }

    /**
     * Returns bitmap in required size, according to current view scaling.
     *
     * @return the created {@link Bitmap}.
     */
    public Bitmap getBitmap(@NonNull Context context)
    {
        LowGL.ViewScaling scaling = LowGL.getScaling();
        return getBitmap(context, scaling);
    }

    /**
     * Internal method to add new bitmap factory to map.
     *
     * @return bitmap key
     */
    private native long AddBitmap(Bitmap arg, Bitmap scaledArg);

    /**
     * Internal method to remove bitmap from map.
     *
     * @param key bitmap key
     */
    private native void RemoveBitmap(long key);

    /**
     * Internal method to update bitmap in map.
     *
     * @param key bitmap key
     * @param bitmap full size bitmap to update
     * @param scaledBitmap scaled bitmap to update
     */
    private native void UpdateBitmap(long key, Bitmap bitmap, Bitmap scaledBitmap);

    private boolean hasScaleChanged(LowGL.ViewScaling scaling)
    {
        // The scales are compared as exact floats. A non-negative stored scale is required, so
        // prebuilt factories (-1) never report a change.
        return mLastScale != scaling.getScale() && mLastScale >= 0f;
    }

    private void init(@NonNull Context context, LowGL.ViewScaling scaling)
    {
        // New bitmaps are built before the old key is released, so if createBitmap throws, the
        // previous native registration is left in place.
        mFullsizeBitmap = createBitmap(context);
        mScaledBitmap = DrawableHelper.getScaledBitmap(mFullsizeBitmap, scaling);

        if (mNativeImage != 0)
        {
            // Keeps at most one native registration per factory; recycle also resets mNativeImage
            // to 0 before AddBitmap stores the new key.
            recycle();
        }

        mNativeImage = AddBitmap(mFullsizeBitmap, mScaledBitmap);
        // Recorded last so later requests compare against the scale these bitmaps were made for.
        mLastScale = scaling.getScale();
    }

    @CallSuper
    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof BitmapFactory))
        {
            return false;
        }
        // When both sides have a bitmap they compare by pixel content through Bitmap.sameAs. If
        // either side has none, the subclass hook decides.
        if (mFullsizeBitmap != null && ((BitmapFactory) o).mFullsizeBitmap != null)
        {
            return mFullsizeBitmap.sameAs(((BitmapFactory) o).mFullsizeBitmap);
        }
        else
        {
            return equalsInternal(o);
        }
    }

    /**
     * Override this to change behaviour when {@link Bitmap} is null.
     */
    protected boolean equalsInternal(Object o)
    {
        return super.equals(o);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // recycle runs even if the image was already released, in which case it takes the
            // warning path; super.finalize runs whatever recycle throws.
            recycle();
        }
        finally
        {
            super.finalize();
        }
    }

    long getNativeImage(Context context, LowGL.ViewScaling scaling)
    {
        // Same lazy rebuild as getBitmap, but keyed on the native key, so a recycled factory gets
        // a fresh bitmap and registration on its next use here.
        if (mNativeImage == 0 || hasScaleChanged(scaling))
        {
            init(context, scaling);
        }

        return mNativeImage;
    }

    @Override
    public final int hashCode()
    {
        if (mFullsizeBitmap != null)
        {
            return 31 * mFullsizeBitmap.getWidth() + mFullsizeBitmap.getHeight();
        }
        else
        {
            return hashCodeInternal();
        }
    }

    /**
     * Override this to change behaviour when {@link Bitmap} is null.
     */
    protected int hashCodeInternal()
    {
        return super.hashCode();
    }

    /**
     * Releases the native image held by this factory.
     * <p>
     *     You should call this method, on every instance of {@link BitmapFactory}, right after
     *     you don't need it anymore.
     * </p>
     */
    public void recycle()
    {
        // A zero key means init never ran or recycle already ran; only a warning is logged and the
        // method continues.
        if (mNativeImage == 0)
        {
            Log.w(TAG, "recycle() with null; " +
                "Did you forget to call init() / already called recycle()?");
        }

        long nativeImageToRemove = mNativeImage;
        // Cleared before the native call so this factory no longer reports the released key.
        mNativeImage = 0;
        RemoveBitmap(nativeImageToRemove);
    }

    /**
     * Internal method to throw exception if bitmap config is not supported.
     *
     * @param bitmap {@link Bitmap} to check.
     *
     * @throws IllegalArgumentException if bitmap config is not supported, currently only
     * {@link Bitmap.Config#ARGB_8888} is supported.
     */
    protected void throwIfBitmapIsNotValid(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return;
        }

        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888)
        {
            throw new IllegalArgumentException(String.format("%s config is not supported. " +
                "Use %s config instead.", bitmap.getConfig().name(), Bitmap.Config.ARGB_8888));
        }
    }

    /**
     * Updates bitmap to new view scaling. Override this when you want to optimize
     * switching between different view scalings (view zoom)
     *
     * @param context context used to create bitmap
     * @param scaling view scaling
     */
    protected void update(@NonNull Context context, LowGL.ViewScaling scaling)
    {
        // Unlike init, keeps the existing native key and swaps the pixels behind it through
        // UpdateBitmap.
        mFullsizeBitmap = createBitmap(context);
        mScaledBitmap = DrawableHelper.getScaledBitmap(mFullsizeBitmap, scaling);
        UpdateBitmap(mNativeImage, mFullsizeBitmap, mScaledBitmap);
        mLastScale = scaling.getScale();
    }

}
