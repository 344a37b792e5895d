/* Stand-in for the map engine's GPS bridge (outside code): once location permission is granted (and the engine has
 * started), it takes the phone's GPS fixes from Android's location service and hands them to the engine's position
 * (RxPositionManager). */
package com.brilabex.sdk.low;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.brilabex.sdk.context.BrilabexContext;
import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.position.GeoPosition;
import com.brilabex.sdk.rx.position.RxPositionManager;

public final class LowGps {
    private static volatile boolean sPermissionGranted;
    /** The location service the GPS fixes come from (the phone's, of the running app). */
    private static LocationManager sListeningTo;

    private static final LocationListener GPS_FIXES = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            new RxPositionManager().updatePosition(new GeoPosition(
                    new GeoCoordinates(location.getLatitude(), location.getLongitude(), location.getAltitude()),
                    location.getSpeed(), location.getBearing(), location.getTime(),
                    location.getAccuracy(), location.getAccuracy(), location.getVerticalAccuracyMeters()));
        }
    };

    private LowGps() {}

    public static void notifyPermissionGranted() {
        sPermissionGranted = true;
        openGps();
    }

    public static boolean isPermissionGranted() {
        return sPermissionGranted;
    }

    private static synchronized void openGps() {
        Context context;
        try {
            context = BrilabexContext.getInstance().getContext();
        } catch (IllegalStateException notStarted) {
            return;
        }
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locations == sListeningTo) return;
        try {
            locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, GPS_FIXES, Looper.getMainLooper());
            sListeningTo = locations;
            Location last = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) GPS_FIXES.onLocationChanged(last);
        } catch (SecurityException noPermission) {
            sPermissionGranted = false;
        }
    }
}
