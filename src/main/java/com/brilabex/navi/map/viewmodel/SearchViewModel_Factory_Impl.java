/*
 * Adapts SearchViewModel.Factory onto SearchViewModel_Factory. Callers pass a text stream, a hint
 * and a menu at runtime, and the delegate adds the injected dependencies and builds the view
 * model.
 */
package com.brilabex.navi.map.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import io.reactivex.Observable;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchViewModel_Factory_Impl implements SearchViewModel.Factory {
    private final SearchViewModel_Factory delegateFactory;

    SearchViewModel_Factory_Impl(SearchViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Forwards the three runtime arguments to the delegate unchanged and in the same order.
     */
    @Override
    public SearchViewModel create(Observable<String> text, final int hint,
                                  final int menu) {
        return delegateFactory.get(text, hint, menu);
    }

    /**
     * Wraps one adapter in an InstanceFactory, so the returned Provider hands back that same
     * Factory object on every get.
     */
    public static Provider<SearchViewModel.Factory> create(
            SearchViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new SearchViewModel_Factory_Impl(delegateFactory));
    }
}
