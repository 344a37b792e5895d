/*
 * Shows one given PoiData as a single-item result on the map, with a POI detail bottom sheet, and
 * sends the user's choice to whoever waits on a request code. newInstance packs the POI, marker
 * icon, marker color and request code into the arguments. getViewModel reads them to build a
 * MultiResultFragmentViewModel, plus a bottom sheet view model and a POI detail view model, all
 * stored on this fragment. onViewCreated observes the view model's actions, and every outcome ends
 * in returnResult, which pops this fragment and then emits a FragmentResult.
 */
package com.brilabex.navi.favorites.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.search.BaseResultFragment
import com.brilabex.navi.search.ResultsAdapter
import com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.bitmapfactory.PinWithIconBitmapFactory
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject

class PoiDataResultFragment : BaseResultFragment() {

    companion object {

        private const val ARG_POI_DATA = "ARG_POI_DATA"
        private const val ARG_MARKER_ICON = "ARG_MARKER_ICON"
        private const val ARG_MARKER_COLOR = "ARG_MARKER_COLOR"
        private const val ARG_REQUEST_CODE = "ARG_REQUEST_CODE"

        /**
         * All four values are read later: a missing color or POI makes getViewModel throw
         * IllegalArgumentException, and returnResult uses the request code to pick which signal
         * receives the result.
         */
        fun newInstance(poiData: PoiData, @DrawableRes markerIcon: Int, markerColor: ColorInfo, requestCode: Int): PoiDataResultFragment {
            return PoiDataResultFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putParcelable(ARG_POI_DATA, poiData)
                            putInt(ARG_MARKER_ICON, markerIcon)
                            putParcelable(ARG_MARKER_COLOR, markerColor)
                            putInt(ARG_REQUEST_CODE, requestCode)
                        }
                    }
        }
    }

    @Inject
    lateinit var multiResultFragmentViewModelFactory: MultiResultFragmentViewModel.Factory
    @Inject
    lateinit var poiDetailButtonConfig: PoiDetailButtonConfig

    override fun getViewModel(savedInstanceState: Bundle?): MultiResultFragmentViewModel {
        // The factory runs only when this fragment's store holds no MultiResultFragmentViewModel
        // yet, so the arguments are read and the nested view models are built once for that view
        // model's lifetime.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val markerColor = arguments?.getParcelable<ColorInfo>(ARG_MARKER_COLOR)
                        ?: throw IllegalArgumentException("Argument ARG_MARKER_COLOR is missing.")
                // Bundle.getInt returns 0 for an absent key, so this throw is reached only when
                // arguments itself is null.
                val markerIcon = arguments?.getInt(ARG_MARKER_ICON)
                        ?: throw IllegalArgumentException("Argument ARG_MARKER_ICON is missing.")

                // Both nested providers use this fragment as store owner, so their configs are
                // built only on the first get, and the same instances are handed to the
                // multi-result view model.
                val recyclerVMProvider = ViewModelProvider(this@PoiDataResultFragment, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        val config = BrilabexBottomSheetViewModel.Config()
                        return recyclerBottomSheetViewModelFactory.create(config) as T
                    }
                })
                val recyclerViewModel = recyclerVMProvider.get(BrilabexBottomSheetViewModel::class.java)
                val sheetVMProvider = ViewModelProvider(this@PoiDataResultFragment, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        val config = BrilabexPoiDetailViewModel.Config(poiDetailButtonConfig)
                        return poiDetailViewModelFactory.create(config) as T
                    }
                })
                val sheetViewModel = sheetVMProvider.get(BrilabexPoiDetailViewModel::class.java)
                val poiData = arguments?.getParcelable<PoiData>(ARG_POI_DATA) ?: throw IllegalArgumentException("Argument ARG_POI_DATA is missing.")
                // The results come from Observable.just, so exactly one list is emitted, holding
                // only the passed POI. The pin bitmap uses the marker color with ColorInfo.PRIMARY
                // and the marker icon.
                return multiResultFragmentViewModelFactory.create(
                        savedInstanceState,
                        recyclerViewModel,
                        sheetViewModel,
                        Maybe.empty(),
                        Observable.just(listOf(poiData)),
                        isLayoutReady,
                        markerIcon,
                        markerColor,
                        PinWithIconBitmapFactory(markerColor, ColorInfo.PRIMARY, markerIcon),
                        ResultsAdapter(mapResultItemViewModelFactory),
                        PoiDataInfoTransformer(),
                        listOf()
                ) as T
            }
        }).get(MultiResultFragmentViewModel::class.java)
    }

    /**
     * Result code 4 with PoiDataInfo.EMPTY is also what clearSearch sends. The primary button
     * sends the same code with real data, so a receiver can tell them apart only by the payload.
     */
    override fun onPoiDetailDismissed() {
        returnResult(FragmentResult(4, PoiDataInfo.EMPTY))
    }

    /**
     * Search text is ignored, because only the single preset POI is shown.
     */
    override fun onSearchClicked(searchText: String) {
    }

    override fun clearSearch() {
        returnResult(FragmentResult(4, PoiDataInfo.EMPTY))
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed with the view and added again
     * on the next onViewCreated without piling up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resultFragmentViewModel.primaryAction().observe(viewLifecycleOwner, Observer { poiDataInfo ->
            onMainButtonClicked(poiDataInfo)
        })

        resultFragmentViewModel.secondaryAction().observe(viewLifecycleOwner, Observer { poiDataInfo ->
            onSecondaryButtonClicked(poiDataInfo)
        })

        resultFragmentViewModel.poiDetailViewModel.setAsStart.observe(viewLifecycleOwner, Observer { poiDataInfo ->
            onAssignAsStartButtonClicked(poiDataInfo)
        })
    }

    /**
     * Result codes: 6 for set as start, 4 for the primary button and 5 for the secondary button.
     */
    private fun onAssignAsStartButtonClicked(poiDataInfo: PoiDataInfo) {
        returnResult(FragmentResult(6, poiDataInfo))
    }

    private fun onMainButtonClicked(poiDataInfo: PoiDataInfo) {
        returnResult(FragmentResult(4, poiDataInfo))
    }

    private fun onSecondaryButtonClicked(poiDataInfo: PoiDataInfo) {
        returnResult(FragmentResult(5, poiDataInfo))
    }

    /**
     * The fragment is popped before the result is emitted. If arguments is null, it is still
     * popped but nothing is emitted. An absent request code reads as 0 and emits on signal 0.
     */
    private fun <T> returnResult(result: FragmentResult<out T>) {
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
        arguments?.getInt(ARG_REQUEST_CODE)?.let { requestCode ->
            ActionResultManager.getResultSignalFor<Any>(requestCode).onNext(result)
        }
    }

    /**
     * Injection runs before super.onAttach, so the injected factories are set before any
     * base-class lifecycle work can use them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
