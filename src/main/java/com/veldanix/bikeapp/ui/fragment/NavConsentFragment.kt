/*
 * The navigation consent page, as the navigation settings open it
 * (NavigationSettingsFragmentDirections.toConsentFragment): NaviConsentViewModel loads the
 * navigation consent from the sign-in service and the rider's grant of it; the check box and the
 * confirm button send the rider's choice back. A failed load or send shows the general error.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.NavigationGraphSettingsDirections
import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbar
import com.veldanix.bikeapp.viewmodel.NaviConsentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open so NavConsentForNaviPreparationFragment can add its own observer after calling this
 * onViewCreated.
 */
open class NavConsentFragment : Fragment(R.layout.fragment_nav_consent) {

    /**
     * Public rather than private so the subclass can observe termsAnswered. Koin scopes it to this
     * fragment.
     */
    val viewModel: NaviConsentViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup ends in !!, so the layout must hold every id used here or the view setup
        // throws.
        view.findViewById<Toolbar>(R.id.toolbar)!!
            .setupToolbar(findNavController(), getString(R.string.screens_settings_navigation_terms))
        val checkBox = view.findViewById<CheckBox>(R.id.navConsentCheckBox)!!
        val description = view.findViewById<TextView>(R.id.navConsentDescription)!!
        val submit = view.findViewById<View>(R.id.navConsentSubmitButton)!!
        val progress = view.findViewById<View>(R.id.navConsentProgress)!!

        viewModel.description.observe(viewLifecycleOwner) { description.text = it }
        // The value is written only when it differs. Setting isChecked fires the listener below,
        // which writes back into checkBoxChecked, so an unguarded set would feed each value back
        // into the view model.
        viewModel.checkBoxChecked.observe(viewLifecycleOwner) { if (checkBox.isChecked != it) checkBox.isChecked = it }
        viewModel.checkBoxEnabledState.observe(viewLifecycleOwner) { checkBox.isEnabled = it }
        viewModel.submitEnabled.observe(viewLifecycleOwner) { submit.isEnabled = it }
        viewModel.buttonVisibility.observe(viewLifecycleOwner) { submit.visibility = it }
        viewModel.progressVisibility.observe(viewLifecycleOwner) { progress.visibility = it }
        // Any emitted error opens the generic error dialog. Nothing opens when the current
        // destination and graph do not know that action.
        viewModel.authenticationErrors.observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                NavigationGraphSettingsDirections.actionGlobalGenericErrorDialog()
            )
        }
        checkBox.setOnCheckedChangeListener { _, checked -> viewModel.checkBoxChecked.value = checked }
        submit.setOnClickListener { viewModel.submit() }

        // Runs on every view creation, after all observers are attached, so the loaded values
        // reach the views.
        viewModel.loadNavigationConsent()
    }
}
