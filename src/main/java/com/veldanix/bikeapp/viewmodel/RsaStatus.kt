/*
 * Lists the roadside assistance and towing states, each carrying a string value set from its
 * constructor argument.
 */
package com.veldanix.bikeapp.viewmodel

enum class RsaStatus(printableName: String) {
    Requested("Requested"),
    RsaPlanned("RsaPlanned"),
    RsaInProgress("RsaInProgress"),
    TowingRequired("TowingRequired"),
    TowingInProgress("TowingInProgress"),
    TowingSuccessful("TowingSuccesful"),
    RsaSuccessful("RsaSuccesfull");

    var value: String? = printableName
}
