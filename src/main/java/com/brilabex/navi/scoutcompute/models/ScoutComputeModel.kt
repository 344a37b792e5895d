/*
 * Shared singleton state for scout route computation that exposes finished scout better-route
 * events and broadcasts changes to the scout compute view mode.
 */
package com.brilabex.navi.scoutcompute.models

import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScoutComputeModel @Inject constructor(
        navigationManager: RxNavigationManager
) {
    /**
     * share() lets all subscribers use one upstream subscription; only finished scout routes that
     * have a new route get through.
     */
    private val betterRouteObservable = navigationManager.betterRoute
            .filter { it.isScoutRoute && it.isComputationFinished && it.newRoute != null }
            .share()

    /**
     * PublishSubject does not replay, so late subscribers miss earlier mode values.
     */
    private val scoutViewModeSubject = PublishSubject.create<Boolean>()

    var disposable: Disposable? = null

    var isInScoutComputeViewMode: Boolean = false
        set(value) {
            field = value
            // Emits on every assignment, even when the value is unchanged.
            scoutViewModeSubject.onNext(field)
        }

    fun observeBetterRoute(): Observable<BetterRouteInfo> = betterRouteObservable

    fun observeScoutViewMode(): Observable<Boolean> = scoutViewModeSubject
}
