/*
 * The navigation app's answer to a points-of-interest request: the request's id, the category,
 * its name and the points as waypoints.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.services.etbt.WayPoint;

import java.util.List;

public class GetPOIsByCategoryResponse {
    @SerializedName("Id")
    private final int id;
    @SerializedName("Category")
    private final String category;
    @SerializedName("Name")
    private final String name;
    @SerializedName("WayPoints")
    private final List<WayPoint> wayPointList;

    public GetPOIsByCategoryResponse(int id, String category, String name, List<WayPoint> wayPointList) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.wayPointList = wayPointList;
    }
}
