/*
 * Alert dialog fragment that gets its HomeHideDialogViewModel from a Dagger-injected factory and
 * hands it to the base dialog class through createViewModel.
 */
package com.brilabex.navi.search

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.alertdialog.BaseAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseAlertDialogViewModel
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.search.viewmodel.HomeHideDialogViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class HomeHideDialogFragment : BaseAlertDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun createViewModel(): BaseAlertDialogViewModel {
        return viewModelFactory.let {
            ViewModelProvider(this, viewModelFactory).get(HomeHideDialogViewModel::class.java)
        } ?: ViewModelProvider(this).get(HomeHideDialogViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate and before createViewModel, because reading the
        // uninitialized lateinit viewModelFactory throws.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment gets no Bundle.
         */
        fun newInstance() = HomeHideDialogFragment()
    }
}
