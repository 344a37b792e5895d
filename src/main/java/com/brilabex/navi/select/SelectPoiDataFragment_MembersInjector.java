/*
 * Fills the injectable fields of a SelectPoiDataFragment. Five providers are captured at
 * construction, and injectMembers fetches one object from each and hands it to the matching static
 * inject method, which writes it straight into the fragment's field. The assignments run in a
 * fixed order: view model factory, POI detail factory, select-POI factory, search factory, then
 * camera manager. Each provider's get runs just before its own field is written. The static
 * methods can also be called on their own to set a single field without building an injector.
 */
package com.brilabex.navi.select;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SelectPoiDataFragment_MembersInjector implements MembersInjector<SelectPoiDataFragment> {
    /**
     * Each provider is read only inside injectMembers, once per injection.
     */
    private final Provider<CameraManager> cameraManagerProvider;
    private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;
    private final Provider<SelectPoiDataFragmentViewModel.Factory> selectPoiDataFragmentViewModelFactoryProvider;
    private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Parameters come in the same order as create and as the assignments in injectMembers, not in
     * the field declaration order above.
     */
    public SelectPoiDataFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider, Provider<SelectPoiDataFragmentViewModel.Factory> selectPoiDataFragmentViewModelFactoryProvider, Provider<SearchViewModel.Factory> searchViewModelFactoryProvider, Provider<CameraManager> cameraManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
        this.selectPoiDataFragmentViewModelFactoryProvider = selectPoiDataFragmentViewModelFactoryProvider;
        this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
        this.cameraManagerProvider = cameraManagerProvider;
    }

    /**
     * Static entry point that forwards to the constructor with the same argument order.
     */
    public static MembersInjector<SelectPoiDataFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider, Provider<SelectPoiDataFragmentViewModel.Factory> selectPoiDataFragmentViewModelFactoryProvider, Provider<SearchViewModel.Factory> searchViewModelFactoryProvider, Provider<CameraManager> cameraManagerProvider) {
        return new SelectPoiDataFragment_MembersInjector(viewModelFactoryProvider, poiDetailViewModelFactoryProvider, selectPoiDataFragmentViewModelFactoryProvider, searchViewModelFactoryProvider, cameraManagerProvider);
    }

    @Override
    public void injectMembers(SelectPoiDataFragment selectPoiDataFragment) {
        injectViewModelFactory(selectPoiDataFragment, this.viewModelFactoryProvider.get());
        injectPoiDetailViewModelFactory(selectPoiDataFragment, this.poiDetailViewModelFactoryProvider.get());
        injectSelectPoiDataFragmentViewModelFactory(selectPoiDataFragment, this.selectPoiDataFragmentViewModelFactoryProvider.get());
        injectSearchViewModelFactory(selectPoiDataFragment, this.searchViewModelFactoryProvider.get());
        injectCameraManager(selectPoiDataFragment, this.cameraManagerProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be visible from this package. No null check is
     * made on the value passed in.
     */
    @InjectedFieldSignature("com.brilabex.navi.select.SelectPoiDataFragment.cameraManager")
    public static void injectCameraManager(SelectPoiDataFragment selectPoiDataFragment, CameraManager cameraManager) {
        selectPoiDataFragment.cameraManager = cameraManager;
    }

    @InjectedFieldSignature("com.brilabex.navi.select.SelectPoiDataFragment.poiDetailViewModelFactory")
    public static void injectPoiDetailViewModelFactory(SelectPoiDataFragment selectPoiDataFragment, BrilabexPoiDetailViewModel.Factory factory) {
        selectPoiDataFragment.poiDetailViewModelFactory = factory;
    }

    @InjectedFieldSignature("com.brilabex.navi.select.SelectPoiDataFragment.searchViewModelFactory")
    public static void injectSearchViewModelFactory(SelectPoiDataFragment selectPoiDataFragment, SearchViewModel.Factory factory) {
        selectPoiDataFragment.searchViewModelFactory = factory;
    }

    @InjectedFieldSignature("com.brilabex.navi.select.SelectPoiDataFragment.selectPoiDataFragmentViewModelFactory")
    public static void injectSelectPoiDataFragmentViewModelFactory(SelectPoiDataFragment selectPoiDataFragment, SelectPoiDataFragmentViewModel.Factory factory) {
        selectPoiDataFragment.selectPoiDataFragmentViewModelFactory = factory;
    }

    @InjectedFieldSignature("com.brilabex.navi.select.SelectPoiDataFragment.viewModelFactory")
    public static void injectViewModelFactory(SelectPoiDataFragment selectPoiDataFragment, ViewModelFactory viewModelFactory) {
        selectPoiDataFragment.viewModelFactory = viewModelFactory;
    }
}
