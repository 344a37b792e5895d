/*
 * Registers this diagnostics screen with the host activity's BLE session and logs every event the
 * session reports. Once the view is ready, the host is cast to BKBLEInterface and given the
 * delegate below, so callbacks flow from the activity into these logging overrides. A QR image can
 * be encoded from a string off the main thread, and it is posted back only while the binding still
 * exists.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.zenribex.litpromx.modules.lpmain.session.BKBLEDelegate
import com.zenribex.litpromx.modules.lpmain.session.BKBLEInterface
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.sync.databinding.FragmentBkDiagnosticsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BKDiagnosticsFragment : BaseFragment<FragmentBkDiagnosticsBinding>() {

  private var requestManager: RequestManager? = null
  /**
   * lateinit: assigned in onSafeViewCreated, so reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var bkbleInterface : BKBLEInterface

  /**
   * Each override first calls the interface's default method, so whatever that does is kept, then
   * writes a debug line under a shared tag so the whole callback sequence can be followed in the
   * log.
   */
  private val bkbleDelegate = object : BKBLEDelegate {
    override fun didDiscoverPeripheral(peripheral: BluetoothDevice) {
      super.didDiscoverPeripheral(peripheral)
      Timber.d("NZN_BK_DIAGNOSTIC: didDiscoverPeripheral()")
    }

    override fun didUpdatePeripheralSet(deviceSet: MutableSet<BluetoothDevice>) {
      super.didUpdatePeripheralSet(deviceSet)
      Timber.d("NZN_BK_DIAGNOSTIC: didUpdatePeripheralSet()")
    }

    override fun didConnectedBKPeripheral(connectedPeripheral: BluetoothGatt) {
      super.didConnectedBKPeripheral(connectedPeripheral)
      Timber.d("NZN_BK_DIAGNOSTIC: didConnectedBKPeripheral()")
    }

    override fun didReadValueForCharacteristic(characteristic: BluetoothGattCharacteristic) {
      super.didReadValueForCharacteristic(characteristic)
      Timber.d("NZN_BK_DIAGNOSTIC: didReadValueForCharacteristic()")
    }

    override fun failToConnectPeripheral(peripheral: BluetoothClass.Device, error: Error) {
      super.failToConnectPeripheral(peripheral, error)
      Timber.d("NZN_BK_DIAGNOSTIC: failToConnectPeripheral()")
    }

    override fun didDisconnectBKPeripheral(peripheral: BluetoothClass.Device) {
      super.didDisconnectBKPeripheral(peripheral)
      Timber.d("NZN_BK_DIAGNOSTIC: didDisconnectBKPeripheral()")
    }

    override fun didFailedToInterrogate(peripheral: BluetoothClass.Device) {
      super.didFailedToInterrogate(peripheral)
      Timber.d("NZN_BK_DIAGNOSTIC: didFailedToInterrogate()")
    }

    override fun didUpdateBKStatus() {
      super.didUpdateBKStatus()
      Timber.d("NZN_BK_DIAGNOSTIC: didUpdateBKStatus()")
    }

    override fun didFinishBKSync() {
      super.didFinishBKSync()
      Timber.d("NZN_BK_DIAGNOSTIC: didFinishBKSync()")
    }

    override fun didStartBKSync() {
      super.didStartBKSync()
      Timber.d("NZN_BK_DIAGNOSTIC: didStartBKSync()")
    }

    // Only the callback name is logged; the progress value itself is not written.
    override fun didUpdateBKSyncProgress(progress: Float) {
      super.didUpdateBKSyncProgress(progress)
      Timber.d("NZN_BK_DIAGNOSTIC: didUpdateBKSyncProgress()")
    }

    override fun didUpdateBKState(state: BluetoothProfile) {
      super.didUpdateBKState(state)
      Timber.d("NZN_BK_DIAGNOSTIC: didUpdateBKState()")
    }

    override fun onServiceReady() {
      super.onServiceReady()
      Timber.d("NZN_BK_DIAGNOSTIC: onServiceReady()")
    }

    override fun didDiscoverServices(peripheral: BluetoothClass.Device) {
      super.didDiscoverServices(peripheral)
      Timber.d("NZN_BK_DIAGNOSTIC: didDiscoverServices()")
    }

    override fun didFailToDiscoverCharacteritics(error: Error?) {
      super.didFailToDiscoverCharacteritics(error)
      Timber.d("NZN_BK_DIAGNOSTIC: didFailToDiscoverCharacteritics()")
    }

    override fun didDiscoverCharacteritics(service: BluetoothGattService) {
      super.didDiscoverCharacteritics(service)
      Timber.d("NZN_BK_DIAGNOSTIC: didDiscoverCharacteritics()")
    }

    override fun didFailToReadValueForCharacteristic(error: Error) {
      super.didFailToReadValueForCharacteristic(error)
      Timber.d("NZN_BK_DIAGNOSTIC: didFailToReadValueForCharacteristic()")
    }

    override fun didDiscoverDescriptors(characteristic: BluetoothGattCharacteristic) {
      super.didDiscoverDescriptors(characteristic)
      Timber.d("NZN_BK_DIAGNOSTIC: didDiscoverDescriptors()")
    }

    override fun didFailToDiscoverDescriptors(error: Error) {
      super.didFailToDiscoverDescriptors(error)
      Timber.d("NZN_BK_DIAGNOSTIC: didFailToDiscoverDescriptors()")
    }
  }

  override fun bind(): FragmentBkDiagnosticsBinding {
    return FragmentBkDiagnosticsBinding.inflate(layoutInflater)
  }

  private fun initQRCode(qrContent: String) {
    // Encoding and the 250,000 setPixel calls for a 500 by 500 image run on the Default dispatcher
    // to keep them off the main thread.
    lifecycleScope.launch(Dispatchers.Default) {
      try {
        val writer = QRCodeWriter()
        // The matrix is requested at 500 by 500, but width and height are read back from it rather
        // than assumed. Each true cell becomes a black pixel and each false one white.
        val bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, 500, 500)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // RGB_565 uses two bytes per pixel, which is enough for black and white, so a 500 by 500
        // image takes 500,000 bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        for (x in 0 until width) {
          for (y in 0 until height) {
            bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
          }
        }

        // Views may only be touched on the main thread. The availability check skips the update if
        // the view was destroyed while encoding ran, since lifecycleScope follows the fragment,
        // not its view.
        withContext(Dispatchers.Main) {
          if (isBindingAvailable()) {
            binding.qrCode.setImageBitmap(bitmap)
          }
        }
      } catch (e: WriterException) {
        // A WriterException is only printed and the image view is left unchanged; other exceptions
        // are not caught here.
        e.printStackTrace()
      }
    }
  }

  private fun setupGlide() {
    requestManager = Glide.with(this)
  }

  override fun onDestroyView() {
    // Cleared before the superclass call so the manager is not held past the view it was created
    // with.
    requestManager = null
    super.onDestroyView()
  }

  override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onSafeViewCreated(view, savedInstanceState)
    // The cast throws ClassCastException when the host activity does not implement BKBLEInterface.
    // Because registration happens here, the delegate is set again each time the view is
    // recreated.
    bkbleInterface = requireActivity() as BKBLEInterface
    bkbleInterface.setDelegate(bkbleDelegate)
    setupGlide()

  }
}
