package com.veldanix.bikeapp.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.fragment.LegalSettingsFragment
import com.veldanix.bikeapp.ui.fragment.SettingsFragment
import com.veldanix.databinding.FragmentSettingsBinding
import com.veldanix.mob.resolver.datamodel.BikeModel
import kotlin.reflect.KClass

/**
 * From the app's start: signed in as [mail] with [bike] in the garage the backend stand-in holds, the settings tab
 * opened on its legal settings; [page], [bound] and [open] step on through the settings graph's pages.
 */
class LegalSettingsSteps(mail: String, bike: BackendBike) {
    /** For tests not yet reworked: the bike of [model] and [entry] (its bike id, VIN, name and unit) as the backend holds it. */
    constructor(mail: String, model: BikeModel, entry: GarageEntry) :
        this(mail, BackendBike(model, entry.name, entry.vin, entry.connectivityUnit, id = entry.bikeId))

    val activity = AppStartSteps.signedInWithBikes(mail, bike)
    val settings = run {
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
        AppStartSteps.tabHost(activity, R.id.navigation_graph_settings)
    }

    init {
        AppStartSteps.step("settings screen") { page() is SettingsFragment }
        open(LegalSettingsFragment::class, bound<FragmentSettingsBinding>().legalButton)
    }

    fun page(): Fragment? = settings.childFragmentManager.primaryNavigationFragment

    fun <T : ViewDataBinding> bound(): T = DataBindingUtil.getBinding(page()!!.requireView())!!

    fun open(next: KClass<out Fragment>, row: View) {
        row.performClick()
        AppStartSteps.step("${next.simpleName}") { next.isInstance(page()) && page()!!.view != null }
    }
}
