/*
 * Exposes the current street and city as bindable text, but only while the current-street feature
 * is allowed. The feature flag stream calls setEnabled, which starts or stops the navigation
 * street subscription and hides the view when the feature is off. Street updates arrive on the
 * main thread and refresh all bindings at once. onCleared disposes both subscriptions.
 */
package com.brilabex.navi.mapinfo.viewmodel

import android.view.View
import androidx.databinding.Bindable
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

open class CurrentStreetViewModel @Inject constructor(
    private val rxNavigationManager: RxNavigationManager,
    featuresManager: FeaturesManager
) : BindableViewModel() {

    private var currentStreetDisposable: Disposable? = null

    private var enabled = false

    private fun setEnabled(enabled: Boolean) {
        // Repeated flag values are ignored, so an unchanged flag never restarts the subscription.
        if (enabled != this.enabled) {
            this.enabled = enabled
            currentStreetDisposable?.dispose()
            if (enabled) {
                currentStreetDisposable = rxNavigationManager.street
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { info ->
                        // Show the city in the street slot when no street name is known
                        if (info.street.isBlank() && !info.city.isBlank()) {
                            street = info.city
                            city = ""
                        } else {
                            street = info.street
                            city = info.city
                        }
                        // The view is hidden only when both texts are blank. For example, street
                        // "" and city "" gives GONE.
                        visibility = if (street.isBlank() && city.isBlank()) View.GONE else View.VISIBLE
                        // A single notifyChange refreshes all bindings, because street, city and
                        // visibility change together.
                        notifyChange()
                    }
            } else {
                currentStreetDisposable = null
                visibility = View.GONE
                notifyChange()
            }
        }
    }

    /**
     * This runs during construction, so the first flag value decides whether the street
     * subscription starts. It stays active until onCleared.
     */
    private val currentStreetAllowedDisposable = featuresManager.observeCurrentStreetAllowed().subscribe {
        setEnabled(it)
    }

    @get:Bindable
    var street: CharSequence = ""

    @get:Bindable
    var city: CharSequence = ""

    @get:Bindable
    var visibility = View.GONE

    override fun onCleared() {
        super.onCleared()

        currentStreetDisposable?.dispose()
        currentStreetAllowedDisposable.dispose()
    }
}
