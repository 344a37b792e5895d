/*
 * Shows the saved favorite routes as one page of the favorites screen, binding a
 * RoutesFragmentViewModel to the inflated layout and reacting to its event streams. The view model
 * comes from an injected factory and shares the parent fragment's FavoritesToolbarModel. Injection
 * happens in onAttach, stream subscriptions are made in onCreate and cleared in onDestroy, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.brilabex.navi.favorites.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentFavoriteRoutesListBinding
import com.brilabex.navi.favorites.adapter.RoutesAdapter
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.favorites.viewmodel.FavoritesToolbarModel
import com.brilabex.navi.favorites.viewmodel.RoutesFragmentViewModel
import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.rx.plusAssign

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

open class RoutesFragment : FavoritesPageFragment<RoutesFragmentViewModel>(), MapRenderingDisabler {

    @Inject
    lateinit var routesFragmentViewModelFactory: RoutesFragmentViewModel.Factory

    /**
     * ViewModelProvider caches the instance per fragment, so the anonymous factory runs only when
     * none exists yet, and a retained view model keeps its original adapter.
     */
    override fun createViewModel(): RoutesFragmentViewModel =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // Taken from the parent's store so the toolbar state is shared with the parent;
                // requireParentFragment throws if this fragment is not nested.
                val toolbarViewModel = ViewModelProvider(requireParentFragment()).get(FavoritesToolbarModel::class.java)
                // The cast holds only because get is always called with RoutesFragmentViewModel.
                @Suppress("UNCHECKED_CAST")
                return routesFragmentViewModelFactory.create(toolbarViewModel, RoutesAdapter()) as A
            }
        }).get(RoutesFragmentViewModel::class.java)

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var _binding: FragmentFavoriteRoutesListBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        // Must run before anything reads viewModel, because building it uses
        // routesFragmentViewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These subscriptions last from onCreate to onDestroy, so events can arrive while no view
        // exists.
        compositeDisposable += viewModel.showPopupMenu.subscribe(GuiUtils::showPopupMenu)
        compositeDisposable += viewModel.renameFavorite.subscribe(::renameRoute)
        compositeDisposable += viewModel.showDeleteDialog.subscribe(::showDeleteDialog)
        compositeDisposable += viewModel.routeJsonResult.subscribe(::returnResult)
        compositeDisposable += viewModel.showToast.subscribe(::showToast)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavoriteRoutesListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroy() {
        // clear disposes every subscription but keeps the container usable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    fun renameRoute(favoriteRoute: FavoriteRoute) {
        // Shown through the parent's fragment manager under a fixed tag.
        BaseFavoriteNameDialogFragment.newInstance(favoriteRoute, R.string.rename)
            .show(parentFragmentManager, "favorite_name_dialog_tag")
    }

    fun showDeleteDialog(alertDialogComponent: Components.DialogFormattedComponent) {
        GuiUtils.showDialog(requireContext(), alertDialogComponent)
    }

    fun showToast(toastComponent: Components.ToastComponent) {
        GuiUtils.showToast(requireContext(), toastComponent)
    }
}
