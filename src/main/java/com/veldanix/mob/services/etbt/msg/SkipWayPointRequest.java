/*
 * The dashboard asks to skip a waypoint of the active route.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class SkipWayPointRequest {
    @SerializedName("WayPointId")
    private String wayPointId;

    public SkipWayPointRequest(String wayPointId) {
        this.wayPointId = wayPointId;
    }

    public String wayPointId() {
        return wayPointId;
    }
}
