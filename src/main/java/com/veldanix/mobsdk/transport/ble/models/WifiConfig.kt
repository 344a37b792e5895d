/*
 * Wi-Fi network name, password and IP address, all empty by default.
 */
package com.veldanix.mobsdk.transport.ble.models

data class WifiConfig(
    var ssid: String = "",
    var password: String = "",
    var ip: String = ""
)
