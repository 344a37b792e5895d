/*
 * Shows the list of continents and opens OnlineMapsFragment for whichever continent the view model
 * emits. Dagger fills the fields in onAttach and onCreate obtains the view model. onViewCreated
 * binds the view model and registers it for back presses, and onDestroyView removes that
 * registration. The view model's close event either ends the flow or pops this fragment, depending
 * on the root argument.
 */
package com.brilabex.navi.managemaps.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilabex.navi.databinding.FragmentContinentsBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.utils.extensions.navigateBackToLauncherActivity
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open class ContinentsFragment : Fragment() {

    private lateinit var viewModel: ContinentsFragmentViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: FragmentContinentsBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var backPressedManager: BackPressedManager

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so viewModelFactory and backPressedManager are set before
        // onCreate and the view callbacks use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the overridable viewModel() so a subclass can supply a different instance.
        viewModel = viewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContinentsBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated, so a recreated view does not register the
        // view model twice and back presses don't reach it while no view exists.
        backPressedManager.unregisterBackPressedListener(viewModel)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        backPressedManager.registerBackPressedListener(viewModel)

        viewModel.showContinent.observe(viewLifecycleOwner) { continentEntry ->
            openContinent(continentEntry)
        }

        // A root instance finishes the activity when the event carries true and otherwise returns
        // to the launcher activity. A non-root instance only pops itself off the back stack.
        viewModel.close.observe(viewLifecycleOwner) { frwDone ->
            if (arguments?.getBoolean(ARGUMENT_ROOT_FRAGMENT, false) == true) {
                if (frwDone) {
                    requireActivity().finish()
                } else {
                    navigateBackToLauncherActivity()
                }
            } else {
                BrilabexFragmentManager.popBackStackImmediate(parentFragmentManager)
            }
        }
    }

    /**
     * Replaces FRAGMENT_CONTAINER's content with the continent's online maps list and records the
     * change on the back stack, so going back returns here.
     */
    protected open fun openContinent(continentEntry: Continent) {
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            OnlineMapsFragment.newInstance(continentEntry),
            "manage_maps_fragment_tag",
            Container.FRAGMENT_CONTAINER
        )
            .addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    /**
     * Returns the view model scoped to this fragment, so the same instance survives configuration
     * changes; protected and open so subclasses can substitute their own.
     */
    protected open fun viewModel(): ContinentsFragmentViewModel {
        return viewModelFactory?.let {
            ViewModelProvider(this, it).get(ContinentsFragmentViewModel::class.java)
        } ?: ViewModelProvider(this).get(ContinentsFragmentViewModel::class.java)
    }

    companion object {

        const val ARGUMENT_ROOT_FRAGMENT = "ARGUMENT_ROOT_FRAGMENT"

        /**
         * Stores root in the arguments so it survives recreation. By default the instance is
         * non-root and pops itself on close.
         */
        fun newInstance(root: Boolean = false): ContinentsFragment {
            return ContinentsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGUMENT_ROOT_FRAGMENT, root)
                }
            }
        }
    }
}
