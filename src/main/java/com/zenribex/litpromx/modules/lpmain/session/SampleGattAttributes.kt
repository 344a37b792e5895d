/*
 * GATT attribute UUIDs that the lap timer's BLE service (BKBLEService) matches: the Bluetooth SIG's
 * Heart Rate Measurement characteristic (0x2A37) in its 128-bit form.
 */
package com.zenribex.litpromx.modules.lpmain.session

object SampleGattAttributes {
    const val HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb"
}
