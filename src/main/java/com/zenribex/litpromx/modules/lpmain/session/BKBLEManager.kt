/*
 * Runs a time-limited Bluetooth LE scan from a process-wide singleton. startScanPeripheral asks
 * canScan, which builds the manager, adapter and scanner from LPSessionManager.appContext on first
 * use, then starts the scan and posts a stop to the main-thread handler after SCAN_PERIOD. The
 * scanning flag is shared by that toggle and the delayed stop, and every scanner call checks both
 * initialization and runtime permission.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

object BKBLEManager {
	private lateinit var bluetoothManager: BluetoothManager
	private lateinit var bluetoothAdapter: BluetoothAdapter
	private lateinit var bluetoothLeScanner: BluetoothLeScanner
	private var scanning = false
	private val handler = Handler(Looper.getMainLooper())

	// Stops scanning after 10 seconds.
	private const val SCAN_PERIOD: Long = 10000

	private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

	/**
	 * Returns true only when both permissions are held and the scanner exists; initialization runs
	 * lazily, so later calls skip the system lookup.
	 */
	private fun canScan(): Boolean {
		if (hasScanPermission() && hasConnectPermission()) {
			if (!::bluetoothAdapter.isInitialized || !::bluetoothLeScanner.isInitialized) {
				initBluetoothAdapter()
			}
			return ::bluetoothLeScanner.isInitialized
		}
		return false
	}

	private fun hasConnectPermission(): Boolean {
		// BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions pass.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			ContextCompat.checkSelfPermission(
				LPSessionManager.appContext,
				Manifest.permission.BLUETOOTH_CONNECT
			) == PackageManager.PERMISSION_GRANTED
		} else {
			true
		}
	}

	private fun hasScanPermission(): Boolean {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			ContextCompat.checkSelfPermission(
				LPSessionManager.appContext,
				Manifest.permission.BLUETOOTH_SCAN
			) == PackageManager.PERMISSION_GRANTED
		} else {
			true
		}
	}

	/**
	 * With CONNECT but not SCAN, the adapter is set while the scanner stays uninitialized, and
	 * canScan then returns false.
	 */
	private fun initBluetoothAdapter() {
		if (!hasConnectPermission()) {
			return
		}

		bluetoothManager =
			LPSessionManager.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
		bluetoothAdapter = bluetoothManager.adapter
		if (hasScanPermission()) {
			bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
		}
	}

	private fun startScanInternal() {
		// Permission is checked again here because it can be revoked after canScan passed.
		if (::bluetoothLeScanner.isInitialized && hasScanPermission()) {
			bluetoothLeScanner.startScan(leScanCallback)
		}
	}

	private fun stopScanInternal() {
		if (::bluetoothLeScanner.isInitialized && hasScanPermission()) {
			bluetoothLeScanner.stopScan(leScanCallback)
		}
	}

	fun test() {

	}

	fun init() {

	}

	fun refreshStatus() {

	}

	fun initManager() {
	}

	/*Device scan callback.*/
	private val leScanCallback: ScanCallback = object : ScanCallback() {
		override fun onScanResult(callbackType: Int, result: ScanResult?) {
			super.onScanResult(callbackType, result)

		}

		override fun onBatchScanResults(results: MutableList<ScanResult>?) {
			super.onBatchScanResults(results)
		}

		override fun onScanFailed(errorCode: Int) {
			super.onScanFailed(errorCode)

		}
	}

	private var delegate: BKBLEDelegate? = null

	fun setDelegate(newDelegate: BKBLEDelegate){
		delegate = newDelegate;
	}

	fun startScanPeripheral() {
		if (!canScan()) {
			return
		}

		// Acts as a toggle, so a call during a running scan stops it instead of starting another.
		if (!scanning) {
			// Stops scanning after a pre-defined scan period.
			handler.postDelayed({
				scanning = false
				stopScanInternal()

			}, SCAN_PERIOD)

			scanning = true
			startScanInternal()

		} else {
			handler.removeCallbacksAndMessages(null)
			scanning = false
			stopScanInternal()

		}
	}

	fun stopScanPeripheral() {
		handler.removeCallbacksAndMessages(null)
		scanning = false
		stopScanInternal()
	}


}
