/*
 * A device found while pairing: its UDID, its advertised name and, once claimed, its nickname
 * (empty while unclaimed).
 */
package com.zenribex.litpromx.modules.lpmain.models

data class PairedDevice(
    val deviceUDID: String,
    val deviceName: String,
    var deviceNickname: String = "",
)
