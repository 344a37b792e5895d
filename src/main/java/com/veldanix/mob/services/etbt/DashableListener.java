/*
 * What a Dashable reports: the navigation app's guidance mode, widgets, icons, notification,
 * route plans, POIs, active waypoint and responses, and its own connection state.
 */
package com.veldanix.mob.services.etbt;

import com.veldanix.mob.services.etbt.icon.GpsIconType;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.msg.TbtResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks from a Dashable. Each method gets the reporting dashable first, so one listener can
 * serve several dashables.
 */
public interface DashableListener {
    void onActiveWayPointReceived(@NotNull Dashable dashable, @NotNull WayPoint wayPoint);

    void onAvailablePOICategoriesReceived(@NotNull Dashable dashable, @NotNull List<String> categories);

    void onGpsIconChanged(@NotNull Dashable dashable, GpsIconType gpsIconType);

    void onGuidanceOff(@NotNull Dashable dashable);

    void onGuidanceOn(@NotNull Dashable dashable);

    /**
     * volume is a plain int; no range is declared here.
     */
    void onGuidanceVolumeChanged(@NotNull Dashable dashable, int volume);

    /**
     * widgetType selects which widget the new label belongs to.
     */
    void onLabelChanged(@NotNull Dashable dashable, @NotNull WidgetType widgetType, @NotNull String label);

    void onNotificationIconChanged(@NotNull Dashable dashable, @NotNull NotificationIconType notificationIconType);

    void onNotificationIconVisibilityChanged(@NotNull Dashable dashable, @NotNull Visibility visibility);

    void onNotificationTextChanged(@NotNull Dashable dashable, @NotNull String text);

    void onNotificationTextVisibilityChanged(@NotNull Dashable dashable, @NotNull Visibility visibility);

    /**
     * Reports one category together with an index and a count, both plain ints with no stated
     * range.
     */
    void onPOICategoryReceived(@NotNull Dashable dashable, @NotNull String category, int index, int count);

    void onPOIsByCategoryReceived(@NotNull Dashable dashable, int code, @NotNull String reason, @NotNull String category, @Nullable List<WayPoint> pois);

    void onRoutePlansChanged(@NotNull Dashable dashable, @NotNull List<RoutePlanDescriptor> routePlans);

    /**
     * Free-text service messages from the dashable.
     */
    void onServiceMsg(@NotNull Dashable dashable, @NotNull String msg);

    /**
     * Offline and online report the dashable's own connection state, not navigation data.
     */
    void onServiceOffline(@NotNull Dashable dashable);

    void onServiceOnline(@NotNull Dashable dashable);

    /**
     * response is the TbtResponse received, never null by annotation.
     */
    void onTbtResponseReceived(@NotNull Dashable dashable, @NotNull TbtResponse response);

    void onTurnIconChanged(@NotNull Dashable dashable, TurnIconType turn);

    /**
     * Visibility applies to the widget named by widgetType.
     */
    void onVisibilityChanged(@NotNull Dashable dashable, @NotNull WidgetType widgetType, @NotNull Visibility visibility);
}
