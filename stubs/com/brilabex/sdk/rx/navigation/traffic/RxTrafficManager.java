/* Stand-in for the map engine's Rx traffic manager (outside code): whether traffic is used. */
package com.brilabex.sdk.rx.navigation.traffic;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxTrafficManager {
    private final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(false);

    public void setTrafficEnabled(boolean trafficEnabled) {
        enabled.onNext(trafficEnabled);
    }

    public boolean isTrafficEnabled() {
        return Boolean.TRUE.equals(enabled.getValue());
    }

    public Observable<Boolean> observeTrafficEnabled() {
        return enabled.distinctUntilChanged();
    }
}
