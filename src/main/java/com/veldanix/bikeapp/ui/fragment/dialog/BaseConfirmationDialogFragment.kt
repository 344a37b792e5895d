/*
 * Base for confirmation dialogs. Subclasses supply a SimpleDialogViewModel2, and once the view
 * exists, the button label and body text are filled from that model's string resources.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.dialogs.BaseDialogFragment
import com.veldanix.bikeapp.viewmodel.dialog.SimpleDialogViewModel2

abstract class BaseConfirmationDialogFragment : BaseDialogFragment() {
  abstract override val viewModel: SimpleDialogViewModel2
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Runs first so the base dialog's setup happens before these texts are set.
    super.onViewCreated(view, savedInstanceState)
    // The layout must contain confirmationButton and elementText, otherwise the lookup yields null
    // and this call throws.
    view.requireViewById<Button>(R.id.confirmationButton).setText(viewModel.confirmButtonLabelRes)
    view.requireViewById<TextView>(R.id.elementText).setText(viewModel.bodyRes)
  }
}
