/*
 * Logs every dashboard-side event the service reports by turning each listener callback into one
 * readable line and passing it through print, which adds a fixed tag and indentation before
 * handing the text to the injected logger. The callbacks keep no state and never use the Dashable
 * they receive, so they may arrive in any order. Most of them only echo their arguments. The POI
 * and route plan callbacks first reduce their data to a count or a grouped list of titles.
 */
package com.veldanix.mob.services.etbt.shell;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.services.etbt.Dashable;
import com.veldanix.mob.services.etbt.DashableListener;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.RoutePlanType;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.WidgetType;
import com.veldanix.mob.services.etbt.icon.GpsIconType;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.msg.TbtResponse;
import com.veldanix.mob.utils.Formatter;

import java.util.List;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ETbtDashBoard implements DashableListener {
    private final KLogger kLogger;

    public ETbtDashBoard(KLogger kLogger) {
        this.kLogger = kLogger;
    }

    /**
     * Every callback goes through this method, so the tag and indentation are applied in one
     * place; the message must be non-null because it is passed straight to Formatter.indent.
     */
    private void print(@NotNull String mgs) {
        kLogger.log("[eTBT DSB]" + Formatter.indent(mgs));
    }

    @Override
    public void onActiveWayPointReceived(@NotNull Dashable dashable, @NotNull WayPoint wayPoint) {
        print("Active WayPoint received:  " + wayPoint);
    }

    @Override
    public void onAvailablePOICategoriesReceived(@NotNull Dashable dashable, @NotNull List<String> categories) {
        print("Available POI Categories received:  " + categories);
    }

    @Override
    public void onGpsIconChanged(@NotNull Dashable dashable, GpsIconType gpsIconType) {
        // The icon argument is not annotated as non-null; string concatenation prints a null value
        // as 'null' rather than failing.
        print("Changed Gps Icon to " + gpsIconType);
    }

    @Override
    public void onGuidanceOff(@NotNull Dashable dashable) {
        print("Changed Guidance Mode to Off");
    }

    @Override
    public void onGuidanceOn(@NotNull Dashable dashable) {
        print("Changed Guidance Mode to On");
    }

    @Override
    public void onGuidanceVolumeChanged(@NotNull Dashable dashable, int volume) {
        print("Changed Guidance Volume to  " + volume);
    }

    @Override
    public void onLabelChanged(@NotNull Dashable dashable, @NotNull WidgetType widgetType, @NotNull String label) {
        print("Changed " + widgetType + " text to " + label);
    }

    @Override
    public void onNotificationIconChanged(@NotNull Dashable dashable, @NotNull NotificationIconType notificationIconType) {
        print("Changed Notification Icon to " + notificationIconType);
    }

    @Override
    public void onNotificationIconVisibilityChanged(@NotNull Dashable dashable, @NotNull Visibility visibility) {
        print("Changed Notification Visibility to " + visibility);
    }

    @Override
    public void onNotificationTextChanged(@NotNull Dashable dashable, @NotNull String text) {
        print("Changed Notification Text to " + text);
    }

    @Override
    public void onNotificationTextVisibilityChanged(@NotNull Dashable dashable, @NotNull Visibility visibility) {
        print("Changed Notification Text Visibility to " + visibility);
    }

    @Override
    public void onPOICategoryReceived(@NotNull Dashable dashable, @NotNull String category, int index, int count) {
    }

    @Override
    public void onPOIsByCategoryReceived(@NotNull Dashable dashable, int code, @NotNull String reason, @NotNull String category, @Nullable List<WayPoint> pois) {
        // Only a 2xx code with a non-null list counts as a result. Anything else prints the code
        // and reason instead, including the interim 100 'Searching' reply that the simulated
        // navigation app sends before its delayed answer. For example, a 404 prints its reason,
        // while a 200 with three waypoints prints '3 points of interests of category ...'.
        if (code < 200 || code > 299 || pois == null) {
            print("Get POIs by category response: " + code + " " + reason + "'");
        } else {
            print(pois.size() + " points of interests of category " + category + " received");
        }
    }

    @Override
    public void onRoutePlansChanged(@NotNull Dashable dashable, @NotNull List<RoutePlanDescriptor> routePlans) {
        // Walks every RoutePlanType, not only the ones present, so each call prints one line per
        // type and a type with no matching plans shows '[]'. The plan list is scanned again for
        // each type, so the cost is types times plans.
        for (RoutePlanType classification : RoutePlanType.values()) {
            StringJoiner titles = new StringJoiner(", ");
            for (RoutePlanDescriptor rpd : routePlans) {
                // Plans are grouped by classification and their titles keep list order; two plans
                // of one type titled A and B give '[A, B]'.
                if (rpd.classification().equals(classification))
                    titles.add(rpd.title());
            }
            print("Changed Route Plan " + classification + " to " + "[" + titles.toString() + "]");
        }
    }

    @Override
    public void onServiceMsg(@NotNull Dashable dashable, @NotNull String msg) {
        // Service messages are passed on unchanged, with no description prefix.
        print(msg);
    }

    @Override
    public void onServiceOffline(@NotNull Dashable dashable) {
        print("services offline");
    }

    @Override
    public void onServiceOnline(@NotNull Dashable dashable) {
        print("services online");
    }

    @Override
    public void onTbtResponseReceived(@NotNull Dashable dashable, @NotNull TbtResponse response) {
        // The reason phrase is quoted so that blank or padded phrases stay visible in the log.
        print("TbtResponse received:  code = " + response.getStatusCode() + ", phrase: '" + response.getReason() + "'");
    }

    @Override
    public void onTurnIconChanged(@NotNull Dashable dashable, TurnIconType turn) {
        print("Changed Turn Icon to " + turn);
    }

    @Override
    public void onVisibilityChanged(@NotNull Dashable dashable, @NotNull WidgetType widgetType, @NotNull Visibility visibility) {
        print("Changed " + widgetType + " visibility to " + visibility);
    }

}
