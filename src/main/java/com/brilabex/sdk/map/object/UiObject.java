/*
 * Shows an Android view, built by a caller-supplied ViewFactory, on the map as a marker icon and
 * keeps that icon current. When the object is added, GlLayout measures the view against the map's
 * size, paints it into an off-screen bitmap and wraps the bitmap in a MapMarker. The layout is
 * also placed beside the map view, so its children still get laid out and invalidated. A
 * screen-point callback on the MapView reports the projected position; updateScreenCoordinates
 * turns it into bounds, and LayoutRunnable applies them and pushes any redrawn bitmap to the map.
 */
package com.brilabex.sdk.map.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;

import com.brilabex.sdk.map.MapView;
import com.brilabex.sdk.map.factory.SimpleBitmapFactory;
import com.brilabex.sdk.map.object.data.UiObjectData;
import com.brilabex.sdk.position.GeoCoordinates;

import java.lang.ref.WeakReference;

public class UiObject extends MapObject<UiObjectData> {
    private static final String TAG = "UiObject";

    /**
     * Off-screen host for the factory-created view. dispatchDraw redirects child drawing into
     * mBitmap through mCanvas, and three flags track whether that bitmap has changed since the map
     * last received it.
     */
    private static class GlLayout extends FrameLayout {
        private SimpleBitmapFactory mBitmapFactory;
        private Bitmap mBitmap;
        private Canvas mCanvas;
        /**
         * mInvalidated marks bitmap content not yet sent to the map. mSkipDraw drops exactly one
         * following dispatchDraw. mSkipInvalidate lets one draw pass through without setting
         * mInvalidated.
         */
        private boolean mInvalidated = false;
        private boolean mSkipDraw = false;
        private boolean mSkipInvalidate = false;

        public GlLayout(@NonNull Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        public @Nullable MapMarker createMapObject(@NonNull MapView mapView, @NonNull UiObject uiObject, @NonNull PointF hotSpot) {
            View mapContent = mapView.getView();
            if (mapContent == null) {
                return null;
            }
            // AT_MOST caps the view at the map content's size while still letting wrap_content
            // children be smaller; onMeasure then sizes the bitmap to the measured result.
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(mapContent.getWidth(), MeasureSpec.AT_MOST);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(mapContent.getHeight(), MeasureSpec.AT_MOST);
            measure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            uiObject.onMeasured(width, height);

            // Order matters here. The view is laid out before drawing, a skip left by an earlier
            // detach is dropped and mSkipInvalidate is set before draw, so this first render, which
            // the new marker already carries, is drawn and not reported as a change. mSkipDraw then
            // swallows the next dispatchDraw.
            layout(0, 0, width, height);
            mSkipDraw = false;
            mSkipInvalidate = true;
            draw(mCanvas);
            mSkipDraw = true;
            // The factory is given mBitmap here. Later redraws paint into the current mBitmap,
            // which LayoutRunnable passes to update.
            mBitmapFactory = new SimpleBitmapFactory(mBitmap);
            return MapMarker.from(uiObject)
                    .withIcon(mBitmapFactory)
                    .setAnchorPosition(hotSpot.x, hotSpot.y)
                    .build();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (mCanvas == null || mCanvas.getWidth() != width || mCanvas.getHeight() != height) {
                Log.i(TAG, "Size changed " + width + " x " + height);
                // Math.max(1, ...) keeps the bitmap at least 1x1, because Bitmap.createBitmap
                // rejects zero sizes. For example, a measured 0 x 40 view gets a 1 x 40 bitmap.
                mBitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBitmap);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // A one-shot skip, set after the first render and on detach: children are not drawn
            // for this pass, and mInvalidated is left untouched.
            if (mSkipDraw) {
                mSkipDraw = false;
                return;
            }
            Log.d(TAG, "UiObject.dispatchDraw() " + canvas.isHardwareAccelerated());
            // The layout's lock is held while the flag is set and the bitmap painted, as postLayout
            // holds it on the map's thread while it reads both, so no half-painted bitmap is sent
            // and no flag of a draw in progress is cleared.
            synchronized (this) {
                if (!mSkipInvalidate) {
                    mInvalidated = true;
                } else {
                    mSkipInvalidate = false;
                }
                // Children are always drawn into mCanvas and never into the canvas passed in. The
                // layout therefore paints no children on screen, and the result lands in the bitmap
                // the marker uses, erased first so no pixels of an earlier render remain.
                mBitmap.eraseColor(Color.TRANSPARENT);
                super.dispatchDraw(mCanvas);
            }
        }

        @Override
        public void onDescendantInvalidated(@NonNull View child, @NonNull View target) {
            super.onDescendantInvalidated(child, target);
            // A child invalidation immediately redraws the whole layout into the bitmap. That pass
            // goes through dispatchDraw and sets mInvalidated, so the next position report pushes
            // the new image. Targets that are not yet laid out are skipped.
            if (ViewCompat.isLaidOut(target)) {
                draw(mCanvas);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Makes the next dispatchDraw be skipped once the layout has left its window.
            mSkipDraw = true;
        }
    }

    /**
     * Holds the latest bounds and posts itself to the layout's queue, so layout() runs on the UI
     * thread. The weak reference means that a collected layout simply ends the work.
     */
    private static final class LayoutRunnable implements Runnable {
        private WeakReference<GlLayout> mView;
        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;
        private UiObject mUiObject;

        private LayoutRunnable(GlLayout glLayout, UiObject uiObject) {
            mView = new WeakReference<>(glLayout);
            mUiObject = uiObject;
        }

        private void postLayout(MapView mapView, int left, int top, int right, int bottom) {
            GlLayout glLayout = mView.get();
            if (glLayout == null) {
                return;
            }
            mLeft = left;
            mTop = top;
            mRight = right;
            mBottom = bottom;
            // Because the same instance is reposted, each run applies whichever bounds were stored
            // last, not necessarily those of the call that posted it.
            glLayout.post(this);
            // Bitmap changes reach the map only here, that is, when the map reports a screen
            // position, and never at the moment a child invalidates.
            synchronized (glLayout) {
                if (glLayout.mInvalidated) {
                    glLayout.mInvalidated = false;
                    Log.i(TAG, "Will update view in map");
                    glLayout.mBitmapFactory.update(glLayout.getContext(), mapView.getScaling(), glLayout.mBitmap);
                    mapView.getMapDataModel().updateMapObject(mUiObject);
                }
            }
        }

        @Override
        public void run() {
            View view = mView.get();
            if (view == null) {
                return;
            }
            view.layout(mLeft, mTop, mRight, mBottom);
        }
    }

    /**
     * Held weakly, so the view hierarchy the layout is added to is what keeps it alive; getView
     * returns null once the layout has been collected.
     */
    private WeakReference<GlLayout> mView;
    private MapMarker mMarker;

    private LayoutRunnable mLayoutRunnable;

    @Nullable
    private MapView.GeoCoordinateToScreenPointCallback mPositionChangeCallback;

    protected UiObject(@NonNull UiObjectData objectData) {
        super(objectData, 11, 0, 0);
    }

    @Nullable
    public ViewGroup getView() {
        return mView == null ? null : mView.get();
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public MapObject getMapObject() {
        return mMarker;
    }

    public interface ViewFactory extends Parcelable {
        @NonNull View createView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean onAddedToMap(@NonNull MapView mapView) {
        View mapContent = mapView.getView();
        if (mapContent == null) {
            return false;
        }
        Context context = mapContent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Three cases. With no live layout, one is built from the factory. A layout whose parent
        // differs from the map view's parent is detached so it can be re-added there. Otherwise
        // the existing attachment is kept. A layout that was never attached has a null parent,
        // which equals reports as different, so it gets added.
        GlLayout glLayout = mView != null ? mView.get() : null;
        boolean addToHierarchy;
        if (glLayout == null) {
            glLayout = new GlLayout(context);
            mView = new WeakReference<>(glLayout);
            View content = getData().getFactory().createView(layoutInflater, glLayout);
            glLayout.addView(content);
            addToHierarchy = true;
        } else if (!mapContent.getParent().equals(glLayout.getParent())) {
            removeViewFromHierarchy(glLayout);
            addToHierarchy = true;
        } else {
            addToHierarchy = false;
        }
        // The marker is rebuilt on every add, from a fresh measure and render of the view and the
        // anchor stored in the object data.
        mMarker = glLayout.createMapObject(mapView, this, getData().getAnchor());
        if (mMarker == null) {
            // Returning here means the layout is not attached and no position listener is
            // registered.
            return false;
        }
        if (addToHierarchy) {
            // Adding the layout under the map view's parent puts it in the window, so its children
            // receive layout and invalidation even though GlLayout never draws them on screen.
            ViewGroup viewRoot = (ViewGroup) mapContent.getParent();
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            viewRoot.addView(glLayout, layoutParams);
        }
        mLayoutRunnable = new LayoutRunnable(glLayout, this);
        // The callback is created once and reused, so that onRemovedFromMap unregisters the same
        // instance that was registered here.
        if (mPositionChangeCallback == null) {
            mPositionChangeCallback = new MapView.GeoCoordinateToScreenPointCallback() {
                @Override
                public GeoCoordinates getCoordinates() {
                    return getPosition();
                }

                @Override
                public void onScreenPointsReady(MapView mapView, int x, int y) {
                    updateScreenCoordinates(mapView, x, y);
                }
            };
        }
        mapView.addGeoCoordinateToScreenPointListener(mPositionChangeCallback);
        return true;
    }

    private void updateScreenCoordinates(MapView mapView, int x, int y) {
        View view = getView();
        if (view == null) {
            return;
        }
        PointF anchor = getData().getAnchor();
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // The anchor is a fraction of the measured size. For example, x=500, y=300, a 100 x 40
        // view and anchor (0.5, 1) give left 450, top 260, right 550 and bottom 300. The int cast
        // truncates toward zero.
        int left = (int)(x - (w * anchor.x));
        int top = (int)(y - (h * anchor.y));
        int right = left + w;
        int bottom = top + h;
        mLayoutRunnable.postLayout(mapView, left, top, right, bottom);
    }

    protected void onMeasured(int width, int height) {
        Log.i(TAG, "createMapObject: " + width + " x " + height);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean onRemovedFromMap(@NonNull MapView mapView) {
        // The listener is unregistered before the view check, so the map stops reporting positions
        // even when the layout has already been collected.
        if (mPositionChangeCallback != null) {
            mapView.removeGeoCoordinateToScreenPointListener(mPositionChangeCallback);
        }
        ViewGroup viewGroup = getView();
        if (viewGroup == null) {
            return false;
        }
        removeViewFromHierarchy(viewGroup);
        return true;
    }

    private void removeViewFromHierarchy(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ViewGroup viewGroup = (ViewGroup)viewParent;
            viewGroup.removeView(view);
        }
    }

    /**
     * Returns a builder that later creates the object through the UiObject(UiObjectData)
     * constructor.
     */
    public static UiObjectData.Builder create(@NonNull GeoCoordinates position, @NonNull ViewFactory factory) {
        return new UiObjectData.Builder(position, factory, UiObject::new);
    }

    protected UiObject(Parcel in) {
        super(in);
    }

    public static Parcelable.Creator<UiObject> CREATOR = new Parcelable.Creator<UiObject>() {

        @Override
        public UiObject createFromParcel(Parcel source) {
            return new UiObject(source);
        }

        @Override
        public UiObject[] newArray(int size) { return new UiObject[size]; }
    };
}
