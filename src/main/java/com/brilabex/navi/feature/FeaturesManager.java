/*
 * Which features the user may use now: each depends on the app licence (premium or basic) and on the
 * user's setting for it. The observe methods emit the current answer first and then every change.
 */
package com.brilabex.navi.feature;

import io.reactivex.Observable;

public interface FeaturesManager {

    boolean isTrafficAllowed();

    Observable<Boolean> observeTrafficAllowed();

    boolean isSpeedLimitAllowed();

    Observable<Boolean> observeSpeedLimitAllowed();

    boolean isSpeedcamsAllowed();

    Observable<Boolean> observeSpeedCamsAllowed();

    boolean isLaneAssistAllowed();

    Observable<Boolean> observeLaneAssistAllowed();

    boolean isJunctionViewAllowed();

    Observable<Boolean> observeJunctionViewAllowed();

    boolean isCurrentStreetAllowed();

    Observable<Boolean> observeCurrentStreetAllowed();

    boolean isShareGpxAllowed();

    /** The sounds state to use: the user's setting. */
    int getSoundsState();
}
