/*
 * Adapts SelectPoiDataFragmentViewModel_Factory to the SelectPoiDataFragmentViewModel.Factory
 * interface. Callers pass a Bundle, a BrilabexPoiDetailViewModel and a SelectPoiDataRequest at
 * runtime, and the delegate adds the injected dependencies when it builds the view model.
 */
package com.brilabex.navi.select.viewmodels;

import android.os.Bundle;

import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.select.SelectPoiDataRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectPoiDataFragmentViewModel_Factory_Impl implements SelectPoiDataFragmentViewModel.Factory {
    private final SelectPoiDataFragmentViewModel_Factory delegateFactory;

    @Override
    public SelectPoiDataFragmentViewModel create(Bundle bundle, BrilabexPoiDetailViewModel brilabexPoiDetailViewModel, SelectPoiDataRequest selectPoiDataRequest) {
        // The three arguments are forwarded unchanged and in the same order.
        return this.delegateFactory.get(bundle, brilabexPoiDetailViewModel, selectPoiDataRequest);
    }

    /**
     * Wraps a single adapter in a Provider that returns that same instance on every get.
     */
    public static Provider<SelectPoiDataFragmentViewModel.Factory> create(SelectPoiDataFragmentViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new SelectPoiDataFragmentViewModel_Factory_Impl(delegateFactory));
    }

    SelectPoiDataFragmentViewModel_Factory_Impl(SelectPoiDataFragmentViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
