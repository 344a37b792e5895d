/* Stand-in for the map engine's map gesture detector (outside code): the listener interface for taps,
 * moves, flings, scale, rotation and tilt on the map, and the detector state the listeners may set. */
package com.brilabex.sdk.map.mapgesturesdetector;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class MapGesturesDetector {
    public interface MapGestureListener {
        boolean onTiltBegin(@NonNull MapGesturesDetector detector);
        void onTilt(@NonNull MapGesturesDetector detector);
        void onTiltEnd(@NonNull MapGesturesDetector detector);
        boolean onRotationBegin(@NonNull MapGesturesDetector gestureDetector);
        void onRotation(@NonNull MapGesturesDetector gestureDetector);
        void onRotationEnd(@NonNull MapGesturesDetector gestureDetector);
        boolean onMapMove(@NonNull MotionEvent motionEvent1, @NonNull MotionEvent motionEvent2, float distanceX, float distanceY);
        boolean onMapMoveDone();
        boolean onMapFling(float velocityX, float velocityY);
        boolean onScaleBegin(@NonNull MapGesturesDetector gestureDetector);
        boolean onScale(@NonNull MapGesturesDetector gestureDetector);
        void onScaleEnd(@NonNull MapGesturesDetector gestureDetector, float scaleVelocity);
        boolean onDoubleTap(@NonNull MotionEvent motionEvent, boolean isTwoFingers);
        boolean onMapClicked(@NonNull MotionEvent motionEvent, boolean isTwoFingers);
        boolean onMapLongClicked(@NonNull MotionEvent motionEvent);
    }

    private boolean gestureOverlappingEnabled = true;

    /** Whether a scale may run together with a rotation. */
    public void setGestureOverlappingEnabled(boolean enabled) { gestureOverlappingEnabled = enabled; }

    public boolean isGestureOverlappingEnabled() { return gestureOverlappingEnabled; }
}
