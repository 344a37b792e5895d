/*
 * Adapts MapResultItemViewModel_Factory to the MapResultItemViewModel.Factory interface. Callers
 * pass the runtime arguments, a click listener and coordinates, and get back a view model whose
 * other dependencies the delegate supplies.
 */
package com.brilabex.navi.search.viewmodel.items;

import com.brilabex.navi.poidatainfo.PoiDataInfo;
import com.brilabex.navi.utils.results.OnClickListener;
import com.brilabex.sdk.position.GeoCoordinates;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class MapResultItemViewModel_Factory_Impl implements MapResultItemViewModel.Factory {
    private final MapResultItemViewModel_Factory delegateFactory;

    @Override
    public MapResultItemViewModel create(OnClickListener<PoiDataInfo> onClickListener, GeoCoordinates geoCoordinates) {
        return this.delegateFactory.get(onClickListener, geoCoordinates);
    }

    /**
     * Wraps a single adapter in a Provider, so every get on the returned provider hands back that
     * same adapter object.
     */
    public static Provider<MapResultItemViewModel.Factory> create(MapResultItemViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new MapResultItemViewModel_Factory_Impl(delegateFactory));
    }

    MapResultItemViewModel_Factory_Impl(MapResultItemViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
