/* Stand-in for the map engine's route demonstration (outside code): it drives along the route's
 * polyline, handing a simulated position to its listeners each second at the demonstration speed. */
package com.brilabex.sdk.route.simulator;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.position.GeoPosition;
import com.brilabex.sdk.route.Route;

import java.util.List;

public class RouteDemonstrateSimulator extends PositionSimulator {
    private static final double BASE_SPEED_MPS = 50 / 3.6;
    private static final long TICK_MS = 1000;

    @NonNull private final Route route;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float speedMultiplier = 1f;
    private boolean repeat = false;
    private double travelled = 0;
    private int state = SimulatorState.Stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != SimulatorState.Playing) return;
            travelled += BASE_SPEED_MPS * speedMultiplier * TICK_MS / 1000.0;
            GeoPosition position = positionAt(travelled);
            if (position == null) {
                if (repeat) {
                    travelled = 0;
                } else {
                    state = SimulatorState.End;
                    onSimulatedStateChanged(state);
                    return;
                }
            } else {
                onSimulatedPositionChanged(position, 0f);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    RouteDemonstrateSimulator(@NonNull Route route) {
        super();
        this.route = route;
    }

    /** The position the given metres along the route, or null past its end. */
    private GeoPosition positionAt(double metres) {
        List<GeoCoordinates> g = route.getRouteGeometry();
        double left = metres;
        for (int i = 1; i < g.size(); i++) {
            GeoCoordinates a = g.get(i - 1), b = g.get(i);
            double d = a.distanceTo(b);
            if (left <= d && d > 0) {
                double f = left / d;
                GeoCoordinates p = new GeoCoordinates(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
                double course = Math.toDegrees(Math.atan2(b.getLongitude() - a.getLongitude(), b.getLatitude() - a.getLatitude()));
                return new GeoPosition(p, BASE_SPEED_MPS * speedMultiplier, (course + 360) % 360, System.currentTimeMillis());
            }
            left -= d;
        }
        return null;
    }

    @Override
    public void start() {
        if (state == SimulatorState.Playing) return;
        if (state == SimulatorState.End || state == SimulatorState.Stopped) travelled = 0;
        state = SimulatorState.Playing;
        onSimulatedStateChanged(state);
        handler.post(tick);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        state = SimulatorState.Stopped;
        travelled = 0;
        onSimulatedStateChanged(state);
    }

    @Override
    public void pause() {
        handler.removeCallbacks(tick);
        state = SimulatorState.Paused;
        onSimulatedStateChanged(state);
    }

    @Override
    public void repeat(boolean repeat) { this.repeat = repeat; }

    @Override
    public void seekTo(int milliseconds) { travelled = BASE_SPEED_MPS * speedMultiplier * milliseconds / 1000.0; }

    @Override
    public void setSpeedMultiplier(float factor) { speedMultiplier = factor; }
}
