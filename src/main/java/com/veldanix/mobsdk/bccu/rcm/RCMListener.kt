/*
 * Callbacks for button-up and state-change events, both defaulting to no-ops.
 */
package com.veldanix.mobsdk.bccu.rcm

interface RCMListener {
  fun onHandlebarButtonUp(button: HandlebarButton) { }
  fun onRcmStateChanged(active: Boolean) { }
}
