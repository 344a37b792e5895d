/*
 * Builds MyPositionViewModel instances for dependency injection. get pulls a CurrentPositionModel
 * and an RxReverseGeocoder from their providers and passes both to the constructor through
 * newInstance. The providers are stored at construction, so the dependencies are resolved only
 * when get is called, not when the factory is created.
 */
package com.brilabex.navi.search.viewmodel.items;

import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.sdk.rx.search.RxReverseGeocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyPositionViewModel_Factory implements Factory<MyPositionViewModel> {
    private final Provider<CurrentPositionModel> currentPositionModelProvider;
    private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

    @Override
    public MyPositionViewModel get() {
        // Both providers are queried on every call; whether they return shared or fresh objects
        // depends on how those bindings are scoped.
        return newInstance(this.currentPositionModelProvider.get(), this.rxReverseGeocoderProvider.get());
    }

    public MyPositionViewModel_Factory(Provider<CurrentPositionModel> currentPositionModelProvider, Provider<RxReverseGeocoder> rxReverseGeocoderProvider) {
        this.currentPositionModelProvider = currentPositionModelProvider;
        this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
    }

    public static MyPositionViewModel_Factory create(Provider<CurrentPositionModel> currentPositionModelProvider, Provider<RxReverseGeocoder> rxReverseGeocoderProvider) {
        return new MyPositionViewModel_Factory(currentPositionModelProvider, rxReverseGeocoderProvider);
    }

    public static MyPositionViewModel newInstance(CurrentPositionModel currentPositionModel, RxReverseGeocoder rxReverseGeocoder) {
        return new MyPositionViewModel(currentPositionModel, rxReverseGeocoder);
    }
}
