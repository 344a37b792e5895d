/*
 * Open one-button info dialog that takes its texts from integer string resource ids in the
 * fragment arguments. Title and body are pushed into SimpleDialogViewModel's LiveData, while
 * elementText is set directly on the view.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.dialogs.BaseDialogFragment
import com.veldanix.bikeapp.viewmodel.dialog.SimpleDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class NavArgsOneButtonInfoDialogFragment : BaseDialogFragment() {

    override val viewModel by viewModel<SimpleDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, nothing is set and the dialog shows whatever the layout and view
        // model already hold.
        arguments?.let {
            viewModel.title.value = it.getInt("titleResId")
            viewModel.body.value = it.getInt("unitResId")

            view.requireViewById<TextView>(R.id.elementText).setText(it.getInt("bodyResId"))
        }

    }
}
