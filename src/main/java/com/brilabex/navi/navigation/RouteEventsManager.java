/*
 * The route events the navigation screens show (railway crossings, sharp curves, places on the
 * route, traffic, highway exits, incidents), each passed on only while its notification setting
 * is on; speed cameras only with the premium licence.
 */
package com.brilabex.navi.navigation;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.utils.extensions.IncidentInfoExtensionsKt;
import com.brilabex.sdk.navigation.routeeventnotifications.HighwayExitInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo;
import com.brilabex.sdk.navigation.traffic.TrafficNotification;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * One shared instance wraps the navigation manager's event streams and applies settings and
 * licence checks to each emission.
 */
@Singleton
public class RouteEventsManager {

    private final SettingsManager settingsManager;
    private final RxNavigationManager rxNavigationManager;
    private final LicenseManager licenseManager;

    @Inject
    public RouteEventsManager(SettingsManager settingsManager, RxNavigationManager rxNavigationManager,
                              LicenseManager licenseManager) {
        this.settingsManager = settingsManager;
        this.rxNavigationManager = rxNavigationManager;
        this.licenseManager = licenseManager;
    }

    /**
     * The setting is read for every emission, so switching it takes effect on the next event
     * without resubscribing; while off, events are dropped, not replaced.
     */
    public Observable<RailwayCrossingInfo> getRailways() {
        return rxNavigationManager.getRailwayCrossings()
                .filter(info -> settingsManager.isNotificationRailwayCrossingEnabled());
    }

    /**
     * Same per-emission check as the railway stream, with the sharp curve setting.
     */
    public Observable<SharpCurveInfo> getCurves() {
        return rxNavigationManager.getSharpCurves()
                .filter(info -> settingsManager.isNotificationSharpCurvesEnabled());
    }

    /**
     * With the setting off the list is emptied, so the places shown before disappear.
     */
    public Observable<List<PlaceInfo>> getPlaces() {
        return rxNavigationManager.getPlacesOnRoute()
                .map(places -> settingsManager.isNotificationPlacesOnRouteEnabled()
                        ? places : Collections.<PlaceInfo>emptyList());
    }

    /**
     * Same per-emission check, with the traffic setting.
     */
    public Observable<TrafficNotification> getTrafficChangeNotifications() {
        return rxNavigationManager.getTraffic()
                .filter(info -> settingsManager.isNotificationTrafficEnabled());
    }

    /**
     * The whole list emission is dropped while the setting is off, so subscribers keep the last
     * list they received.
     */
    public Observable<List<HighwayExitInfo>> getHighwayExits() {
        return rxNavigationManager.getHighwayExits()
                .filter(exits -> settingsManager.isNotificationExitsEnabled());
    }

    public Observable<List<IncidentInfo>> getIncidents() {
        // Incidents pass unchanged only with both the premium licence and the speed camera
        // setting; otherwise speed cameras are removed, e.g. [speed camera, accident] gives
        // [accident], and a list of only speed cameras is still emitted as an empty list.
        return rxNavigationManager.getIncidents().map(incidents -> {
            if (licenseManager.isPremium() && settingsManager.isNotificationSpeedCamerasEnabled()) {
                return incidents;
            }
            // A new list is built so the emitted source list is left as it was.
            List<IncidentInfo> withoutSpeedcams = new ArrayList<>();
            for (IncidentInfo incident : incidents) {
                if (!IncidentInfoExtensionsKt.isSpeedcam(incident)) withoutSpeedcams.add(incident);
            }
            return withoutSpeedcams;
        });
    }
}
