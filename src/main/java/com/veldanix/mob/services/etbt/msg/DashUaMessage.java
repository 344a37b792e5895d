/*
 * A message from the dashboard to the navigation app: at most one request per field is set, the
 * others are absent (null).
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class DashUaMessage {
    @SerializedName("StartGuidanceRequest")
    public StartGuidanceRequest startGuidanceRequest;
    @SerializedName("StopGuidanceRequest")
    public EmptyProperty stopGuidanceRequest;
    @SerializedName("GetPOIsByCategoryRequest")
    public GetPOIsByCategoryRequest getPOIsByCategoryRequest;
    @SerializedName("SkipWayPointRequest")
    public SkipWayPointRequest skipWayPointRequest;
    @SerializedName("AdjustVolumeRequest")
    public AdjustVolumeRequest adjustVolumeRequest;
}
