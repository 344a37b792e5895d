/*
 * The navigation app's side of the (legacy) turn-by-turn service: it tells a dashboard that
 * guidance started or finished, the GPS state, rerouting, the distances of the current location
 * and each new maneuver. Every call has a variant with a trace id. Implemented over KMRC and gRPC.
 */
package com.veldanix.mob.services.tbt;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.mob.services.tbt.icon.TurnIcon;

public interface TbtSender extends Connectable {
    void onGuidanceStarted();

    void onGuidanceStarted(String id);

    void onGuidanceFinished();

    void onGuidanceFinished(String id);

    void onGpsSignalAvailable();

    void onGpsSignalAvailable(String id);

    void onGpsSignalLost();

    void onGpsSignalLost(String id);

    void onRerouting(String dist);

    void onRerouting(String dist, String id);

    void onNewLocation(String turnDist, String turnDistUnit, String dist2Target, String eta);

    void onNewLocation(String turnDist, String turnDistUnit, String dist2Target, String eta, String id);

    void onNewGuidanceManeuver(TurnIcon turnIcon, String turnRoad, String turnInfo, String turnDist, String turnDistUnit);

    void onNewGuidanceManeuver(TurnIcon turnIcon, String turnRoad, String turnInfo, String turnDist, String turnDistUnit, String id);
}
