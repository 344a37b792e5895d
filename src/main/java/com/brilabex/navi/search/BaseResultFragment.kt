/*
 * Hosts a search-results screen with a bottom-sheet result list, a POI detail panel, a search
 * toolbar and a compass. Subclasses decide what searching, clearing and POI dismissal do. onCreate
 * builds the view models once per fragment instance and ties them to the fragment lifecycle.
 * onCreateView inflates the layout, and onViewCreated routes view-model events to fragment actions
 * and binds the view models into the layout, scoped to the view lifecycle. Per-view subscriptions
 * and the back-press registration are undone in onDestroyView, so they never outlive the view.
 */
package com.brilabex.navi.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.compass.viewmodel.CompassViewModel
import com.brilabex.navi.databinding.FragmentResultBinding
import com.brilabex.navi.databinding.LayoutToolbarSearchBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.viewmodel.SearchViewModel
import com.brilabex.navi.multiday.BottomSheetViewDataFunction
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.poidetail.viewmodel.bindToCustomView
import com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel
import com.brilabex.navi.utils.canScrollUp
import com.brilabex.navi.utils.extensions.shareLocation
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.rx.SignalingCompletable
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseResultFragment : Fragment(), BackPressedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.Factory

    @Inject
    lateinit var poiDetailViewModelFactory: BrilabexPoiDetailViewModel.Factory

    @Inject
    lateinit var recyclerBottomSheetViewModelFactory: BrilabexBottomSheetViewModel.Factory

    @Inject
    lateinit var mapResultItemViewModelFactory: MapResultItemViewModel.Factory

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Holds subscriptions made for the current view; clear() disposes them but keeps the container
     * usable, so a recreated view can add new ones.
     */
    private val uiCompositeDisposable = CompositeDisposable()

    protected lateinit var mainBinding: FragmentResultBinding
    protected lateinit var toolbarBinding: ViewDataBinding

    private lateinit var searchViewModel: SearchViewModel
    private lateinit var compassViewModel: CompassViewModel
    protected lateinit var resultFragmentViewModel: MultiResultFragmentViewModel

    /**
     * Completed by the first global layout of the bottom sheet in onViewCreated; exposed to
     * subclasses as a layout-ready signal.
     */
    protected var isLayoutReady = SignalingCompletable()

    /**
     * Called in onCreate before the search view model is created, because that factory reads the
     * initial search text and menu from the returned view model; receives the bundle written by
     * onSaveInstanceState.
     */
    protected abstract fun getViewModel(savedInstanceState: Bundle?): MultiResultFragmentViewModel

    protected abstract fun onSearchClicked(searchText: String)

    protected abstract fun clearSearch()

    protected abstract fun onPoiDetailDismissed()

    protected open val mainFragmentManager: FragmentManager
        get() = parentFragmentManager

    /**
     * Returns true when the results view model consumed the press, so the caller stops propagating
     * it.
     */
    override fun onBackPressed(): Boolean {
        return resultFragmentViewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned across view recreation and
        // configuration changes.
        compassViewModel = ViewModelProvider(this, viewModelFactory).get(CompassViewModel::class.java)
        resultFragmentViewModel = getViewModel(savedInstanceState)
        // A custom factory is needed because SearchViewModel takes arguments; it only runs when no
        // instance is stored yet, so text and menu are read from the results view model at first
        // creation only.
        searchViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                return searchViewModelFactory.create(
                    resultFragmentViewModel.searchText(),
                    R.string.search,
                    resultFragmentViewModel.menuRes
                ) as A
            }
        }).get(SearchViewModel::class.java)

        // Observes the fragment lifecycle rather than the view lifecycle, so these view models see
        // onCreate through onDestroy; onDestroy removes them again.
        with(lifecycle) {
            addObserver(resultFragmentViewModel.recyclerBottomSheetViewModel)
            addObserver(resultFragmentViewModel.poiDetailViewModel)
            addObserver(compassViewModel)
            addObserver(resultFragmentViewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainBinding = FragmentResultBinding.inflate(inflater, container, false)
        toolbarBinding = inflateToolbarBinding(inflater, mainBinding.toolbarContainer)
        with(mainBinding.searchRecyclerView) {
            // Result list items change without item animations.
            itemAnimator = null
        }
        return mainBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        with(lifecycle) {
            removeObserver(resultFragmentViewModel.recyclerBottomSheetViewModel)
            removeObserver(resultFragmentViewModel.poiDetailViewModel)
            removeObserver(resultFragmentViewModel)
            removeObserver(compassViewModel)
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the registration in onViewCreated so a torn-down view no longer receives back
        // presses.
        backPressedManager.unregisterBackPressedListener(this)
        uiCompositeDisposable.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the view model store its state; the same bundle later reaches getViewModel.
        resultFragmentViewModel.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewLifecycleOwner) {
            searchViewModel.navigationIconClick.observe(this, Observer {
                // The toolbar's navigation icon acts as back: the view model handles it first,
                // otherwise this screen is popped from the parent back stack.
                if (!resultFragmentViewModel.onBackPressed()) {
                    BrilabexFragmentManager.popBackStack(parentFragmentManager)
                }
            })

            searchViewModel.openSearch.observe(this, Observer {
                resultFragmentViewModel.onSearchClicked()
            })

            searchViewModel.clearSearch.observe(this, Observer {
                resultFragmentViewModel.onSearchCleared()
            })


            // Setting lifecycleOwner to the view lifecycle makes LiveData bound in the layout stop
            // updating once the view is destroyed.
            with(mainBinding) {
                compassViewModel = this@BaseResultFragment.compassViewModel
                searchViewModel = this@BaseResultFragment.searchViewModel
                resultFragmentViewModel = this@BaseResultFragment.resultFragmentViewModel
                recyclerBottomSheetViewModel = this@BaseResultFragment.resultFragmentViewModel.recyclerBottomSheetViewModel
                poiDetailViewModel = this@BaseResultFragment.resultFragmentViewModel.poiDetailViewModel
                lifecycleOwner = viewLifecycleOwner
            }

            // Runs after the main binding is set so overrides can rely on the bound view models.
            setToolbarViewModel()

            // Signals layout readiness once the bottom sheet has been laid out for the first time
            with(mainBinding.searchBottomSheet) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener before completing keeps the signal to the first
                        // layout only; later layouts of the same view are ignored.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        isLayoutReady.onComplete()
                    }
                })
            }

            with(mainBinding.searchRecyclerView) {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Called on every scroll; canScrollUp tells the view model whether the
                        // list has moved away from its top.
                        resultFragmentViewModel.onListScrolled(recyclerView.canScrollUp())
                    }
                })
            }

            with(backPressedManager) {
                // Registered per view; paired with the unregister in onDestroyView.
                registerBackPressedListener(this@BaseResultFragment)
            }

            with(resultFragmentViewModel.poiDetailViewModel) {
                // Saving a POI as favorite opens the name dialog in the parent fragment manager.
                saveFavorite.observe(viewLifecycleOwner, Observer { poiData ->
                    BaseFavoriteNameDialogFragment.showCreateFavoriteDialog(poiData, parentFragmentManager)
                })
            }

            resultFragmentViewModel.scrollResultsToTop().observe(this, Observer {
                // Jumps to the first result without a smooth scroll.
                mainBinding.searchRecyclerView.scrollToPosition(0)
            })

            // Read from the toolbar layout so its height can feed the bottom-sheet sizing below.
            val toolbar = toolbarBinding.root.findViewById<Toolbar>(R.id.toolbar)!!

            with(resultFragmentViewModel.poiDetailViewModel) {
                bindToCustomView(viewLifecycleOwner, view, Observable.just(0))
            }

            // The view model decides when to clear or search; the concrete behaviour is left to
            // the subclass hooks.
            resultFragmentViewModel.clearSearchClick.observe(this, Observer {
                clearSearch()
            })

            resultFragmentViewModel.searchClick.observe(this, Observer {
                onSearchClicked(it)
            })

            resultFragmentViewModel.poiDetailDismissed.observe(this, Observer {
                onPoiDetailDismissed()
            })

            with(resultFragmentViewModel.poiDetailViewModel) {
                // Coordinates from the POI detail are handed to the system share flow via the
                // context extension.
                shareLocation.observe(viewLifecycleOwner, Observer { coordinates ->
                    requireContext().shareLocation(coordinates)
                })
            }

            // combineLatest emits only after every source has emitted once; startWith(0) lets the
            // peek height count before the adapter reports one. Any later change of view height,
            // peek height or toolbar height recomputes the data through
            // BottomSheetViewDataFunction, and the result is pushed to the view model.
            uiCompositeDisposable.add(Observable.combineLatest(
                view.observeHeight(),
                resultFragmentViewModel.resultsAdapter.itemsPeekHeight.startWith(0),
                view.observeHeight(),
                toolbar.observeHeight(),
                Observable.just(0),
                BottomSheetViewDataFunction()
            ).subscribe {
                resultFragmentViewModel.updateRecyclerBottomSheetViewData(it)
            })
        }
    }

    /**
     * Default toolbar is the search toolbar, attached to the container at inflation; overrides
     * return their own binding, which setToolbarViewModel then fills.
     */
    protected open fun inflateToolbarBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return LayoutToolbarSearchBinding.inflate(inflater, container, true)
    }

    /**
     * Variables are set by BR id; a binding that does not declare one of them returns false from
     * setVariable and ignores the value.
     */
    protected open fun setToolbarViewModel() {
        toolbarBinding.setVariable(BR.searchViewModel, searchViewModel)

        with(viewLifecycleOwner) {
            // Toolbar shape-animation progress and elevation follow the view model while the view
            // is alive.
            resultFragmentViewModel.toolbarShapeAnimation().observe(this, Observer {
                toolbarBinding.setVariable(BR.shapeAnimationProgress, it)
            })

            resultFragmentViewModel.toolbarElevation().observe(this, Observer {
                toolbarBinding.setVariable(BR.elevation, it)
            })
        }
    }

}
