/*
 * The Wi-Fi access point a CUO opens for the phone, and the basic auth of its webserver.
 */
package com.veldanix.mobsdk.cuo

data class WiFiCredentials(
    val ssid: String,
    val password: String,
    val basicAuthUser: String,
    val basicAuthPassword: String
)
