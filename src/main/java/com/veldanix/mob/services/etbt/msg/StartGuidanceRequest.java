/*
 * The dashboard asks to start guidance along one of the route plans it was sent.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class StartGuidanceRequest {
    @SerializedName("RoutePlanId")
    private String routePlanId;

    public StartGuidanceRequest(String routePlanId) {
        this.routePlanId = routePlanId;
    }

    public String routePlanId() {
        return routePlanId;
    }
}
