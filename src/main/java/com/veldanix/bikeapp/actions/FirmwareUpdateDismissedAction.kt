/*
 * Holds only a private log-tag constant and has no other members.
 */
package com.veldanix.bikeapp.actions

class FirmwareUpdateDismissedAction {
    companion object {
        private const val TAG = "[FirmwareUpdateDismissedAction]"
    }
}
