/*
 * The voices of one language (the code comes in the arguments, see newInstance): the view model is
 * built by the injected assisted factory for that language, bound to the list layout of the base
 * fragment, and its snack bar signals are shown until onDestroy.
 */
package com.brilabex.navi.settings.voice.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.settings.voice.viewmodel.VoicesManagementFragmentViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The language code is read from the arguments in onCreate and handed to the injected assisted
 * factory, so arguments must be set through newInstance before the fragment is created.
 */
class VoicesManagementFragment : BaseVoicesFragment() {

    /**
     * This field is filled by the injection in onAttach and is first read in onCreate.
     */
    @Inject
    lateinit var voicesManagementFragmentViewModelFactory: VoicesManagementFragmentViewModel.Factory

    private lateinit var viewModel: VoicesManagementFragmentViewModel

    private val compositeDisposable = CompositeDisposable()

    /**
     * Injection runs before super.onAttach, so the factory is available by the time onCreate runs.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments throw straight away instead of building a view model with no language.
        val languageCode = requireArguments().getString(ARG_LANGUAGE_CODE)
            ?: throw IllegalArgumentException("Argument $ARG_LANGUAGE_CODE missing.")
        // The inline factory runs only when this fragment's ViewModelStore holds no
        // VoicesManagementFragmentViewModel yet. When the store already has one, that instance and
        // its language are returned, and languageCode is not used.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                voicesManagementFragmentViewModelFactory.create(languageCode) as T
        }).get(VoicesManagementFragmentViewModel::class.java)

        // The subscriptions are made in onCreate, so they last from creation until onDestroy and
        // are not tied to the view. Both error handlers are empty, so an error ends that stream
        // quietly without a snack bar.
        compositeDisposable.addAll(
            viewModel.actionSnackBar().subscribe(::showSnackBar) { },
            viewModel.snackBar().subscribe(::showSnackBar) { }
        )
    }

    /**
     * The view model is set on the binding before the base class's onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.voicesViewModel = viewModel
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * clear disposes the snack bar subscriptions but leaves the composite reusable; it happens
     * before the base class's onDestroy.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object {

        private const val ARG_LANGUAGE_CODE = "language_code"

        /**
         * Puts the code under ARG_LANGUAGE_CODE, the key that onCreate requires.
         */
        fun newInstance(languageCode: String) = VoicesManagementFragment().apply {
            arguments = Bundle().apply { putString(ARG_LANGUAGE_CODE, languageCode) }
        }
    }
}
