/*
 * The places of one nearby category (opened from NearbyCategoriesFragment): the result list and POI
 * detail of the search screens over the places already found, under a toolbar with the group's
 * title. A place picked with the detail's buttons goes back on the request's code (4 primary, 5
 * secondary, 6 set as start, as PoiDataResultFragment answers), back to the request's screen tag.
 */
package com.brilabex.navi.places

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.databinding.LayoutToolbarPlacesBinding
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.search.BaseResultFragment
import com.brilabex.navi.search.ResultsAdapter
import com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.toCategories
import com.brilabex.navi.utils.toGroupIconDrawableRes
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject

class CategoryGroupResultFragment : BaseResultFragment() {

    @Inject
    lateinit var itemViewModelFactory: MapResultItemViewModel.Factory
    @Inject
    lateinit var multiResultFragmentViewModelFactory: MultiResultFragmentViewModel.Factory
    @Inject
    lateinit var toolbarViewModelFactory: ToolbarViewModel.Factory
    @Inject
    lateinit var poiDetailButtonConfig: PoiDetailButtonConfig

    /**
     * The request is read from the arguments on every access. If it is missing, requireNotNull
     * throws IllegalArgumentException with this message, so the fragment has to be made through
     * newInstance.
     */
    private val request: CategoryGroupRequest
        get() = requireNotNull(arguments?.getParcelable<CategoryGroupRequest>(ARG_CATEGORY_GROUP_REQUEST)) { "CategoryGroupRequest is required." }

    /**
     * This is set in getViewModel and read in setToolbarViewModel. If setToolbarViewModel ran
     * first, the lateinit access would throw.
     */
    private lateinit var toolbarViewModel: ToolbarViewModel

    /**
     * Four view models are built, all scoped to this fragment, each through an anonymous factory
     * because its factory needs arguments. The toolbar gets the title. The bottom sheet and POI
     * detail view models are handed to the multi-result one. Since ViewModelProvider keeps them
     * per class, a recreated fragment gets the existing instances back, and the factories are not
     * called again.
     */
    override fun getViewModel(savedInstanceState: Bundle?): MultiResultFragmentViewModel {
        // The arguments are read once here, so every factory below captures the same request.
        val request = request
        toolbarViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A = toolbarViewModelFactory.create(request.title) as A
        }).get(ToolbarViewModel::class.java)
        val recyclerBottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                recyclerBottomSheetViewModelFactory.create(BrilabexBottomSheetViewModel.Config()) as A
        }).get(BrilabexBottomSheetViewModel::class.java)
        val poiDetailViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                poiDetailViewModelFactory.create(BrilabexPoiDetailViewModel.Config(poiDetailButtonConfig)) as A
        }).get(BrilabexPoiDetailViewModel::class.java)
        // The title goes in as a one-shot Maybe and the places as a single-item Observable. The
        // list shown is fixed to what the request carries. The group's icon resource and its
        // categories are both derived from poiGroup.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                multiResultFragmentViewModelFactory.create(
                    savedInstanceState,
                    recyclerBottomSheetViewModel,
                    poiDetailViewModel,
                    Maybe.just(getString(request.title)),
                    Observable.just(request.poiDataList),
                    isLayoutReady,
                    request.poiGroup.toGroupIconDrawableRes(),
                    null,
                    null,
                    ResultsAdapter(itemViewModelFactory),
                    PoiDataInfoTransformer(),
                    request.poiGroup.toCategories()
                ) as A
        }).get(MultiResultFragmentViewModel::class.java)
    }

    override fun inflateToolbarBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        LayoutToolbarPlacesBinding.inflate(inflater, container, true)

    /**
     * The back arrow of the toolbar pops only this fragment, whatever screen tag the request
     * carries.
     */
    override fun setToolbarViewModel() {
        (toolbarBinding as LayoutToolbarPlacesBinding).toolbarViewModel = toolbarViewModel
        toolbarViewModel.backPressed.observe(viewLifecycleOwner, Observer { BrilabexFragmentManager.popBackStack(parentFragmentManager) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike CategoriesFragment, injection happens after super.onAttach. The injected
        // factories must still be set before getViewModel reads them.
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed. A new view adds them again in its own onViewCreated.
        resultFragmentViewModel.primaryAction().observe(viewLifecycleOwner, Observer { returnResult(FragmentResult(4, it)) })
        resultFragmentViewModel.secondaryAction().observe(viewLifecycleOwner, Observer { returnResult(FragmentResult(5, it)) })
        resultFragmentViewModel.poiDetailViewModel.setAsStart.observe(viewLifecycleOwner, Observer { returnResult(FragmentResult(6, it)) })
    }

    /**
     * Navigation runs first, then the result is published. With a screen tag, the back stack is
     * cleared back to that screen. Without one, only this fragment is popped. The FragmentResult
     * then goes out on the signal of the request's code, so only listeners of that code receive
     * it.
     */
    private fun returnResult(result: FragmentResult<PoiDataInfo>) {
        val request = request
        if (request.resultFragmentTag != null) {
            BrilabexFragmentManager.clearBackStack(parentFragmentManager, request.resultFragmentTag)
        } else {
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
        }
        ActionResultManager.getResultSignalFor<Any>(request.resultFragmentRequestCode).onNext(result)
    }

    /**
     * Closing the POI detail pops this whole screen rather than leaving the result list shown.
     */
    override fun onPoiDetailDismissed() {
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
    }

    /** The places are given; there is no search text to run. */
    override fun onSearchClicked(searchText: String) {}

    /**
     * Clearing the search also pops the screen, because the search text here only mirrors the
     * group's title.
     */
    override fun clearSearch() {
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
    }

    companion object {
        private const val ARG_CATEGORY_GROUP_REQUEST = "ARG_CATEGORY_GROUP_REQUEST"

        /**
         * The request travels in the fragment's arguments, so it is still there after the fragment
         * is recreated; request reads it back from there.
         */
        fun newInstance(request: CategoryGroupRequest): CategoryGroupResultFragment {
            return CategoryGroupResultFragment().apply {
                arguments = bundleOf(ARG_CATEGORY_GROUP_REQUEST to request)
            }
        }
    }
}
