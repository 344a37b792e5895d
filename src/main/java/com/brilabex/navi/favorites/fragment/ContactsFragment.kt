/*
 * Shows the contacts page of the favorites screen by binding a ContactsFragmentViewModel to its
 * layout and turning the view model's events into UI actions: dialogs, POI detail, the system
 * permission screen, and finishing with a favorites result. The view model is built by a custom
 * factory that combines the injected factory, a ContactsAdapter holding the injected
 * licenseManager, and the FavoritesToolbarModel owned by the parent fragment. Because of this,
 * injection in onAttach must run before the view model is created. The view model also observes
 * this fragment's lifecycle from onCreate until onDestroy.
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
import com.brilabex.navi.databinding.FragmentContactsBinding
import com.brilabex.navi.favorites.adapter.ContactsAdapter
import com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel
import com.brilabex.navi.favorites.viewmodel.FavoritesToolbarModel
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.utils.GuiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ContactsFragment : FavoritesPageFragment<ContactsFragmentViewModel>(), MapRenderingDisabler {

    @Inject
    lateinit var contactsFragmentViewModelFactory: ContactsFragmentViewModel.Factory

    @Inject
    lateinit var licenseManager: LicenseManager

    private var _binding: FragmentContactsBinding? = null
    private val binding get() = _binding!!

    override fun createViewModel(): ContactsFragmentViewModel {
        // The anonymous factory ignores modelClass and always builds a ContactsFragmentViewModel.
        // The unchecked cast holds because this provider is only asked for that class.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The toolbar model is shared with the parent favorites screen
                val toolbarModel = ViewModelProvider(requireParentFragment())[FavoritesToolbarModel::class.java]
                return contactsFragmentViewModelFactory.create(toolbarModel, ContactsAdapter(licenseManager)) as T
            }
        })[ContactsFragmentViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so both lateinit fields are set before any later
        // step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes the fragment for its whole life, and onDestroy removes it as an
        // observer.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContactsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered afresh on every onCreateView without piling up.
        viewModel.showDialog.observe(viewLifecycleOwner) { dialogComponent ->
            requireContext().run { GuiUtils.showDialog(this, dialogComponent) }
        }

        viewModel.poiDataDetail.observe(viewLifecycleOwner) { detailData ->
            openPoiData(detailData)
        }

        viewModel.showPermissionSettings.observe(viewLifecycleOwner) {
            requireContext().run { GuiUtils.openPermissionScreen(this, R.string.please_enable_permission_contacts_on_this_screen) }
        }

        viewModel.favoritesResult.observe(viewLifecycleOwner) { favoriteResultData ->
            returnResult(favoriteResultData)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views. Reading binding after this and before
        // the next onCreateView throws through the !!.
        _binding = null
    }
}
