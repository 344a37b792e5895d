/*
 * Decodes remote control characteristic bytes into an enable flag and button states, and finds
 * buttons that turned from false to true between two snapshots.
 */
package com.veldanix.mobsdk.bccu.rcm

import java.util.Date

internal object RcmUtils {
  private val buttonToBitIndex = mapOf(
    HandlebarButton.Set to 0,
    HandlebarButton.Back to 1,
    HandlebarButton.Down to 2,
    HandlebarButton.Up to 3
  )

  private fun isBitEnabled(value: Int, bitIndex: Int): Boolean {
    val mask = 1 shl bitIndex
    return value and mask == mask
  }

  private fun parseHandlebarButtonStates(inputByte: Int): Map<HandlebarButton, Boolean> {
    return buttonToBitIndex
      .map { (button, index) -> button to isBitEnabled(inputByte, index) }
      .toMap()
  }

  fun parseRcmRemoteControlValue(characteristicValue: ByteArray): RcmState {
    // Needs at least 18 bytes; only 0xFF in byte 16 counts as enabled.
    val rcmEnabled = characteristicValue[16] == 0xFF.toByte()
    // Bits 0 to 3 map to Set, Back, Down, Up, so 0x05 gives Set and Down true; higher bits are
    // ignored.
    val buttonStates = parseHandlebarButtonStates(characteristicValue[17].toInt())

    return RcmState(
      isEnabled = rcmEnabled,
      handlebarButtonStates = buttonStates
    )
  }

  fun upEvents(
    previousState: Map<HandlebarButton, Boolean>,
    newState: Map<HandlebarButton, Boolean>,
    previousStateTime: Date,
    newStateTime: Date
  ): Map<HandlebarButton, Long> {
    return previousState
      .filterValues { value -> !value }
      .filter { (button, _) ->
        val newValue = newState.getValue(button)
        newValue
      }.map { ( button) ->
        val time = newStateTime.time - previousStateTime.time
        button to time
      }.toMap()
  }

}
