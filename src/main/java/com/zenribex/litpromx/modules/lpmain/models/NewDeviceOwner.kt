/*
 * A device that has just been claimed for the signed-in account, with the nickname it got.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class NewDeviceOwner(
    val deviceUDID: String,
    val deviceNickname: String,
)
