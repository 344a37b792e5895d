/*
 * The navigation app's answer to a dashboard request (by message id), naming the waypoint it
 * concerns.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class TbtResponse {
    @SerializedName("MessageId")
    private final int messageId;
    @SerializedName("WayPointId")
    private final String wayPointId;

    public TbtResponse(int messageId, String wayPointId) {
        this.messageId = messageId;
        this.wayPointId = wayPointId;
    }
}
