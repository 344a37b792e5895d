/*
 * Shows place categories around a given position and opens a list of matching places when one is
 * picked. onCreate reads the coordinates from the arguments and builds the view model through the
 * injected assisted factory; onViewCreated then forwards category taps from the inherited
 * categoriesFragmentViewModel to it. Each result the view model emits is shown in a new
 * CategoryGroupResultFragment pushed onto the back stack. The view model is lateinit, so onCreate
 * must run before onViewCreated.
 */
package com.brilabex.navi.places

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.FragmentTag
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

open class NearbyCategoriesFragment : CategoriesFragment(), MapRenderingDisabler {

    /**
     * Filled by injection before onCreate, where the anonymous ViewModelProvider.Factory calls it
     * with the coordinates from the arguments.
     */
    @Inject
    lateinit var nearbyCategoriesFragmentViewModelFactory: NearbyCategoriesFragmentViewModel.Factory

    private lateinit var nearbyCategoriesFragmentViewModel: NearbyCategoriesFragmentViewModel

    protected val compositeDisposable = CompositeDisposable()

    private val viewDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment not built through newInstance has no coordinates, and requireNotNull then
        // throws IllegalArgumentException with this message during onCreate.
        val searchedCoordinates = requireNotNull(arguments?.getParcelable<GeoCoordinates>(ARG_SEARCHED_COORDINATES)) {
            "Argument $ARG_SEARCHED_COORDINATES is missing."
        }

        // ViewModelProvider calls create only when this fragment's store has no instance yet, so
        // after a configuration change the existing view model and its coordinates are reused.
        nearbyCategoriesFragmentViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return nearbyCategoriesFragmentViewModelFactory.create(searchedCoordinates) as T
            }
        })[NearbyCategoriesFragmentViewModel::class.java]
    }

    /**
     * Ends the subscriptions held in compositeDisposable before the fragment goes away.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Ends the placeResults subscription made in onViewCreated; it is made again with the next view.
     */
    override fun onDestroyView() {
        viewDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observer stops with the view; each emitted group
        // string starts a new search in the view model.
        categoriesFragmentViewModel.showCategory.observe(viewLifecycleOwner) {
            nearbyCategoriesFragmentViewModel.onPoiGroupClicked(it)
        }

        // May be null, because newInstance defaults the tag to null and putString stores that
        // null.
        val resultFragmentTag = arguments?.getString(ARG_RESULT_FRAGMENT_TAG)
        val resultFragmentRequestCode = requireNotNull(arguments?.getInt(ARG_RESULT_FRAGMENT_REQUEST_CODE)) {
            "Argument $ARG_RESULT_FRAGMENT_REQUEST_CODE is missing."
        }

        // Every emission replaces the current fragment with a result list, adding the transaction
        // to the back stack so that Back returns to the categories; the request code and tag are
        // passed on unchanged.
        viewDisposable += nearbyCategoriesFragmentViewModel.placeResults
            .subscribe { results ->
                BrilabexFragmentManager.getBuilder(
                    parentFragmentManager,
                    CategoryGroupResultFragment.newInstance(
                        CategoryGroupRequest(
                            results.title,
                            nearbyCategoriesFragmentViewModel.searchedCoordinates,
                            results.poiGroup,
                            results.poiDataList,
                            resultFragmentRequestCode,
                            resultFragmentTag
                        )
                    ),
                    "fragment_category_group",
                    Container.FRAGMENT_CONTAINER
                ).setAnimations(
                    FragmentAnim.FADE_IN,
                    FragmentAnim.FADE_OUT
                ).addToBackStack().replace()
            }
    }

    companion object {

        /**
         * Keys shared by newInstance, which writes the arguments, and by onCreate and
         * onViewCreated, which read them.
         */
        private const val ARG_SEARCHED_COORDINATES = "searched_coordinates"
        private const val ARG_RESULT_FRAGMENT_TAG = "result_fragment_tag"
        private const val ARG_RESULT_FRAGMENT_REQUEST_CODE = "result_fragment_request_code"

        /**
         * Creates fragment instance
         *
         * @param geoCoordinates location used for searching
         * @param resultFragmentRequestCode request code for result callback
         * @param resultFragmentTag tag of the fragment receiving the result, or null
         */
        fun newInstance(
            geoCoordinates: GeoCoordinates,
            resultFragmentRequestCode: Int,
            @FragmentTag resultFragmentTag: String? = null
        ) = NearbyCategoriesFragment().apply {
            // All three values are stored here and read back later by the lifecycle methods.
            arguments = Bundle().apply {
                putParcelable(ARG_SEARCHED_COORDINATES, geoCoordinates)
                putString(ARG_RESULT_FRAGMENT_TAG, resultFragmentTag)
                putInt(ARG_RESULT_FRAGMENT_REQUEST_CODE, resultFragmentRequestCode)
            }
        }
    }

}
