/* Stand-in for the map engine's Rx position manager (outside code). It keeps the positions handed to
 * the engine (updatePosition: the phone's GPS through LowGps, or a simulator), one position for the process as the
 * engine has one, and serves them as streams. */
package com.brilabex.sdk.rx.position;

import androidx.annotation.NonNull;

import com.brilabex.sdk.position.GeoPosition;
import com.brilabex.sdk.position.Road;
import com.brilabex.sdk.position.RoadId;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

public class RxPositionManager {
    /** A fix worse than this many metres is inaccurate. */
    private static final float ACCURACY_LIMIT_METERS = 50f;

    private static final BehaviorSubject<GeoPosition> positions = BehaviorSubject.createDefault(GeoPosition.Invalid);

    /** Hands a new position fix to the manager. */
    public void updatePosition(@NonNull GeoPosition position) {
        positions.onNext(position);
    }

    /** The last known position (GeoPosition.Invalid when none is known yet). */
    @NonNull
    public Single<GeoPosition> getLastKnownPosition() {
        return positions.firstOrError();
    }

    /** The next valid position. */
    @NonNull
    public Single<GeoPosition> getPosition() {
        return positions.filter(GeoPosition::isValid).firstOrError();
    }

    /** Every valid position from now on. */
    @NonNull
    public Observable<GeoPosition> getPositions() {
        return positions.filter(GeoPosition::isValid);
    }

    /** Whether the current fix is inaccurate, on every change of that. */
    @NonNull
    public Observable<Boolean> isPositionInaccurate() {
        return positions.filter(GeoPosition::isValid)
                .map(p -> Math.max(p.getLatitudeAccuracy(), p.getLongitudeAccuracy()) >= ACCURACY_LIMIT_METERS)
                .distinctUntilChanged();
    }

    /** The roads of the ids; no road network is known here. */
    @NonNull
    public Single<List<Road>> getRoads(@NonNull List<RoadId> roadIds) {
        return Single.just(Collections.emptyList());
    }
}
