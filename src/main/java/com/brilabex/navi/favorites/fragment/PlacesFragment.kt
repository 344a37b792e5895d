/*
 * Displays a page of favorite places and connects a PlacesFragmentViewModel, which is built from
 * home, work and toolbar models plus a PlacesAdapter. The view model comes from nested
 * ViewModelProvider factories: the home and work models live in this fragment's store, and the
 * toolbar model is shared through the parent fragment's store. After the view is created, LiveData
 * events from the view model are observed on the view lifecycle and become dialogs, popup menus,
 * snackbars and navigation to search. The injected factories must be set before createViewModel
 * runs.
 */
package com.brilabex.navi.favorites.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentFavoritesListBinding
import com.brilabex.navi.favorites.adapter.PlacesAdapter
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.favorites.viewmodel.FavoritesToolbarModel
import com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.search.viewmodel.HomeViewModel
import com.brilabex.navi.search.viewmodel.WorkViewModel
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PlacesFragment : FavoritesPageFragment<PlacesFragmentViewModel>() {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws through the !! operator.
     */
    private var _binding: FragmentFavoritesListBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var homeViewModelFactory: HomeViewModel.Factory

    @Inject
    lateinit var workViewModelFactory: WorkViewModel.Factory

    @Inject
    lateinit var countryNameFormatter: CountryNameFormatter

    @Inject
    lateinit var placesFragmentViewModelFactory: PlacesFragmentViewModel.Factory

    @Inject
    lateinit var viewObjectModel: ViewObjectModel

    // Home and work models are scoped to this fragment, the toolbar model to the parent fragment.
    override fun createViewModel(): PlacesFragmentViewModel {
        // The outer factory runs only when this fragment's store has no PlacesFragmentViewModel
        // yet. Later calls return the stored instance without fetching the inner models again.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // The inner factory ignores modelClass and always builds through
                // homeViewModelFactory.create(true). The unchecked cast holds because get asks for
                // HomeViewModel.
                val homeModel = ViewModelProvider(this@PlacesFragment, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        homeViewModelFactory.create(true) as T
                }).get(HomeViewModel::class.java)
                val workModel = ViewModelProvider(this@PlacesFragment, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        workViewModelFactory.create(true) as T
                }).get(WorkViewModel::class.java)
                // requireParentFragment throws if this fragment is not hosted inside another
                // fragment.
                val toolbarModel = ViewModelProvider(requireParentFragment()).get(FavoritesToolbarModel::class.java)
                // The view model and the adapter receive the same homeModel and workModel
                // instances, so both read the same state.
                return placesFragmentViewModelFactory.create(
                    homeModel,
                    workModel,
                    toolbarModel,
                    PlacesAdapter(homeModel, workModel, countryNameFormatter)
                ) as A
            }
        }).get(PlacesFragmentViewModel::class.java)
    }

    private fun renameFavorite(favorite: Favorite) {
        // Renaming and creating use the same tag on the parent fragment manager, so the two
        // dialogs share one tag.
        BaseFavoriteNameDialogFragment.newInstance(favorite, R.string.rename)
            .show(parentFragmentManager, "favorite_name_dialog_tag")
    }

    private fun createFavorite(poiData: PoiData) {
        BaseFavoriteNameDialogFragment.newInstance(poiData, R.string.add_to_favorites)
            .show(parentFragmentManager, "favorite_name_dialog_tag")
    }

    private fun selectPlace(selectRequest: SearchRequest) {
        // The current view object is cleared before search opens.
        viewObjectModel.clearViewObject()
        // Nothing happens when there is no parent fragment. Otherwise the search screen replaces
        // the content container in the parent's own parentFragmentManager and goes on the back
        // stack, so pressing back returns to this list.
        parentFragment?.let {
            BrilabexFragmentManager.getBuilder(
                it.parentFragmentManager,
                SearchFragment.newInstance(selectRequest),
                "full_text_search_tag",
                Container.CONTENT_CONTAINER
            )
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .allowReordering()
                .replace()
        }
    }

    private fun showSnackBar(snackbarComponent: Components.SnackBarComponent) {
        // The snackbar is anchored to favoritesContainer in the binding, so it needs a live view.
        // The observers below deliver events only while that view exists.
        GuiUtils.showSnackBar(binding.favoritesContainer, snackbarComponent)
    }

    private fun showDeleteDialog(deleteDialogComponent: Components.DialogFormattedComponent) {
        GuiUtils.showDialog(requireContext(), deleteDialogComponent)
    }

    private fun showToast(toastComponent: Components.ToastComponent) {
        GuiUtils.showToast(requireContext(), toastComponent)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory fields are filled before base-class
        // attach logic or view model creation can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentFavoritesListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are removed at onDestroyView and
        // registered again with each new view, which avoids duplicate deliveries.
        viewModel.poiDataDetail.observe(viewLifecycleOwner, Observer(this::openPoiData))
        viewModel.selectPoiData.observe(viewLifecycleOwner, Observer(this::selectPlace))
        viewModel.showPopupMenu.observe(viewLifecycleOwner, Observer { GuiUtils.showPopupMenu(it) })
        viewModel.renameFavorite.observe(viewLifecycleOwner, Observer(this::renameFavorite))
        viewModel.createFavorite.observe(viewLifecycleOwner, Observer(this::createFavorite))
        viewModel.showSnackBar.observe(viewLifecycleOwner, Observer(this::showSnackBar))
        viewModel.showDeleteDialog.observe(viewLifecycleOwner, Observer(this::showDeleteDialog))
        viewModel.favoritesResult.observe(viewLifecycleOwner, Observer(::returnResult))
    }
}
