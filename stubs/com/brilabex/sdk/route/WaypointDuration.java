/* Stand-in for the map engine's waypoint duration (outside code): the seconds to reach one waypoint
 * of a route, ideal, with the speed profile, and with traffic too. */
package com.brilabex.sdk.route;

import androidx.annotation.NonNull;

public class WaypointDuration {
    @NonNull private final Waypoint waypoint;
    private final int ideal;
    private final int withSpeedProfiles;
    private final int withSpeedProfileAndTraffic;

    public WaypointDuration(@NonNull Waypoint waypoint, int ideal, int withSpeedProfiles, int withSpeedProfileAndTraffic) {
        this.waypoint = waypoint;
        this.ideal = ideal;
        this.withSpeedProfiles = withSpeedProfiles;
        this.withSpeedProfileAndTraffic = withSpeedProfileAndTraffic;
    }

    @NonNull
    public Waypoint getWaypoint() { return waypoint; }

    public int getIdeal() { return ideal; }

    public int getWithSpeedProfiles() { return withSpeedProfiles; }

    public int getWithSpeedProfileAndTraffic() { return withSpeedProfileAndTraffic; }
}
