/*
 * Contract for the view model behind one bike's garage page. It exposes observable LiveData for
 * the title, favorite state, Bluetooth and heart-rate status, operating conditions and image, and
 * its methods receive UI events. The view writes the image size it wants into requestedImageSize,
 * the only mutable stream here, and observes the rest.
 */
package com.veldanix.bikeapp.model

import android.graphics.Bitmap
import android.util.Size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veldanix.bikeapp.extension.google.android.LocationStatusLiveData
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.util.BluetoothStatus

import kotlinx.coroutines.flow.StateFlow

interface GaragePageViewModelable {
    val bikeData: LiveData<AppBikeData?>

    val title: LiveData<String>
    val subtitle: LiveData<String>
    val isFavorite: LiveData<Boolean>
    val bluetoothConnectionState: LiveData<BluetoothStatus?>

    /**
     * Nullable, so an implementation may offer no heart-rate status stream, and callers must check
     * for null before collecting it.
     */
    val hrmStatusVisibility : StateFlow<Int>?

    val heartRateValue : LiveData<String>

    val bluetoothVisibility : LiveData<Int>
    val isTbtPlusBike : LiveData<Int>

    val operatingConditionsMappingName : LiveData<String>
    val operatingConditionsOperatingHours : LiveData<String>
    val operatingConditionsVisibility : LiveData<Int>
    val bikeSupportsOperatingConditionsVisibility : LiveData<Int>


    val bluetoothLabelVisibility: LiveData<Int>
    val bluetoothLabelText: LiveData<String>
    val bluetoothLabelTextColor: LiveData<Int>

    val loadingIndicatorVisible: LiveData<Boolean>
    val settingsIndicatorVisible: LiveData<Boolean>

    val bikeNotConnected: LocationStatusLiveData<Void?>
    val image: LiveData<Bitmap?>

    val requestedImageSize: MutableLiveData<Size>
    fun hasBtPermissions(): Boolean
    fun tapToConnect()
    fun onBikeFavoriteIconClicked()
    fun onBikeSettingsIconClicked()

    fun onOperatingConditionsClicked()

}
