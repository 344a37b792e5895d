/*
 * Holds the credentials for a Wi-Fi access point and for its webserver's basic-auth login. All of
 * them are null until init fills them with random strings from PasswordManager, and each init call
 * replaces every value.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.utils.PasswordManager

object CuoWifiCredentialManager {

    // wifi access
    var wifiSsid: String? = null
    var wifiPassword: String? = null

    // wifi webserver login
    const val wifiWebserverIp = "10.0.0.1"
    var basicAuthUsername: String? = null
    var basicAuthPassword: String? = null

    fun init() {
        // The SSID is the fixed "CUO-" prefix plus five letters or digits, nine characters in all.
        wifiSsid = "CUO-"+PasswordManager.Builder()
            .withLowercaseCharacters(true)
            .withUppercaseCharacters(true)
            .withNumericCharacters(true)
            .minPasswordLength(5)
            .maxPasswordLength(5)
            .generate()
        // 63 characters drawn from letters, digits and special characters; the username and
        // password below use letters and digits only, at 8 and 32 characters.
        wifiPassword = PasswordManager.Builder()
            .withLowercaseCharacters(true)
            .withUppercaseCharacters(true)
            .withNumericCharacters(true)
            .withSpecialCharacters(true)
            .minPasswordLength(63)
            .maxPasswordLength(63)
            .generate()
        basicAuthUsername = PasswordManager.Builder()
            .withLowercaseCharacters(true)
            .withUppercaseCharacters(true)
            .withNumericCharacters(true)
            .minPasswordLength(8)
            .maxPasswordLength(8)
            .generate()
        basicAuthPassword = PasswordManager.Builder()
            .withLowercaseCharacters(true)
            .withUppercaseCharacters(true)
            .withNumericCharacters(true)
            .minPasswordLength(32)
            .maxPasswordLength(32)
            .generate()
    }
}
