/*
 * Simulates the navigation app side of the turn-by-turn service for a shell. It answers requests
 * arriving from a Navable with canned data from Constants and drives a GuidanceFake, which reports
 * progress back through listener callbacks. The shared state is the volume, the route plan list
 * and the fake-guidance flag; getters read it, and both service callbacks and shell commands
 * change it. Guidance can be started by a service request, whose progress returns to the Navable
 * as TBT responses, or by the shell, whose progress goes only to the shell log.
 */
package com.veldanix.mob.services.etbt.shell;

import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.mob.services.etbt.Constants;
import com.veldanix.mob.services.etbt.Navable;
import com.veldanix.mob.services.etbt.NavableListener;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.msg.TbtResponse;
import com.veldanix.mob.services.etbt.msg.UpOrDown;
import com.veldanix.mob.services.etbt.shell.cmd.navua.guidance.GuidanceFake;
import com.veldanix.mob.services.etbt.shell.cmd.navua.guidance.GuidanceFakeListener;
import com.veldanix.mob.services.etbt.shell.cmd.navua.guidance.NoGuidanceRunningException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class ETbtNavApp implements NavableListener {

    private final Kshell kshell;
    /**
     * This is a mutable copy of the preset plans, so changes made through getRoutePlans leave the
     * constant untouched. Each guidance start copies the list again, so later edits do not reach a
     * guidance that is already running.
     */
    private List<RoutePlanDescriptor> routePlans = new ArrayList<>(Constants.RANDOM_SET_ROUTE_PLANS);
    /**
     * Arrays.asList returns a fixed-size list backed by the array, so callers of getPoiCategories
     * cannot add or remove categories.
     */
    private final List<String> poiCategories = Arrays.asList(Constants.getPoiCategories());

    /**
     * When false, service start requests are ignored and GPS changes go straight to the Navable
     * instead of through the fake guidance.
     */
    private boolean shallGudanceFake = true;
    /**
     * Volume on a 0..100 scale, starting at the midpoint.
     */
    private int volume = 50;
    private GuidanceFake guidanceFake = new GuidanceFake();

    public ETbtNavApp(Kshell kshell) {
        this.kshell = kshell;
    }

    /**
     * Output appears only while the shell is in verbose mode.
     */
    private void print(String msg) {
        if (this.kshell.isVerbose())
            this.kshell.log("[eTBT NAV] " + msg);
    }

    public List<String> getPoiCategories() {
        return poiCategories;
    }

    public List<RoutePlanDescriptor> getRoutePlans() {
        return routePlans;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isShallGudanceFake() {
        return shallGudanceFake;
    }

    @Override
    public void onAdjustGuidanceVolumeRequest(@NotNull final Navable navable, UpOrDown requestedVolume) {
        switch (requestedVolume) {
            case UP: {
                // Each step is 100/15 rounded, so an up step from 50 gives round(56.67) = 57. The
                // bound is tested before stepping, and once the volume reaches 100 the request
                // causes no change and no notification.
                if (this.volume < 100) {
                    this.volume = (int) Math.min(100, Math.round(this.volume + (100.0 / 15.0)));
                    print("Increase guidance volume request received, new volume: " + this.volume);
                    navable.navigationVolumeChanged(this.volume);
                }
            }
            break;
            case DOWN: {
                if (this.volume > 0) {
                    // A down step from 50 gives round(43.33) = 43; at 0 the request is ignored
                    // without a notification.
                    this.volume = (int) Math.max(0, Math.round(this.volume - (100.0 / 15.0)));
                    print("Decrease guidance volume request received, new volume: " + this.volume);
                    navable.navigationVolumeChanged(this.volume);
                }
            }
            break;
        }
    }

    @Override
    public void onGetPOIsByCategoryRequest(@NotNull final Navable navable, @NotNull final String requestedCategory) {
        final List<WayPoint> pois = Constants.getPOIsByCategory(requestedCategory);

        // A null list means the category is unknown, and the caller gets an immediate 404. A known
        // category first gets an interim 100 reply with an empty list, then the real answer one
        // second later.
        if (pois != null) {
            navable.sendGetPOIsResponse(100, "Searching POIs for of category '" + requestedCategory + "'", requestedCategory, new ArrayList<WayPoint>());
            // Each request creates its own Timer, whose background thread delivers the delayed
            // response. A category with no entries answers 404 rather than 200 with an empty list.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (pois.size() == 0) {
                        navable.sendGetPOIsResponse(404, "No Points of Interest for category '" + requestedCategory + "' found", requestedCategory, new ArrayList<>());
                    } else {
                        navable.sendGetPOIsResponse(200, "OK", requestedCategory, pois);
                    }
                }
            }, 1000);
        } else {
            navable.sendGetPOIsResponse(404, "Category does not exist", requestedCategory, new ArrayList<WayPoint>());
        }
    }


    @Override
    public void onServiceMsg(@NotNull Navable navable, String msg) {
        print(msg);
    }

    @Override
    public void onServiceOffline(@NotNull Navable navable) {
        print("services offline");
    }

    @Override
    public void onServiceOnline(@NotNull Navable navable) {
        print("services online");
    }

    @Override
    public void onSkipWayPointRequest(final @NotNull Navable navable, @NotNull String wpoiID) {
        print("Skip way point request received for wp id: " + wpoiID);

        // The outcome of the skip arrives asynchronously through the listener and is forwarded
        // unchanged as a TBT response.
        this.guidanceFake.skipWaypoint(wpoiID, new GuidanceFakeListener() {
            @Override
            public void progress(int status, @NotNull String reason) {
                navable.sendTbtResponse(status, reason);
            }
        });
    }

    @Override
    public void onStartGuidanceRequest(final @NotNull Navable navable, @NotNull final String rpdID) {
        print("Start Guidance request received for route id: " + rpdID);

        // With fake guidance disabled, the request is only logged and no response is sent.
        if (this.shallGudanceFake == false)
            return;

        // The guidance receives a copy of the route plans taken at this moment, together with all
        // POIs from Constants.
        this.guidanceFake.start(navable, new ArrayList<RoutePlanDescriptor>(this.routePlans), Constants.getAllPOIs(), rpdID, new GuidanceFakeListener() {
            @Override
            public void progress(int status, @NotNull String reason) {
                // 429: restart the fake guidance instead of forwarding the response
                if (status == 429) {
                    // If nothing is running, the stop throws and the exception is ignored. The
                    // restart uses a listener that forwards every status, including a second 429,
                    // so one service request causes at most one restart.
                    try {
                        guidanceFake.stop();
                    } catch (NoGuidanceRunningException e) {
                        // NOP
                    }
                    guidanceFake.start(navable, new ArrayList<RoutePlanDescriptor>(routePlans), Constants.getAllPOIs(), rpdID, new GuidanceFakeListener() {
                        @Override
                        public void progress(int status, @NotNull String reason) {
                            navable.sendTbtResponse(status, reason);
                        }
                    });
                } else {
                    navable.sendTbtResponse(status, reason);
                }
            }
        });
    }

    @Override
    public void onStopGuidanceRequest(final @NotNull Navable navable) {
        print("Stop Guidance request received");
        // A 200 reply is sent only if guidance was running; otherwise the exception is swallowed
        // and the Navable gets no response at all.
        try {
            this.guidanceFake.stop();
            navable.sendTbtResponse(200, "Guidance stopped");
        } catch (NoGuidanceRunningException e) {
            // NOP
        }
    }

    public void setGpsSignalAvailability(@NotNull Navable navable, final boolean available) {
        // With the fake active, the GPS state goes to the fake guidance; otherwise the Navable is
        // told directly.
        if (this.shallGudanceFake)
            this.guidanceFake.setGpsSignalAvailability(available);
        else {
            if (available)
                navable.gpsSignalAvailable();
            else
                navable.gpsSignalLost();
        }
    }

    public void setShallGudanceFake(boolean shallGudanceFake) {
        this.shallGudanceFake = shallGudanceFake;
    }

    /**
     * Clamps the value to 0..100, so 150 becomes 100 and -5 becomes 0. It always notifies the
     * Navable, even when the value is unchanged.
     */
    public void setVolume(@NotNull Navable navable, int v) {
        if (v > 100)
            this.volume = 100;
        else if (v < 0)
            this.volume = 0;
        else
            this.volume = v;

        navable.navigationVolumeChanged(this.volume);
    }

    public void startGuidanceByKshell(@NotNull Navable navable, @NotNull final String rpdID) {
        // Starts guidance regardless of the fake-guidance flag. Progress is written to the shell,
        // with errors (as judged by TbtResponse.isError) going to the error log, and this listener
        // never calls sendTbtResponse.
        this.guidanceFake.start(navable, new ArrayList<RoutePlanDescriptor>(this.routePlans), Constants.getAllPOIs(), rpdID, new GuidanceFakeListener() {
            @Override
            public void progress(int status, @NotNull String reason) {
                if (new TbtResponse(status, reason).isError()) {
                    kshell.logErr(reason + " (" + status + ")");
                } else {
                    kshell.log(reason + " (" + status + ")");
                }
            }
        });
    }

    public void stopGuidanceByKshell() {
        // When no guidance is running, the error is written to the shell's error log instead of
        // being silently ignored as the service-side stop does.
        try {
            this.guidanceFake.stop();
            this.kshell.log("Guidance stopped");
        } catch (NoGuidanceRunningException e) {
            this.kshell.logErr(e.getMessage());
        }
    }

}
