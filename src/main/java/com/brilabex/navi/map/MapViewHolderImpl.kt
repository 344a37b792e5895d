/*
 * Keeps a stack of subjects, one for each lifecycle owner created. Each subject is fed by the map
 * observable of that owner's map fragment, and the newest one answers both queries. onCreate
 * pushes and onDestroy pops, so both properties may only be read between an owner's creation and
 * destruction, because last() throws on an empty list.
 */
package com.brilabex.navi.map

import androidx.core.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.utils.extensions.findFragmentByTag
import com.brilabex.sdk.map.MapView
import com.brilabex.sdk.rx.map.RxMapFragment
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapViewHolderImpl @Inject constructor() : DefaultLifecycleObserver, MapViewHolder {

    private val mapViewReadySubject =
        mutableListOf<BehaviorSubject<Pair<MapView, Boolean>>>()

    /**
     * The behavior subject replays the latest pair, so a late subscriber still gets the view, and
     * firstElement completes after one.
     */
    override val mapView: Maybe<MapView>
        get() =
            mapViewReadySubject.last()
                .filter { it.first != null }
                .map { it.first!! }
                .firstElement()

    override val isMapReady: Boolean
        get() =
            mapViewReadySubject.last().value?.second ?: false

    override fun onCreate(owner: LifecycleOwner) {
        mapViewReadySubject.add(BehaviorSubject.create<Pair<MapView, Boolean>>())

        // Without the tagged fragment the new subject is put into error, so mapView fails and
        // isMapReady reads false.
        val fragment = owner.findFragmentByTag("fragment_map_tag") as com.brilabex.sdk.map.MapFragment? ?: run {
            mapViewReadySubject.last()
                .onError(Throwable("No MapFragment present within lifecycle owner"))
            return
        }

        RxMapFragment.from(fragment).mapObservable.subscribe(mapViewReadySubject.last())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapViewReadySubject.removeAt(mapViewReadySubject.lastIndex)
    }
}
