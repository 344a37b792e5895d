/*
 * The navigation app's side of the extended turn-by-turn service: it pushes guidance (maneuvers,
 * locations, icons, texts, volume, route plans, the active waypoint) to a dashboard and answers
 * its requests. Implemented over gRPC, KMRC and BLE.
 */
package com.veldanix.mob.services.etbt;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.mob.services.etbt.cache.NavCache;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;

import java.util.List;

public interface Navable extends Connectable {
    Connectable client();

    NavCache navCache();

    void initialize(Integer guidanceVolume, List<RoutePlanDescriptor> routePlanDescriptors);

    void initialize(Integer guidanceVolume, List<RoutePlanDescriptor> routePlanDescriptors, List<String> ersMapDropList);

    void gpsSignalAvailable();

    void gpsSignalLost();

    void guidanceModeOn();

    void guidanceModeOff();

    void navigationVolumeChanged(int newVolume);

    void newGuidanceManeuver(TurnIconType turnIcon, String turnRoad, String turnInfo, String turnDist, String turnDistUnit);

    void newLocation(String turnDist, String turnDistUnit, String dist2Target, String eta);

    void rerouting(String turnRoad);

    void routePlansChanged(List<RoutePlanDescriptor> routePlans);

    void sendGetPOIsResponse(int requestID, String category, String language, List<WayPoint> pois);

    void sendTbtResponse(int statusCode, String statusReason);

    void setActiveWayPoint(WayPoint wayPoint);

    void unSetActiveWayPoint();

    void setNotificationIcon(NotificationIconType icon, Visibility visibility);

    void setNotificationIcon(NotificationIconType icon);

    void setNotificationIcon(Visibility visibility);

    void setNotificationText(String text, Visibility visibility);

    void setNotificationText(String text);

    void setNotificationText(Visibility visibility);

    void wait4RequestsSubmitted();
}
