/*
 * Shows a filterable list of bike models with a VIN search field, and turns BikeListViewModel's
 * LiveData into adapter updates, filter chips and navigation. Observers registered in
 * onViewCreated feed the injected adapter and the chips. User actions (chip close icons, toolbar,
 * back key) write filter values back to the view model and call filterBikes. The add-bike,
 * model-fetch and VIN-check states share one flag, so only one progress dialog is opened while any
 * of them loads and it is popped once. The binding lives only from onCreateView to onDestroyView,
 * and a default-network callback asks the view model to retry a failed fetch.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbarNavigation
import com.veldanix.bikeapp.services.backend.GarageService.AddBikeState.AddBikeData
import com.veldanix.bikeapp.services.backend.GarageService.AddBikeState.AddBikeFailure
import com.veldanix.bikeapp.services.backend.GarageService.AddBikeState.AddBikeStatus
import com.veldanix.bikeapp.services.backend.GarageService.AddBikeState.GarageBike
import com.veldanix.bikeapp.ui.adapter.BikeListAdapter
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.ui.SelectableDividerItemDecoration
import com.veldanix.bikeapp.viewmodel.AddBikeViewModel
import com.veldanix.bikeapp.viewmodel.BikeListViewModel
import com.veldanix.bikeapp.viewmodel.BikeListViewModel.FetchBikeModelsState.PartialFailure as FetchFatal
import com.veldanix.bikeapp.viewmodel.BikeListViewModel.FetchBikeModelsState.FetchFailure as FetchRetryable
import com.veldanix.bikeapp.viewmodel.BikeListViewModel.FetchBikeModelsState.FetchStatus
import com.veldanix.bikeapp.viewmodel.BikeListViewModel.VinCheckState.NotFound as VinCheckFatal
import com.veldanix.bikeapp.viewmodel.BikeListViewModel.VinCheckState.AuthFailure as VinCheckRetryable
import com.veldanix.bikeapp.viewmodel.BikeListViewModel.VinCheckState.VinCheckStatus
import com.veldanix.databinding.FragmentBikeListBinding
import keyboard.KeyboardUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Extends Koin's ScopeFragment, so injections resolve in a scope tied to this fragment; both view
 * models come from Koin's viewModel delegate.
 */
class BikeListFragment : ScopeFragment() {

    private val viewModel: BikeListViewModel by activityViewModel()
    private val addBikeViewModel: AddBikeViewModel by viewModel()
    private var bindingOrNull: FragmentBikeListBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window; observers use
     * viewLifecycleOwner, so they stop before bindingOrNull is cleared.
     */
    private val binding get() = bindingOrNull!!
    /**
     * Assigned in onViewCreated and read in onDestroyView, so teardown relies on onViewCreated
     * having run for this view.
     */
    private lateinit var connectivityManager: ConnectivityManager

    // True while the progress dialog opened for a loading state is shown
    private var loadingNavigated = false

    /**
     * Adds one decoration carrying both divider drawables; if getDrawable returns null, that
     * setter is skipped and the decoration keeps its own default.
     */
    private fun addItemDecorations() {
        binding.bikeListRecyclerView.addItemDecoration(
            SelectableDividerItemDecoration().apply {
                ContextCompat.getDrawable(
                    binding.bikeListRecyclerView.context,
                    R.drawable.list_item_divider
                )?.let { setDrawable(it) }
                ContextCompat.getDrawable(
                    binding.bikeListRecyclerView.context,
                    R.drawable.list_item_divider_selected
                )?.let { setSelectedDrawable(it) }
            }
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed with the view and registered
     * again for each new view through onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.bikesLiveDataExposed.observe(
            viewLifecycleOwner,
            Observer { list ->
                adapter.clearSelection()
                adapter.items = list.toList()
                // There is no diffing, so every row is rebound on each emission.
                adapter.notifyDataSetChanged()
            }
        )

        viewModel.vinNotFoundEventExposed.observe(
            viewLifecycleOwner,
            Observer {
                // context is null once the fragment is detached, and then the error text is not
                // set; the two VIN observers below follow the same rule.
                context?.let {
                    binding.vinEditText.setErrorText(it.getString(R.string.addbike_list_unsupported_vin))
                }
            }
        )

        viewModel.vinFieldErrorEventExposed.observe(
            viewLifecycleOwner,
            Observer {
                context?.let {
                    binding.vinEditText.setErrorText(it.getString(R.string.addbike_list_invalid_vin))
                }
            }
        )

        viewModel.vinFieldEventExposed.observe(
            viewLifecycleOwner,
            Observer {
                context?.let {
                    binding.vinEditText.setErrorText(it.getString(R.string.addBike_list_vin_in_use))
                }
            }
        )

        viewModel.fetchRetryEvent.observe(
            viewLifecycleOwner,
            Observer {
                // Reads the current fetch state instead of the event value: a missing state or any
                // status but Failed opens the fetch-retry screen, Failed with FetchRetryable opens
                // the failure dialog, and any other error opens the generic dialog.
                val fetchfailureState = viewModel.bikesState().value
                if (fetchfailureState == null || fetchfailureState.status != FetchStatus.Failed) {
                    NavControllerUtils.navigateDirectionsIfPresent(findNavController(), BikeListDirections.toNoInternet())
                } else {
                    when (fetchfailureState.error) {
                        is FetchRetryable -> {
                            NavControllerUtils.navigateDirectionsIfPresent(
                                findNavController(),
                                GarageDialogDirections
                                    .toNoInternet()
                            )
                        }
                        else -> {
                            NavControllerUtils.navigateDirectionsIfPresent(
                                findNavController(),
                                GarageDialogDirections.toGenericError()
                            )
                        }
                    }
                }
            }
        )

        viewModel.yearFilter.observe(
            viewLifecycleOwner,
            Observer {
                // A null or empty filter hides the chip and clears its text; a value such as
                // "2021" shows the chip with that text.
                if (it.isNullOrEmpty()) {
                    binding.segmentFilterChip.visibility = View.GONE
                    binding.segmentFilterChip.text = ""
                } else {
                    binding.segmentFilterChip.visibility = View.VISIBLE
                    binding.segmentFilterChip.text = it
                }
            }
        )

        viewModel.modelFilter.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isNullOrEmpty()) {
                    binding.yearFilterChip.visibility = View.GONE
                    binding.yearFilterChip.text = ""
                } else {
                    binding.yearFilterChip.visibility = View.VISIBLE
                    binding.yearFilterChip.text = it
                }
            }
        )

        viewModel.articleIdEventExposed.observe(
            viewLifecycleOwner,
            Observer {
                // Search text and both filters are reset and the list re-filtered before
                // navigating, and the event value is passed as the dialog's argument.
                KeyboardUtils.hideKeyboard(this, binding.vinEditText)
                viewModel.clearSearch()
                viewModel.modelFilter.value = ""
                viewModel.yearFilter.value = ""
                viewModel.filterBikes()
                NavControllerUtils.navigateDirectionsIfPresent(findNavController(), BikeListDirections.toVinMissing(it))
            }
        )

        viewModel.addBikeStateExposed().observe(
            viewLifecycleOwner,
            Observer { addBikeState ->
                when {
                    // loadingNavigated is shared with the fetch and VIN-check observers, so a
                    // Loading state opens the dialog only if none is open, and the first observer
                    // that then sees a non-Loading status pops it, whichever state opened it.
                    !loadingNavigated && addBikeState.status == AddBikeStatus.Loading -> {
                        NavControllerUtils.navigateDirectionsIfPresent(findNavController(), BikeListDirections.toIndeterminateProgress())
                        loadingNavigated = true
                    }
                    loadingNavigated && addBikeState.status != AddBikeStatus.Loading -> {
                        findNavController().navigateUp()
                        loadingNavigated = false
                    }
                }
                when {
                    // This block runs after the progress dialog is popped, so the result dialog
                    // isn't the one navigateUp removes. A Failed state whose detail is none of
                    // these three types shows nothing.
                    addBikeState.status == AddBikeStatus.Failed && (addBikeState.error is AddBikeData || addBikeState.error is GarageBike) -> {
                        NavControllerUtils.navigateDirectionsIfPresent(
                            findNavController(),
                            GarageDialogDirections
                                .toGenericError()
                        )
                    }
                    addBikeState.status == AddBikeStatus.Failed && addBikeState.error is AddBikeFailure -> {
                        NavControllerUtils.navigateDirectionsIfPresent(
                            findNavController(),
                            GarageDialogDirections
                                .toNoInternet()
                        )
                    }
                    // Traced: Loading opens the progress dialog and sets the flag; Succeeded first
                    // pops that dialog in the block above, then pops this screen and resets both
                    // filters.
                    addBikeState.status == AddBikeStatus.Succeeded -> {
                        findNavController().navigateUp()
                        viewModel.modelFilter.value = ""
                        viewModel.yearFilter.value = ""
                    }
                }
            }
        )

        viewModel.bikesState().observe(
            viewLifecycleOwner,
            Observer { fetchBikeModelsState ->
                when {
                    // Same open-once and pop-once handling of the progress dialog as for the
                    // add-bike state.
                    !loadingNavigated && fetchBikeModelsState.status == FetchStatus.Loading -> {
                        NavControllerUtils.navigateDirectionsIfPresent(findNavController(), BikeListDirections.toIndeterminateProgress())
                        loadingNavigated = true
                    }
                    loadingNavigated && fetchBikeModelsState.status != FetchStatus.Loading -> {
                        findNavController().navigateUp()
                        loadingNavigated = false
                    }
                }

                when {
                    // A retryable fetch failure also calls showSearchProgress before opening the
                    // failure dialog; a fatal one opens the generic dialog in the block below.
                    fetchBikeModelsState.status == FetchStatus.Failed && fetchBikeModelsState.error is FetchRetryable -> {
                        viewModel.showLoadingSpinner()
                        NavControllerUtils.navigateDirectionsIfPresent(
                            findNavController(),
                            GarageDialogDirections
                                .toNoInternet()
                        )
                    }
                }

                when {
                    fetchBikeModelsState.status == FetchStatus.Failed && fetchBikeModelsState.error is FetchFatal -> {
                        NavControllerUtils.navigateDirectionsIfPresent(
                            findNavController(),
                            GarageDialogDirections
                                .toGenericError()
                        )
                    }
                }
            }
        )

        viewModel.vinCheckState().observe(
            viewLifecycleOwner,
            Observer { caseReviewState ->
                when {
                    // The VIN check uses the same pattern, with the failure kind read from detail
                    // instead of error.
                    !loadingNavigated && caseReviewState.status == VinCheckStatus.Loading -> {
                        NavControllerUtils.navigateDirectionsIfPresent(findNavController(), BikeListDirections.toIndeterminateProgress())
                        loadingNavigated = true
                    }
                    loadingNavigated && caseReviewState.status != VinCheckStatus.Loading -> {
                        findNavController().navigateUp()
                        loadingNavigated = false
                    }
                }

                when {
                    caseReviewState.status == VinCheckStatus.Failed && caseReviewState.error is VinCheckRetryable -> {
                        NavControllerUtils.navigateDirectionsIfPresent(
                            findNavController(),
                            GarageDialogDirections
                                .toNoInternet()
                        )
                    }
                }

                when {
                    caseReviewState.status == VinCheckStatus.Failed && caseReviewState.error is VinCheckFatal -> {
                        NavControllerUtils.navigateDirectionsIfPresent(
                            findNavController(),
                            GarageDialogDirections
                                .toGenericError()
                        )
                    }
                }
            }
        )
    }

    /**
     * Shared by the toolbar setup, the navigation icon and the back key. It leaves the screen
     * first, then resets search text and both filters and re-filters, so the view model holds no
     * leftover filter state.
     */
    private fun closeScreen() {
        KeyboardUtils.hideKeyboard(this, binding.vinEditText)
        findNavController().navigateUp()
        viewModel.clearSearch()
        viewModel.modelFilter.value = ""
        viewModel.yearFilter.value = ""
        viewModel.filterBikes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE makes the activity window shrink when the keyboard opens, so the list and
        // VIN field stay visible; it applies to the whole activity window and is skipped when
        // activity is null.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner lets layout expressions observe the view model's LiveData;
        // reading adapter here is the first access to the lazy Koin injection.
        bindingOrNull = FragmentBikeListBinding.inflate(inflater, container, false).apply {
            viewModel = this@BikeListFragment.viewModel
            adapter = this@BikeListFragment.adapter
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is dropped, pairing with the registration in
        // onViewCreated, so a network change can't start a retry after this view is gone.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        bindingOrNull = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the dialogs this screen opens, so
        // filters are reapplied before fetchBikesIfEmpty is called.
        viewModel.filterBikes()
        viewModel.fetchBikesIfEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupToolbarNavigation(findNavController()) { closeScreen() }
        addItemDecorations()
        observeViewModel()

        binding.vinEditText.setSearchIcon(0)

        // Clearing the value makes the matching chip observer hide the chip; filterBikes then
        // reapplies the remaining filter.
        binding.segmentFilterChip.setOnCloseIconClickListener {
            viewModel.yearFilter.value = ""
            viewModel.filterBikes()
        }

        binding.yearFilterChip.setOnCloseIconClickListener {
            viewModel.modelFilter.value = ""
            viewModel.filterBikes()
        }

        binding.vinEditText.setOnEditConfirmedListener(object : AppEditTextLayout.EditConfirmedListener {
            override fun onEditConfirmed() {
                // Confirming the VIN entry only hides the keyboard here; nothing else is done in
                // this listener.
                KeyboardUtils.hideKeyboard(this@BikeListFragment, binding.vinEditText)
            }
        })

        binding.toolbar.setupToolbarNavigation(findNavController())

        // Returning true marks the help item as handled; other items return false, which leaves
        // them to default menu handling.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_bike_add_help -> {
                    NavControllerUtils.navigateDirectionsIfPresent(findNavController(), BikeListDirections.toVinHelp())
                    true
                }
                else -> false
            }
        }

        // A Toolbar holds one navigation click listener, so this one, set last, replaces any set
        // before it and sends the icon to closeScreen.
        binding.toolbar.setNavigationOnClickListener {
            closeScreen()
        }

        view.apply {
            // The root view must be focusable in touch mode and hold focus to receive key events,
            // which routes the back key to closeScreen.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeScreen()
                    true
                } else {
                    false
                }
            }
        }

        connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The default-network callback calls onAvailable when a default network becomes available;
        // each call asks the view model to retry a failed fetch.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Without a Handler, ConnectivityManager delivers these callbacks on its own thread, not the
     * main thread, so retryFetchOnFailure is called from there.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            viewModel.retryFetchOnFailure()
        }
    }

    /**
     * Koin's inject is lazy, so one adapter instance is created on first use and reused by every
     * view this fragment creates.
     */
    private val adapter: BikeListAdapter by inject()
}
