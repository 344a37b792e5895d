/*
 * Backs the drawer dashboard by filling the grid adapter with entries chosen by license, turning
 * taps on them into one-shot navigation signals, and keeping a shared drawer model in step with
 * the real drawer. Three subscriptions made in init drive it all: drawer state changes refresh the
 * bindable drawerStatus, adapter clicks go to onNavigationItemSelected, and license emissions
 * rebuild the item list. Views observe the LiveData getters at the end to switch screens, and
 * onCleared drops the subscriptions.
 */
package com.brilabex.navi.map.dashboard.viewmodel

import android.view.View
import androidx.databinding.Bindable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.drawer.DrawerModel
import com.brilabex.navi.map.dashboard.DashboardItem
import com.brilabex.navi.map.dashboard.DashboardMenuGridAdapter
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DashboardViewModel @Inject constructor(val dashboardGridAdapter: DashboardMenuGridAdapter,
											 private val drawerModel: DrawerModel,
											 private val licenseManager: LicenseManager)
	: BindableViewModel(), DrawerLayout.DrawerListener {

	/**
	 * Read by data binding, and read again each time drawerState emits, because init notifies
	 * BR.drawerStatus then.
	 */
	@Bindable
	fun getDrawerStatus() = drawerModel.isOpen()

	/**
	 * There is one signal per menu action. Each fires with no value and is exposed read-only
	 * through its matching getter below.
	 */
	private val openManageMapsSignal = ValuelessSignalingLiveData()
	private val openSettingsSignal = ValuelessSignalingLiveData()

	private val openMultidayPlannerSignal = ValuelessSignalingLiveData()
	private val openMultidayListSignal = ValuelessSignalingLiveData()
	private val openGpxFileChooserSignal = ValuelessSignalingLiveData()

	private val openTrackPlannerSignal = ValuelessSignalingLiveData()
	private val openTrackListSignal = ValuelessSignalingLiveData()

	private val disposables = CompositeDisposable()

	init {
		disposables += drawerModel.drawerState().subscribe {
			notifyPropertyChanged(BR.drawerStatus)
		}

		disposables += dashboardGridAdapter.onItemClick.subscribe(::onNavigationItemSelected)

		// The list is rebuilt from scratch on every license emission, so a change in premium or
		// beta status updates the menu while the screen stays open.
		disposables += licenseManager.observeLicense(true).subscribe {
			setupMenuItemsAndUpdates()
		}
	}

	internal fun onNavigationItemSelected(item: DashboardItem) {
		// Each entry type fires exactly one signal. Nothing is passed along because the item
		// carries no data beyond its type.
		when (item) {
			is DashboardItem.ManageMaps -> openManageMapsSignal.call()
			is DashboardItem.Settings -> openSettingsSignal.call()
			is DashboardItem.MultidayPlanner -> openMultidayPlannerSignal.call()
			is DashboardItem.MultidayList -> openMultidayListSignal.call()
			is DashboardItem.ImportGpx -> openGpxFileChooserSignal.call()
			is DashboardItem.TrackPlanner -> openTrackPlannerSignal.call()
			is DashboardItem.TrackList -> openTrackListSignal.call()
		}
		// The drawer is closed after every selection, so the chosen screen opens with the drawer
		// shut.
		drawerModel.closeDrawer()
	}

	private fun setupMenuItemsAndUpdates() {
		// Manage Maps and Settings are always shown. For example, a non-premium license gives
		// these two, premium without beta gives five, and premium with beta gives seven, with the
		// track entries placed before the multiday ones.
		val items = mutableListOf<DashboardItem>(
				DashboardItem.ManageMaps(),
				DashboardItem.Settings()
		)

		// The beta check is only reached for premium licenses, so beta entries never appear
		// without premium.
		if (licenseManager.isPremium()) {

			// Add Beta Features section
			if (licenseManager.grantBetaFeature()) {
				items.apply {
					add(DashboardItem.TrackPlanner())
					add(DashboardItem.TrackList())
				}
			}

			items.apply {
				add(DashboardItem.MultidayPlanner())
				add(DashboardItem.MultidayList())

				add(DashboardItem.ImportGpx())
			}
		}

		// Assigning the list triggers the adapter's full refresh.
		dashboardGridAdapter.items = items
	}

	override fun onCleared() {
		super.onCleared()
		// Stops the drawer, click and license subscriptions so they no longer call into a cleared
		// view model.
		disposables.clear()
	}

	/**
	 * Whenever the layout reports the drawer closed, including by user gesture, the shared drawer
	 * model is updated to match.
	 */
	override fun onDrawerClosed(drawerView: View) {
		drawerModel.closeDrawer()
	}

	override fun onDrawerOpened(drawerView: View) {
		drawerModel.openDrawer()
	}

	/**
	 * Slide progress and intermediate states are ignored. Only the final open or closed state
	 * reaches the drawer model.
	 */
	override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
	}

	override fun onDrawerStateChanged(newState: Int) {
	}

	// Menu items

	fun openManageMaps(): LiveData<Void> = openManageMapsSignal

	/**
	 * Each getter hands out its signal typed as LiveData<Void>, so observers are told that the
	 * event happened but cannot fire it.
	 */
	fun openSettings(): LiveData<Void> = openSettingsSignal

	fun openMultidayPlanner(): LiveData<Void> = openMultidayPlannerSignal

	fun openMultidayList(): LiveData<Void> = openMultidayListSignal

	fun openGpxFileChooser(): LiveData<Void> = openGpxFileChooserSignal

	fun openTrackPlanner(): LiveData<Void> = openTrackPlannerSignal

	fun openTrackList(): LiveData<Void> = openTrackListSignal
}
