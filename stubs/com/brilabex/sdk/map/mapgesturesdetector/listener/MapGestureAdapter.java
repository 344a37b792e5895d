/* Stand-in for the map engine's no-op map gesture listener (outside code). */
package com.brilabex.sdk.map.mapgesturesdetector.listener;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector;

public abstract class MapGestureAdapter implements MapGesturesDetector.MapGestureListener {
    @Override public boolean onTiltBegin(@NonNull MapGesturesDetector detector) { return false; }
    @Override public void onTilt(@NonNull MapGesturesDetector detector) {}
    @Override public void onTiltEnd(@NonNull MapGesturesDetector detector) {}
    @Override public boolean onRotationBegin(@NonNull MapGesturesDetector gestureDetector) { return false; }
    @Override public void onRotation(@NonNull MapGesturesDetector gestureDetector) {}
    @Override public void onRotationEnd(@NonNull MapGesturesDetector gestureDetector) {}
    @Override public boolean onMapMove(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) { return false; }
    @Override public boolean onMapMoveDone() { return false; }
    @Override public boolean onMapFling(float velocityX, float velocityY) { return false; }
    @Override public boolean onScaleBegin(@NonNull MapGesturesDetector gestureDetector) { return false; }
    @Override public boolean onScale(@NonNull MapGesturesDetector gestureDetector) { return false; }
    @Override public void onScaleEnd(@NonNull MapGesturesDetector gestureDetector, float scaleVelocity) {}
    @Override public boolean onDoubleTap(@NonNull MotionEvent motionEvent, boolean isTwoFingers) { return false; }
    @Override public boolean onMapClicked(@NonNull MotionEvent motionEvent, boolean isTwoFingers) { return false; }
    @Override public boolean onMapLongClicked(@NonNull MotionEvent motionEvent) { return false; }
}
