/*
 * Turns a raw navigation command value into a TbtNavigationCommand by reading only the byte at
 * index 16 and ignoring all other bytes.
 */
package com.veldanix.mobsdk.bccu.tbt

/**
 * 해석 로직. 내비게이션 명령 특성의 값을 명령으로 해석한다.
 */
object TbtCharacteristicParseUtils {
    /**
     * 내비 명령 값을 사용하기 쉬운 표현으로 해석한다.
     */
    fun parseNavigationCommandCharacteristicValue(characteristicValue: ByteArray): TbtNavigationCommand? {
        // Values shorter than 17 bytes, and combined bits such as 0x30, match no branch and give
        // null.
        return when (characteristicValue.getOrNull(16)) {
            0x00.toByte() -> TbtNavigationCommand.None
            0x01.toByte() -> TbtNavigationCommand.StartNavigation
            0x02.toByte() -> TbtNavigationCommand.StopNavigation
            0x04.toByte() -> TbtNavigationCommand.SkipWaypoint
            0x10.toByte() -> TbtNavigationCommand.VolumeUp
            0x20.toByte() -> TbtNavigationCommand.VolumeDown
            0x40.toByte() -> TbtNavigationCommand.Mute
            0x80.toByte() -> TbtNavigationCommand.Unmute
            else -> null
        }
    }
}
