/*
 * Requests and events a dashboard sends to the navigation app through a Navable.
 */
package com.veldanix.mob.services.etbt;

import com.veldanix.mob.services.etbt.msg.UpOrDown;

public interface NavableListener {
    void onAdjustGuidanceVolumeRequest(Navable navable, UpOrDown upOrDown);

    void onGetPOIsByCategoryRequest(Navable navable, String requestedCategory);

    void onServiceMsg(Navable navable, String msg);

    void onServiceOffline(Navable navable);

    void onServiceOnline(Navable navable);

    void onSkipWayPointRequest(Navable navable, String wayPointId);

    void onStartGuidanceRequest(Navable navable, String routePlanId);

    void onStopGuidanceRequest(Navable navable);
}
