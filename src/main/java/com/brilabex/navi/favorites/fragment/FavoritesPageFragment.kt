/*
 * Base of the favourites pager pages (places, routes, contacts): it creates the page's view model,
 * passes back presses to it while the view lives, opens a POI's detail over the favourites screen
 * and returns a picked result to whoever opened the favourites screen (the request code in the
 * parent FavoritesFragment's arguments), closing that screen first.
 */
package com.brilabex.navi.favorites.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brilabex.navi.favorites.data.PoiDataDetailEvent
import com.brilabex.navi.favorites.viewmodel.FavoritesPageViewModel
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.FragmentResult
import javax.inject.Inject

abstract class FavoritesPageFragment<VM : FavoritesPageViewModel> : Fragment(), BackPressedListener {

    @Inject
    lateinit var backPressedManager: BackPressedManager

    protected lateinit var viewModel: VM

    protected abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressedManager.registerBackPressedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedManager.unregisterBackPressedListener(this)
    }

    override fun onBackPressed(): Boolean = viewModel.onBackPressed()

    protected fun openPoiData(event: PoiDataDetailEvent) {
        val favoritesFragment = requireParentFragment()
        BrilabexFragmentManager.getBuilder(
            favoritesFragment.parentFragmentManager,
            PoiDataResultFragment.newInstance(event.poiData, event.markerIconRes, event.markerColorRes, event.requestCode),
            "fragment_poi_data_result_tag",
            Container.CONTENT_CONTAINER
        ).addToBackStack().setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT).replace()
    }

    protected fun returnResult(result: FragmentResult<*>) {
        val favoritesFragment = requireParentFragment()
        val requestCode = favoritesFragment.arguments?.getInt(FavoritesFragment.ARG_REQUEST_CODE)
        BrilabexFragmentManager.popBackStack(favoritesFragment.parentFragmentManager)
        requestCode?.let { ActionResultManager.getResultSignalFor<FragmentResult<*>>(it).onNext(result) }
    }
}
