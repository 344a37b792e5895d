/*
 * Converts a Device into an RBDevice by copying its fields and adding a session status.
 */
package com.zenribex.litpromx.modules.sync.adapters

import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.session.RBStatus

/**
 * The status always comes from the caller and never from the Device.
 */
fun Device.toRBDevice(rbStatus: RBStatus): RBDevice {
    return RBDevice(
            deviceUDID = this.deviceUDID,
            deviceHRM = this.deviceHRM,
            deviceNickname = this.deviceNickname,
            access = this.access,
            username = this.username,
            owner = this.owner,
            rbStatus = rbStatus
    )
}
