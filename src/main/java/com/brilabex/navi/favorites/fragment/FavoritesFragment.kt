/*
 * Hosts the favorites screen: a toolbar and a ViewPager whose pages come from
 * FavoritesPagerAdapter through the child fragment manager. A FavoritesToolbarModel owned by this
 * fragment is the shared state, and pages such as ContactsFragment reach the same instance through
 * their parent fragment. This fragment renders every ToolbarState the model emits and sends menu
 * clicks and page changes back to it. The model is created in onCreate so it exists before
 * onCreateView subscribes to it. Selecting the premium page without a premium license raises a
 * premium-required event and moves the pager back to the first page.
 */
package com.brilabex.navi.favorites.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.databinding.FragmentFavoritesBinding
import com.brilabex.navi.favorites.adapter.FavoritesPagerAdapter
import com.brilabex.navi.favorites.data.ToolbarState
import com.brilabex.navi.favorites.viewmodel.FavoritesToolbarModel
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.toThemeRes
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesFragment : Fragment(), ViewPager.OnPageChangeListener, MapRenderingDisabler {

    companion object {

        const val ARG_REQUEST_CODE = "ARG_REQUEST_CODE"

        /**
         * The request code travels in the arguments bundle, so it survives fragment recreation.
         */
        fun newInstance(requestCode: Int): FavoritesFragment {
            return FavoritesFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REQUEST_CODE, requestCode)
                }
            }
        }
    }

    @Inject
    lateinit var licenseManager: LicenseManager

    private lateinit var favoritesToolbarModel: FavoritesToolbarModel
    private lateinit var pager: ViewPager
    private val compositeDisposable = CompositeDisposable()

    private var _binding: FragmentFavoritesBinding? = null
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment rather than its view, the model outlives view recreation and is
        // the instance children get with requireParentFragment().
        favoritesToolbarModel = ViewModelProvider(this)[FavoritesToolbarModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)

        // This subscription belongs to the current view and is cleared in onDestroyView, so
        // toolbar updates never touch a released binding.
        compositeDisposable += favoritesToolbarModel.toolbarStateObservable
            .subscribe { toolbarState ->
                updateToolbar(toolbarState)
            }

        binding.toolbar.setOnMenuItemClickListener(favoritesToolbarModel)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        pager = binding.pager
        pager.addOnPageChangeListener(this)
        pager.adapter = FavoritesPagerAdapter(
            requireContext().applicationContext,
            childFragmentManager
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container open for the next
        // onCreateView. dispose() would make it reject later additions.
        compositeDisposable.clear()
        _binding = null
    }

    private fun updateToolbar(toolbarState: ToolbarState) {
        val menu = binding.toolbar.menu
        // Clearing first stops inflateMenu from appending duplicates. It also keeps items hidden
        // or disabled by an earlier state from carrying over.
        menu.clear()

        binding.toolbar.inflateMenu(toolbarState.menu)
        binding.toolbar.setTitle(toolbarState.title.getFormattedString(requireContext()))
        binding.toolbar.navigationIcon = UiUtils.getVectorDrawableWithTint(
            requireContext(),
            toolbarState.icon.toThemeRes(requireContext()),
            ColorInfo.PRIMARY.toColorInt(requireContext())
        )

        // Every id listed here must exist in the menu just inflated, because the result of
        // findItem is dereferenced directly.
        toolbarState.hiddenMenuItems.forEach { item ->
            menu.findItem(item).isVisible = false
        }
        toolbarState.disabledMenuItems.forEach { item ->
            menu.findItem(item).isEnabled = false
        }
    }

    override fun onPageSelected(position: Int) {
        favoritesToolbarModel.pagePosition = position

        // The page at index 2 requires premium; otherwise fall back to the first page
        if (position == 2 && !licenseManager.isPremium()) {
            BrilabexEventHandlerRegistry.handler?.onPremiumRequired(requireActivity())
            // Dispatchers.Main dispatches the reset to run after this listener returns, instead of
            // changing the page from inside the page-change callback. Setting item 0 fires
            // onPageSelected(0) again, which updates the toolbar model's page position.
            lifecycleScope.launch(Dispatchers.Main) {
                pager.currentItem = 0
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
