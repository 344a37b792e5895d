/* Stand-in for the map engine's settings of a kind of route event notification (outside code): how far
 * ahead it is announced. */
package com.brilabex.sdk.navigation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RouteEventNotificationsSettings {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.Place, Type.Direction, Type.SpeedLimit, Type.Incident, Type.RailwayCrossing, Type.Other})
    public @interface Type {
        int Other = 0;
        int Place = 1;
        int Direction = 2;
        int SpeedLimit = 3;
        int Incident = 4;
        int RailwayCrossing = 5;
    }

    private int maxDistance = 1000;

    public int getMaxDistance() { return maxDistance; }

    public void setMaxDistance(int maxDistance) { this.maxDistance = maxDistance; }

    public static class Place extends RouteEventNotificationsSettings {
        /** The place categories announced on the route (null: the engine's default). */
        private List<String> porCategories;

        public void setPorCategories(List<String> porCategories) { this.porCategories = porCategories; }
    }
    public static class Direction extends RouteEventNotificationsSettings {}
    public static class SpeedLimit extends RouteEventNotificationsSettings {}
    public static class Incident extends RouteEventNotificationsSettings {}
    public static class RailwayCrossing extends RouteEventNotificationsSettings {}
}
