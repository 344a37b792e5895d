/*
 * Runs the Bluetooth permission and enable flow for bottom-sheet screens. Callers store a callback
 * with setBTPermissionsGrantedCallback and then call requestBluetoothPermissions. That call either
 * launches a multi-permission request for whatever is missing or, when nothing is missing,
 * launches the system enable-Bluetooth prompt. Both result handlers share the stored callback and
 * the access dialog, and the dialog's positive button re-enters requestBluetoothPermissions,
 * forming a loop. The launchers are created during construction, because registerForActivityResult
 * must be called before the fragment is created.
 */
package com.zenribex.litpromx.modules.lpmain.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import timber.log.Timber

abstract class BluetoothBottomSheetBaseFragment<BINDING: ViewDataBinding>: BaseBottomSheetFragment<BINDING>() {
    /**
     * Must be assigned before either launcher can deliver a result; otherwise invoking this
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothGrantedCallback: () -> Unit

    /**
     * Only RESULT_OK from the enable-Bluetooth activity counts as success; a cancel or any other
     * code leads back to the access dialog.
     */
    private var requestBluetooth = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        Timber.d("NZN_BT. Permission request result code: " + result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            bluetoothGrantedCallback.invoke()
        } else {
            showBluetoothAccessDialog()
        }
    }

    /**
     * The returned map is not read: success is decided by re-querying every grant, so denying even
     * one needed permission shows the dialog. When all are held the callback fires immediately,
     * and the enable-Bluetooth prompt is not launched on this path.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (getBluetoothPermissionsGranted()) {
                bluetoothGrantedCallback.invoke()
            } else {
                showBluetoothAccessDialog()
            }
        }

    private fun bluetoothConnectPermissionGranted(): Boolean {
        // BLUETOOTH_CONNECT exists only from API 31 (S); earlier versions are judged by location
        // alone.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            // Before Android 12, we handle this app level and under no circumstance
            // ask the user for the nearby devices permissions.
            // Instead we use the location permissions.
            locationPermissionGranted()
        }
    }

    private fun bluetoothScanPermissionGranted(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            // Before Android 12, we handle this app level and under no circumstance
            // ask the user for the nearby devices permissions.
            // Instead we use the location permissions.
            locationPermissionGranted()
        }
    }

    /**
     * Returns true if either fine or coarse location is granted; both are not needed.
     */
    private fun locationPermissionGranted(): Boolean {
        //we need location or coarse permission for bluetooth scanning
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestBluetoothConnectPermission(requestPermissionLauncher: ActivityResultLauncher<String>) {
        if (!bluetoothConnectPermissionGranted()) {
            requestPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    private fun requestBluetoothScanPermission(requestPermissionLauncher: ActivityResultLauncher<String>) {
        if (!bluetoothScanPermissionGranted()) {
            requestPermissionLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
        }
    }

    /**
     * Choosing the positive button calls requestBluetoothPermissions again, so the user is
     * re-prompted or, if the permissions are now held, sent to the enable prompt. Choosing the
     * negative button triggers the activity's back handling, leaving the screen.
     */
    private fun showBluetoothAccessDialog(){
        DialogHelper.displayDialog(
            requireActivity(),
            message = getString(R.string.bluetooth_access_description),
            title = getString(R.string.bluetooth_access_required),
            positiveText = getString(R.string.enable_bluetooth),
            negativeText = getString(R.string.no_thanks),
            positiveCallback = { requestBluetoothPermissions() },
            negativeCallback = { requireActivity().onBackPressed() })
    }

    /**
     * On versions before Android 12 each term is the location check, so the whole expression
     * equals locationPermissionGranted.
     */
    private fun getBluetoothPermissionsGranted(): Boolean =
        bluetoothConnectPermissionGranted() && bluetoothScanPermissionGranted() && locationPermissionGranted()

    fun requestBluetoothPermissions(){
        val permissions = ArrayList<String>()
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
            // If either nearby-device grant is missing, SCAN and CONNECT are added together.
            if(!bluetoothConnectPermissionGranted() || !bluetoothScanPermissionGranted()){
                //only ask for these if we need
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        // Adds both location permissions when neither is granted; a later coarse-only grant is
        // enough to pass.
        if(!locationPermissionGranted()){
            //only ask for these if we need
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        // Example: on Android 12 with everything granted except location, the array is
        // [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION]. An empty list means every check passed,
        // so the enable prompt runs instead.
        if(permissions.isNotEmpty()){
            //request permissions
            requestMultiplePermissions.launch(permissions.toTypedArray())
        } else {
            //we have permissions, request Bluetooth
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            requestBluetooth.launch(enableBtIntent)
        }
    }

    fun setBTPermissionsGrantedCallback(callback: () -> Unit) {
        bluetoothGrantedCallback = callback
    }

    fun visitBluetoothSettings(){
        val intent = Intent()
        // FLAG_ACTIVITY_NEW_TASK starts the Bluetooth settings activity in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }

}
