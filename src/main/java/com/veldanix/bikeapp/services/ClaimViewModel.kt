/*
 * Drives the claiming step for one garage entry and reports how it turns out to analytics.
 * checkClaimState reads the entry and filters its connectivity unit against the enabled units. For
 * CUO and BCCU it opens the Bluetooth pairing screen; otherwise it asks the connection service to claim every
 * claimed device. Without Bluetooth permissions, both paths show a snackbar that links to settings
 * instead. At construction, two coroutines start collecting the service's status and result flows,
 * and the success and failure collectors call back into buildEventParams, isDeviceConnected and
 * analyticsLogger.
 */
package com.veldanix.bikeapp.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.ccuservices.CcuConnectionService
import com.veldanix.bikeapp.ui.SnackbarHelper
import com.veldanix.bikeapp.ui.fragment.GarageFragmentDirections
import com.veldanix.bikeapp.util.BluetoothClassicConnectionStateMonitor
import com.veldanix.bikeapp.util.SettingsIntentProvider
import com.veldanix.bikeapp.util.canSupportEtbt
import com.veldanix.bikeapp.util.filterEnabledUnit
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The default scope runs on the main dispatcher with its own Job, and the collectors launched in
 * init live as long as that scope.
 */
class ClaimViewModel(
  private val bikeModel: BikeModel,
  private val garageEntryId: String,
  private val fragment: Fragment,
  private val garageEntriesRepository: GarageEntryRepository,
  private val loginManager: LoginManager,
  private val context: Context,
  private val featureToggles: FeatureToggles,
  private val ccuConnectionService: CcuConnectionService,
  internal val analyticsLogger: FirebaseEventLogger,
  private val bluetoothConnectionStateMonitor: BluetoothClassicConnectionStateMonitor,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
  private fun showClaimSnackbar(garageEntry: GarageEntry) {
    // Entries that are already claimed get neither navigation nor a snackbar.
    if (garageEntry.isClaimed) return
    // When permissions are granted, the user goes to the Bluetooth pairing screen instead of
    // seeing a snackbar.
    if (hasBluetoothPermissions()) {
      NavigationHelper.navigateDirectionsIfPresent(
        fragment.findNavController(),
        GarageFragmentDirections.actionToBluetoothPairing(garageEntryId)
      )
      return
    }

    val view = fragment.view
    // From Android 12 the prompt names the nearby-devices permission, while earlier releases tie
    // Bluetooth scanning to location, so the location text is used there.
    if (isAndroid12OrNewer()) {
      SnackbarHelper.createActionSnackbar(
        view,
        context,
        context.getString(R.string.nearby_permission_needed)
      ) {
        ContextCompat.startActivity(context, SettingsIntentProvider.settingsIntent(context), null)
      }?.show()
    } else {
      SnackbarHelper.createActionSnackbar(
        view,
        context,
        context.getString(R.string.location_permission_needed)
      ) {
        ContextCompat.startActivity(context, SettingsIntentProvider.settingsIntent(context), null)
      }?.show()
    }
  }

  private fun connectClaimedDevices(garageEntry: GarageEntry) {
    // Shows the same snackbar as showClaimSnackbar, and claiming is skipped until the permissions
    // are granted.
    if (!hasBluetoothPermissions()) {
      val view = fragment.view
      if (isAndroid12OrNewer()) {
        SnackbarHelper.createActionSnackbar(
          view,
          context,
          context.getString(R.string.nearby_permission_needed)
        ) {
          ContextCompat.startActivity(
            context,
            SettingsIntentProvider.settingsIntent(context),
            null
          )
        }?.show()
      } else {
        SnackbarHelper.createActionSnackbar(
          view,
          context,
          context.getString(R.string.location_permission_needed)
        ) {
          ContextCompat.startActivity(
            context,
            SettingsIntentProvider.settingsIntent(context),
            null
          )
        }?.show()
      }
      return
    }

    // Gathers the deviceId of every claimed entry in the repository, not just this one. A null
    // repository result gives an empty list, and a claimed entry with a null deviceId throws.
    val isDeviceClaimedLabels =
      garageEntriesRepository.getEntriesSortedByCreation()?.filter { it.isClaimed }
        ?.map { it.deviceId!! } ?: listOf()
    val storedProfile = loginManager.getStoredProfile()
    ccuConnectionService.claim(
      knownBikesForThisUser = isDeviceClaimedLabels,
      protocol = KTransportProtocol.RFCOMM,
      tcpAddress = null,
      desiredPassword = storedProfile.ccuPassword.orEmpty()
    )
  }

  /**
   * Holds the analytics parameters that both collectors share. listOfNotNull drops only the
   * conditional entry, so a nav of "TBT" yields five pairs and any other nav yields four; pairs
   * whose value is null are kept.
   */
  internal fun buildEventParams(): Array<Pair<String, String?>> {
    return listOfNotNull(
      "article_id" to bikeModel.articleId,
      "article_description" to bikeModel.articleDescription,
      "navigation_type" to bikeModel.plugins.navigation.nav,
      "possible_cu_types" to bikeModel.supportedConnectivityUnits.joinToString(","),
      if (bikeModel.plugins.navigation.nav == "TBT") "etbt_retrofitable" to bikeModel.canSupportEtbt().toString() else null
    ).toTypedArray()
  }

  private fun hasBluetoothPermissions(): Boolean {
    // Android 12 and later need both BLUETOOTH_SCAN and BLUETOOTH_CONNECT, while older releases
    // check only ACCESS_FINE_LOCATION.
    return if (isAndroid12OrNewer()) {
      val hasScanPermission = context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
      val hasConnectPermission = context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
      hasScanPermission && hasConnectPermission
    } else {
      context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
  }

  private fun isAndroid12OrNewer(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
  }

  internal fun isDeviceConnected(deviceAddressList: List<String>): Boolean {
    // Returns true when any currently connected classic Bluetooth device has an address in the
    // list, and false for an empty list.
    return bluetoothConnectionStateMonitor.connectedDevices().value.any {
      deviceAddressList.contains(it.address)
    }
  }

  /**
   * Each flow gets its own coroutine, so the collector on one flow never blocks the collector on
   * the other.
   */
  init {
    val statusJob = coroutineScope.launch {
      ccuConnectionService.deviceStatusFlow.collect(
        ClaimSuccessCollector(this@ClaimViewModel)
      )
    }
    val resultJob = coroutineScope.launch {
      ccuConnectionService.resultFlow.collect(
        ClaimFailureCollector(this@ClaimViewModel)
      )
    }
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        statusJob.cancel()
        resultJob.cancel()
      }
    })
  }

  fun checkClaimState() {
    val filteredUnit = garageEntriesRepository.findById(garageEntryId)?.let { garageEntry ->
      garageEntry.connectivityUnitType.filterEnabledUnit(featureToggles.enabledFeatures.value) to garageEntry
    }

    // CUO and BCCU go to showClaimSnackbar, and any other unit, including a null filter result,
    // goes to connectClaimedDevices. If the entry is missing, nothing happens.
    when (filteredUnit?.first) {
      ConnectivityUnit.CUO,
      ConnectivityUnit.BCCU -> showClaimSnackbar(filteredUnit.second)
      else -> {
        if (filteredUnit != null) connectClaimedDevices(filteredUnit.second)
      }
    }
  }

  fun navigateToSetup() {
    NavigationHelper.navigateDirectionsIfPresent(
      fragment.findNavController(),
      GarageFragmentDirections.actionToBikeAdd()
    )
  }
}
