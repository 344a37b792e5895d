/*
 * Extension that wraps this MapGesture in a MapScaleObservable, giving its scale events as an
 * Observable.
 */
@file:JvmName("MapScaleObservableKt")

package com.brilabex.navi.gesture

import io.reactivex.Observable

fun MapGesture.scales() : Observable<ScaleEvent> =
        MapScaleObservable(this)
