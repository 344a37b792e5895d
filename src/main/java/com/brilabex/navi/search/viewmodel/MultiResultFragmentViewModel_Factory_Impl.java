/*
 * Implements MultiResultFragmentViewModel.Factory by forwarding each runtime argument to a
 * MultiResultFragmentViewModel_Factory, which builds the view model from those values together
 * with whatever it injects itself. The static create wraps one adapter in an InstanceFactory, so
 * Dagger can hand it out as a Provider of the interface.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;

import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiData;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.ResultsAdapter;
import com.brilabex.navi.utils.ColorInfo;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.sdk.map.object.BitmapFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiResultFragmentViewModel_Factory_Impl implements MultiResultFragmentViewModel.Factory {
  // Held for the adapter's whole lifetime; every view model is built through it.
  private final MultiResultFragmentViewModel_Factory delegateFactory;

  MultiResultFragmentViewModel_Factory_Impl(
      MultiResultFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MultiResultFragmentViewModel create(Bundle savedInstanceState,
      BrilabexBottomSheetViewModel recyclerBottomSheetViewModel,
      BrilabexPoiDetailViewModel poiDetailViewModel, Maybe<String> searchText,
      Observable<List<PoiData>> results, Completable layoutReady, int mapMarkerIcon,
      ColorInfo mapMarkerColor, BitmapFactory mapPinFactory, ResultsAdapter resultsAdapter,
      PoiDataInfoTransformer listPoiDataInfoTransformer, List<String> poiCategories) {
    // Arguments are passed in the same order they are declared. A parameter added, removed or
    // reordered in the interface needs the matching change in the delegate's get signature.
    // Otherwise the call stops compiling or, where neighbouring parameters share a type, values
    // are swapped without any error.
    return delegateFactory.get(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, searchText, results, layoutReady, mapMarkerIcon, mapMarkerColor, mapPinFactory, resultsAdapter, listPoiDataInfoTransformer, poiCategories);
  }

  public static Provider<MultiResultFragmentViewModel.Factory> create(
      MultiResultFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MultiResultFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
