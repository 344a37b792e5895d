/*
 * Holds the paired-device screen's state for observers as LiveData and runs repository calls in
 * viewModelScope. The device list must be set through setDeviceList before getPairLockForDevices
 * refreshes its nicknames. The owner-change and public-lap requests each keep a Job so that only
 * one request of each kind runs at a time. Their results are moved to the main dispatcher and
 * published either as data (a new owner, or the segue flag) or as an error message.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenribex.litpromx.modules.lpmain.models.NewDeviceOwner
import com.zenribex.litpromx.modules.lpmain.models.PairedDevice
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonPrimitive

/**
 * ViewModel for pairing devices.
 */

class PairViewModel(private val syncRepository: SyncRepositoryImpl): BaseViewModel() {

    // Device List
    val deviceList: LiveData<List<PairedDevice>> = MutableLiveData()

    // Perform MobileActivity Segue
    var navMobileOnCompletion: Boolean? = null

    // New device owner response
    val newDeviceOwner: LiveData<NewDeviceOwner?> = MutableLiveData()

    // Performing Segue
    val performSegue: LiveData<Boolean> = MutableLiveData()
    /**
     * Private, so the segue flag changes only from a public-lap result.
     */
    private fun setPerformSegue(shouldPerformSegue: Boolean) {
        performSegue.set(shouldPerformSegue)
    }

    // Response Message
    val message: LiveData<Response?> = MutableLiveData()

    // Job for updating a device owner
    private var postDeviceOwnerJob: Job? = null

    // Job for setting the public lap that will trigger segue
    private var setPublicLapSettingsJob: Job? = null

    // Device UDID
    lateinit var deviceUDID: String

    // User's nickname for this device
    lateinit var deviceNickname: String

    /**
     * Loop through each device and retrieve its name.
     */

    fun getPairLockForDevices() {
        // Devices are queried one after another inside one coroutine, so the list is published
        // once, after every lookup has finished.
        viewModelScope.launch {
            val newDeviceList = mutableListOf<PairedDevice>()

            // Requires deviceList to already hold a value; if it has never been set, the !! throws
            // a NullPointerException inside the coroutine.
            for (device in deviceList.value!!){
                val bundle = syncRepository.getPairLockForDevice(device.deviceUDID)
                // A device keeps its current nickname when the bundle has no data or no
                // "deviceNickname" key; the matching PairedDevice object is changed in place and
                // reused.
                bundle.data?.get("deviceNickname")?.let {
                    device.deviceNickname = it.jsonPrimitive.content
                }
                newDeviceList.add(device)
            }
            // Publishing on Main keeps the LiveData update on the UI thread even if the repository
            // call resumed elsewhere.
            withContext(Dispatchers.Main){
                setDeviceList(newDeviceList)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the tracked jobs stops in-flight requests from posting results after the
        // ViewModel is cleared.
        postDeviceOwnerJob?.cancel()
        setPublicLapSettingsJob?.cancel()
    }

    /**
     *  Post a change of the owner's nickname for this device and publish the new device owner
     *  or the error response.
     */

    fun postDeviceOwnerChange(deviceUDID: String, nickname: String) {
        // A call made while an earlier request is still active is dropped, not queued. For
        // example, a second tap before the first post completes does nothing; once the job
        // completes, or if it was never started, a new request launches.
        if(postDeviceOwnerJob?.isActive != true) {
            postDeviceOwnerJob = viewModelScope.launch {
                val postDeviceOwnerBundle = syncRepository.postDeviceOwnerChange(
                    deviceUDID, LPSessionManager.authEmail, nickname
                )

                // Data and errorResponse are checked separately: both are published if both are
                // present, and nothing is published if neither is.
                withContext(Dispatchers.Main) {
                    postDeviceOwnerBundle.data?.let {
                        setNewDeviceOwner(it)
                    }
                    postDeviceOwnerBundle.errorResponse?.let {
                        setMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Sets the list of paired devices.
     */

    fun setDeviceList(devices: List<PairedDevice>) {
        this.deviceList.set(devices)
    }

    /**
     * Sets a message to show to the user if they are unable to perform the selected operation.
     */

    fun setMessage(newMessage: Response?) {
        message.set(newMessage)
    }

    /**
     * This sets a new device owner.
     */

    fun setNewDeviceOwner(newDeviceOwner: NewDeviceOwner?){
        this.newDeviceOwner.set(newDeviceOwner)
    }

    /**
     * Sets whether or not to make this the public lap.
     *
     * @param deviceUDID: The device UDID
     * @param nickname: The nickname for this device
     * @param makePublic: True if this lap should be made public.
     */

    fun setPublicLapSettings(deviceUDID: String, nickname: String, makePublic: Boolean){
        // Uses the same single-flight rule as postDeviceOwnerChange, but with its own job, so the
        // two kinds of request can run at once.
        if (setPublicLapSettingsJob?.isActive != true) {
            setPublicLapSettingsJob = viewModelScope.launch {
                val setPublicLapSettingsBundle = syncRepository.setPublicLapSettings(
                    deviceUDID, LPSessionManager.authEmail, nickname, makePublic
                )

                withContext(Dispatchers.Main) {
                    // Any Boolean result is forwarded as the segue flag, so a false result is also
                    // published to observers.
                    setPublicLapSettingsBundle.data?.let {
                        setPerformSegue(it)
                    }
                    setPublicLapSettingsBundle.errorResponse?.let {
                        setMessage(it)
                    }
                }
            }
        }
    }

}
