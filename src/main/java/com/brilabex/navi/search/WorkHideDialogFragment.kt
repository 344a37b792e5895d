/*
 * Shows an alert dialog whose view model is WorkHideDialogViewModel, built by the injected
 * ViewModelFactory and scoped to this dialog.
 */
package com.brilabex.navi.search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.alertdialog.BaseAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseAlertDialogViewModel
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.search.viewmodel.WorkHideDialogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WorkHideDialogFragment : BaseAlertDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun createViewModel(): BaseAlertDialogViewModel =
        ViewModelProvider(this, viewModelFactory).get(WorkHideDialogViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, so viewModelFactory is already set if the base class
        // calls createViewModel during it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(): WorkHideDialogFragment = WorkHideDialogFragment()
    }
}
