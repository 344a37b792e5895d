/*
 * Builds and edits the route-avoidance list for a shared RoutingOptions object, then publishes the
 * edited options once the view model is cleared. The constructor fills one observable list that
 * mixes an optional twisty-road row, a header per country and that country's avoid rows;
 * itemBindings maps each row type to its layout. Click callbacks from the row view models write
 * straight into routingOptions, add or remove rows, and set routingOptionsChanged. onCleared reads
 * that flag and pushes the options to routingOptionsSignal only when something changed.
 */
package com.brilabex.navi.routescreen.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.routescreen.data.CountryAvoid
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.ObservableSignal
import com.brilabex.sdk.route.RoutingOptions
import java.util.Locale
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

open class AvoidsViewModel(protected val routingOptions: RoutingOptions,
                           protected val routingOptionsSignal: ObservableSignal<RoutingOptions>,
                           licenseManager: LicenseManager)
    : ViewModel(), AvoidItemViewModel.OnClickListener, AvoidHeaderViewModel.OnClickListener,
        TwistyRoadViewModel.OnClickListener {

    /**
     * Set by every click callback and read only in onCleared, so an untouched screen emits
     * nothing.
     */
    protected var routingOptionsChanged = false

    /**
     * Display order is twisty-road row (if any), then each avoidable country's header followed by
     * its avoid rows, then headers only for already avoided countries.
     */
    val items = ObservableArrayList<Any>()

    private val twistyRoadViewModel = TwistyRoadViewModel(this, routingOptions.transportMode)

    /**
     * Keyed by country code; onAvoidCountryClick uses these headers as anchors to find where a
     * country's rows go back in items.
     */
    private val countryHeadersViewModels = hashMapOf<String, AvoidHeaderViewModel>()
    /**
     * Rows are kept here even while they are absent from items, so an avoided country can be shown
     * again without rebuilding them.
     */
    private val countryAvoidsViewModels = hashMapOf<String, List<AvoidItemViewModel>>()

    private val closeFragmentSignal = ValuelessSignalingLiveData()

    open val itemBindings: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(TwistyRoadViewModel::class.java, BR.viewModel, R.layout.item_twisty_road)
        .map(AvoidItemViewModel::class.java, BR.viewModel, R.layout.item_avoids)
        .map(AvoidHeaderViewModel::class.java, BR.viewModel, R.layout.item_avoids_header)

    val closeFragment: LiveData<Void> = closeFragmentSignal

    init {
        // The twisty road option is offered only for transport modes 2 and 8
        if (licenseManager.isPremium() && (routingOptions.transportMode == 2 ||
                        routingOptions.transportMode == 8)) {
            items.add(0, twistyRoadViewModel)
        }

        // The first avoidable country is marked as start and the last as destination; with one
        // country it is both, and withBorders stays false.
        for ((index, countryCode) in routingOptions.avoidableCountries.withIndex()) {
            initCountryAvoids(countryCode, false, index == 0, index == routingOptions.avoidableCountries.size - 1, routingOptions.avoidableCountries.size > 1)
        }
        // Avoided countries get only a header; their rows are built and stored but not shown until
        // the country is un-avoided.
        for (countryCode in routingOptions.avoidedCountries) {
            initCountryAvoids(countryCode, true)
        }
    }

    private fun getCountryNameFromIso(isoCode: String): String {
        // Uses an empty language so displayCountry names the region in the default locale;
        // capitalize() upper-cases only the first character.
        val displayCountry = Locale("", isoCode).displayCountry
        return displayCountry.capitalize()
    }

    private fun initCountryAvoids(countryCode: String, isAvoided: Boolean,
                                  isStart: Boolean = false, isDestination: Boolean = false,
                                  withBorders: Boolean = false) {
        AvoidHeaderViewModel(this, getCountryNameFromIso(countryCode), countryCode, isAvoided, isStart, isDestination, withBorders).apply {
            items.add(this)
            countryHeadersViewModels[countryCode] = this
        }
        setupAvoidItems(countryCode, isAvoided).apply {
            if (!isAvoided) items.addAll(this)
            countryAvoidsViewModels[countryCode] = this
        }
    }

    /**
     * A global avoid flag is split into per-country flags when one country turns it off. Example:
     * highways avoided globally, avoidable countries A, B, C, user unticks B: the global flag goes
     * false, A, B and C are each set avoided, then B is set back to false, leaving A and C
     * avoided.
     */
    override fun onAvoidClick(avoid: CountryAvoid, countryCode: String) {
        when (avoid) {
            is CountryAvoid.Highway -> {
                if (routingOptions.isHighwayAvoided && !avoid.newValue) {
                    routingOptions.isHighwayAvoided = false
                    routingOptions.avoidableCountries.filterNot { routingOptions.isHighwayAvoided(it) }.forEach {
                        routingOptions.setHighwayAvoided(it, true)
                    }
                }
                // Runs in every case, so when no global flag applies only the clicked country
                // changes.
                routingOptions.setHighwayAvoided(countryCode, avoid.newValue)
            }
            is CountryAvoid.Toll -> {
                if (routingOptions.isTollRoadAvoided && !avoid.newValue) {
                    routingOptions.isTollRoadAvoided = false
                    routingOptions.avoidableCountries.filterNot { routingOptions.isTollRoadAvoided(it) }.forEach {
                        routingOptions.setTollRoadAvoided(it, true)
                    }
                }
                routingOptions.setTollRoadAvoided(countryCode, avoid.newValue)
            }
            is CountryAvoid.Unpaved -> {
                if (routingOptions.isUnpavedRoadAvoided && !avoid.newValue) {
                    routingOptions.isUnpavedRoadAvoided = false
                    routingOptions.avoidableCountries.filterNot { routingOptions.isUnpavedRoadAvoided(it) }.forEach {
                        routingOptions.setUnpavedRoadAvoided(it, true)
                    }
                }
                routingOptions.setUnpavedRoadAvoided(countryCode, avoid.newValue)
            }
            is CountryAvoid.Ferry -> {
                if (routingOptions.isBoatFerryAvoided && !avoid.newValue) {
                    routingOptions.isBoatFerryAvoided = false
                    routingOptions.avoidableCountries.filterNot { routingOptions.isBoatFerryAvoided(it) }.forEach {
                        routingOptions.setBoatFerryAvoided(it, true)
                    }
                }
                routingOptions.setBoatFerryAvoided(countryCode, avoid.newValue)
            }
            is CountryAvoid.SpecialArea -> {
                if (routingOptions.isSpecialAreaAvoided && !avoid.newValue) {
                    routingOptions.isSpecialAreaAvoided = false
                    routingOptions.avoidableCountries.filterNot { routingOptions.isSpecialAreaAvoided(it) }.forEach {
                        routingOptions.setSpecialAreaAvoided(it, true)
                    }
                }
                routingOptions.setSpecialAreaAvoided(countryCode, avoid.newValue)
            }
        }
        routingOptionsChanged = true
        BrilabexEventHandlerRegistry.handler?.onNavigationRouteOptionsChanged()
    }

    override fun onAvoidCountryClick(countryCode: String, avoid: Boolean) {
        // Does nothing for a code without a header, apart from setting the changed flag.
        countryHeadersViewModels[countryCode]?.let { header ->
            routingOptions.setCountryAvoided(countryCode, avoid)
            countryAvoidsViewModels[countryCode]?.forEachIndexed { index, element ->
                element.countryAvoided = avoid
                if (avoid) {
                    items.remove(element)
                } else {
                    // Rows are re-inserted in list order right after the header. Example: header
                    // at position 3 puts five rows at 4 through 8, keeping the order from
                    // setupAvoidItems.
                    items.add(items.indexOf(header) + 1 + index, element)
                }
            }
        }
        routingOptionsChanged = true
    }

    /**
     * Emits once, when the view model is discarded, with the same mutated RoutingOptions instance
     * it received.
     */
    public override fun onCleared() {
        if (routingOptionsChanged) {
            routingOptionsSignal.onNext(routingOptions)
        }
    }

    fun onNavigationClick() {
        closeFragmentSignal.call()
    }

    /**
     * Toggles between the two transport modes that make the twisty-road row visible.
     */
    override fun onTwistyRoadEnabled(enabled: Boolean) {
        if (enabled) {
            routingOptions.setTransportMode(8)
        } else {
            routingOptions.setTransportMode(2)
        }
        routingOptionsChanged = true
    }

    /**
     * Each row starts ticked if the avoid is set globally or for this country; the returned order
     * sets the on-screen order and the offsets used when rows are re-inserted.
     */
    protected open fun setupAvoidItems(countryCode: String, isAvoided: Boolean): List<AvoidItemViewModel> {
        return listOf(
                CountryAvoid.Highway(routingOptions.isHighwayAvoided || routingOptions.isHighwayAvoided(countryCode)),
                CountryAvoid.Toll(routingOptions.isTollRoadAvoided || routingOptions.isTollRoadAvoided(countryCode)),
                CountryAvoid.SpecialArea(routingOptions.isSpecialAreaAvoided || routingOptions.isSpecialAreaAvoided(countryCode)),
                CountryAvoid.Ferry(routingOptions.isBoatFerryAvoided || routingOptions.isBoatFerryAvoided(countryCode)),
                CountryAvoid.Unpaved(routingOptions.isUnpavedRoadAvoided || routingOptions.isUnpavedRoadAvoided(countryCode))
        ).map {
            AvoidItemViewModel(this, countryCode, isAvoided, it)
        }
    }
}
