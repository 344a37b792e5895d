/*
 * Guides the user through the Bluetooth and location runtime permissions, then asks the system to
 * turn Bluetooth on. A subclass must set the granted callback first and then call
 * requestBluetoothPermissions. Any missing permissions go to the multiple-permission launcher, and
 * once all are held the enable-Bluetooth activity is launched instead. Each result handler either
 * runs the stored callback or shows a dialog whose positive button starts the request again, so
 * the flow repeats until the user grants everything or backs out. Both launchers are registered as
 * fields, because the Activity Result API requires registration before the fragment is created.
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

abstract class BluetoothBaseFragment<BINDING: ViewDataBinding>: BaseFragment<BINDING>() {
    /**
     * Set through setBTPermissionsGrantedCallback; if a result arrives before that call, reading
     * this lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothGrantedCallback: () -> Unit

    /**
     * Handles the system enable-Bluetooth prompt: RESULT_OK means Bluetooth was turned on and the
     * callback runs; any other code, such as the user refusing, shows the access dialog.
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
     * Ignores the per-permission result map and rechecks all grants itself, so a partial grant
     * still ends in the dialog. For example, on Android 12 with location allowed but
     * BLUETOOTH_SCAN denied, the dialog is shown. On success the callback runs directly, without
     * passing through the enable-Bluetooth prompt.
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
        // From API 31 (S) the nearby-devices permission is checked; below that the answer is the
        // location check.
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
     * Either fine or coarse location is enough to return true.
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
     * The positive button reruns requestBluetoothPermissions, which either prompts again or, if
     * everything is now held, goes straight to the enable prompt. The negative button leaves the
     * screen through the activity's back handling.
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
     * Below Android 12 all three terms reduce to the location check, so the result is simply
     * whether fine or coarse location is granted.
     */
    fun getBluetoothPermissionsGranted(): Boolean =
        bluetoothConnectPermissionGranted() && bluetoothScanPermissionGranted() && locationPermissionGranted()

    fun requestBluetoothPermissions(){
        val permissions = ArrayList<String>()
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
            // Both nearby-device permissions are requested together if either one is missing.
            if(!bluetoothConnectPermissionGranted() || !bluetoothScanPermissionGranted()){
                //only ask for these if we need
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        // Fine and coarse are asked for as a pair; granting only coarse already satisfies
        // locationPermissionGranted.
        if(!locationPermissionGranted()){
            //only ask for these if we need
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        // Example: on Android 12 with location granted but BLUETOOTH_CONNECT missing, the array is
        // [BLUETOOTH_SCAN, BLUETOOTH_CONNECT]. With nothing missing the list is empty, and the
        // enable-Bluetooth prompt is shown instead.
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
        // The system Bluetooth settings screen is opened in its own task, with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }

}
