/*
 * Hosts the track planner screen: it builds three view models, binds them to the layout, and turns
 * their events into navigation, search, sharing and result delivery. The bottom sheet and content
 * view models are created first because the main view model's factory takes both. Once the view
 * exists, measured heights of the toolbar, sheet header, handle and button container are combined
 * into layout data for the bottom sheet and for the main view model. All view-bound subscriptions
 * and the back-press listener are released in onDestroyView.
 */
package com.brilabex.navi.trackplanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentTrackPlannerBinding
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.multiday.BottomSheetViewDataFunction
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.trackplanner.viewmodel.SearchTrackPoint
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerFragmentViewModel
import com.brilabex.navi.utils.extensions.shareGpxFile
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TrackPlannerFragment : Fragment() {

    private lateinit var binding: FragmentTrackPlannerBinding

    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: TrackPlannerFragmentViewModel.Factory

    @Inject
    lateinit var bottomSheetViewModelFactory: BrilabexBottomSheetViewModel.Factory

    @Inject
    lateinit var bottomSheetContentViewModelFactory: TrackPlannerBottomSheetContentViewModel.Factory

    @Inject
    lateinit var bottomSheetModel: RoutePlannerBottomSheetModel

    @Inject
    lateinit var backPressedManager: BackPressedManager

    private lateinit var viewModel: TrackPlannerFragmentViewModel

    private lateinit var bottomSheetViewModel: BrilabexBottomSheetViewModel

    private lateinit var bottomSheetContentViewModel: TrackPlannerBottomSheetContentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The anonymous factory is only called when this fragment has no stored instance, so a
        // recreated fragment gets the retained view model and the config is not applied again.
        bottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return bottomSheetViewModelFactory.create(BrilabexBottomSheetViewModel.Config(4, true, false)) as T
            }

        }).get(BrilabexBottomSheetViewModel::class.java)
        // Registering as a lifecycle observer lets the view model react to this fragment's
        // lifecycle events without further calls from here.
        lifecycle.addObserver(bottomSheetViewModel)

        bottomSheetContentViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return bottomSheetContentViewModelFactory.create(bottomSheetModel) as T
                }

            }).get(TrackPlannerBottomSheetContentViewModel::class.java)

        // Nullable: if the arguments or this key are absent, null is passed straight to the view
        // model factory.
        val request =
            arguments?.getParcelable<TrackPlannerRequest>(ARG_REQUEST)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(
                    request,
                    bottomSheetViewModel,
                    bottomSheetModel,
                    bottomSheetContentViewModel
                ) as T
            }

        }).get(TrackPlannerFragmentViewModel::class.java)
        // Added after the bottom sheet observer, so on each lifecycle event the bottom sheet model
        // is notified before the main view model.
        lifecycle.addObserver(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected factory is set before onCreate
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackPlannerBinding.inflate(inflater, container, false)
        // Using the view's lifecycle owner stops data-binding updates when the view is destroyed,
        // even while the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() rather than dispose() keeps the container usable, so onViewCreated can add new
        // subscriptions after the view is recreated.
        compositeDisposable.clear()
        bottomSheetViewModel.clearViewData()

        // Matches the registration in onViewCreated, so back presses reach the view model only
        // while a view exists.
        backPressedManager.unregisterBackPressedListener(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.bottomSheetViewModel = bottomSheetViewModel
        binding.bottomSheetContentViewModel = bottomSheetContentViewModel

        backPressedManager.registerBackPressedListener(viewModel)
        // The screen is popped first, then the result is emitted on the signal keyed by the
        // request code that newInstance stored.
        viewModel.driveAction.observe(
            viewLifecycleOwner,
            { result ->
                BrilabexFragmentManager.popBackStack(parentFragmentManager)
                ActionResultManager.getResultSignalFor<Int>(requireArguments().getInt(
                    ARG_REQUEST_CODE
                ))
                    .onNext(result)
            })

        viewModel.closeTrackPlannerScreen.observe(viewLifecycleOwner) {
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
        }

        viewModel.addPoint.observe(viewLifecycleOwner) { request ->
            openSearch(request)
        }

        viewModel.shareRoute.observe(viewLifecycleOwner) { file ->
            requireContext().shareGpxFile(file)
        }

        val inflatedHeightObservable =
            binding.routePlannerBottomSheetContent.header.observeHeight().distinctUntilChanged()

        // Toolbar bottom edge including its bottom margin, minus the ornament bar height
        val toolbarHeightObservable =
            binding.trackPlannerToolbar.observeHeight()
                .map {
                    // The toolbar's bottom edge plus its bottom margin, less the ornament bar
                    // height; for example bottom 200, margin 16 and ornament bar 24 give 192.
                    binding.trackPlannerToolbar.bottom + (binding.trackPlannerToolbar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin - resources.getDimensionPixelSize(
                        R.dimen.ornamentBarHeight
                    )
                }.share()

        // cache() replays the last height to the second subscriber, so both combined streams get a
        // value even if the container emitted before they subscribed.
        val bottomButtonContainerHeightObservable =
            binding.routePlannerBottomSheetButtonContainer.observeHeight().cache()


        // combineLatest emits only once every source has emitted. Filtering out zero header
        // heights holds back output until the header is laid out. The peek height is header +
        // ornament bar + handle, for example 300 + 24 + 20 = 344.
        compositeDisposable += Observable.combineLatest(
            view.observeHeight(),
            Observable.combineLatest(
                inflatedHeightObservable.filter { it > 0 },
                Observable.just(resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)),
                binding.trackPlannerBottomSheetHandle.observeHeight(),
                {
                        inflatedHeight, ornamentsHeight, handleHeight ->
                    inflatedHeight + ornamentsHeight + handleHeight
                }
            ),
            view.observeHeight(),
            toolbarHeightObservable,
            bottomButtonContainerHeightObservable,
            BottomSheetViewDataFunction()
        ).subscribe(bottomSheetViewModel::updateViewData)

        // Feeds the main view model a second layout stream built from the same toolbar, header and
        // button heights, with fixed zeros and the landscape toolbar width as extra inputs.
        compositeDisposable += Observable.combineLatest(
            toolbarHeightObservable,
            Observable.just(0),
            Observable.combineLatest(
                inflatedHeightObservable.filter { it > 0 },
                Observable.just(resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)),
                binding.trackPlannerBottomSheetHandle.observeHeight(),
                bottomButtonContainerHeightObservable,
                {
                        // Header plus ornament bar, minus handle and button container; for example
                        // 300 + 24 - (20 + 60) = 244.
                        inflatedHeight, ornamentsHeight, handleHeight, buttonContainerHeight ->
                    inflatedHeight + ornamentsHeight - (handleHeight + buttonContainerHeight)
                }
            ),
            Observable.just(0),
            Observable.just(resources.getDimensionPixelSize(R.dimen.toolbarWidthLandscapeWithMargin)),
            TrackPlannerViewDataCombiner()
        ).subscribe(viewModel::setViewData)
    }

    /**
     * Opens search to pick a track point, starting from the request's coordinates and config.
     */
    private fun openSearch(searchRequest: SearchTrackPoint) {

        val args = SearchFragment.newInstance(
            SearchRequest.AddTrackPoint(
                8020,
                searchRequest.searchCoordinates,
                null,
                searchRequest.config
            )
        )

        // replace() with addToBackStack() means pressing back brings this planner back from the
        // search screen.
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            args,
            "full_text_search_tag",
            Container.FRAGMENT_CONTAINER
        )
            .addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    companion object {

        /**
         * Bundle key read in onCreate for the optional planner request.
         */
        private const val ARG_REQUEST = "request"
        /**
         * Bundle key for the int that selects which ActionResultManager signal receives the drive
         * result.
         */
        private const val ARG_REQUEST_CODE = "request_code"

        /**
         * Always sets an arguments bundle, so requireArguments() in the drive-result handler does
         * not throw for fragments created here.
         */
        fun newInstance(requestCode: Int) = TrackPlannerFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_REQUEST_CODE, requestCode)
            }
        }
    }

}
