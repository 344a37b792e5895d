/*
 * Which profile backend the SDK talks to: its base endpoint. fromSettings reads the system
 * property mobsdk.profile.endpoint (the app points it at its backend).
 */
package com.veldanix.mobsdk.profile

class ProfileFlavor(val endpoint: String) {
    companion object {
        const val ENDPOINT_PROPERTY = "mobsdk.profile.endpoint"

        @JvmStatic
        fun fromSettings(): ProfileFlavor = ProfileFlavor(System.getProperty(ENDPOINT_PROPERTY) ?: "http://localhost:8080/")
    }
}
