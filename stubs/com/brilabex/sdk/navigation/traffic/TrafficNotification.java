/* Stand-in for the map engine's traffic summary of a route (outside code). */
package com.brilabex.sdk.navigation.traffic;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TrafficNotification {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TrafficLevel.Unknown, TrafficLevel.Low, TrafficLevel.Medium, TrafficLevel.High})
    public @interface TrafficLevel {
        int Unknown = 0;
        int Low = 1;
        int Medium = 2;
        int High = 3;
    }

    @TrafficLevel private final int trafficLevel;
    private final int delayOnRoute;
    @NonNull private final List<TrafficInfo> trafficInfoList;

    public TrafficNotification(@TrafficLevel int trafficLevel, int delayOnRoute, @NonNull List<TrafficInfo> trafficInfoList) {
        this.trafficLevel = trafficLevel;
        this.delayOnRoute = delayOnRoute;
        this.trafficInfoList = new ArrayList<>(trafficInfoList);
    }

    @TrafficLevel
    public int getTrafficLevel() { return trafficLevel; }

    /** Seconds of delay the traffic adds to the route. */
    public int getDelayOnRoute() { return delayOnRoute; }

    @NonNull
    public List<TrafficInfo> getTrafficInfoList() { return trafficInfoList; }
}
