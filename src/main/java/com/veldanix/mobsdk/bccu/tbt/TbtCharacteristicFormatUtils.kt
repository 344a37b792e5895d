/*
 * Builds the byte values of the turn-by-turn characteristics from a TbtService.State, one public
 * function per field. Each payload starts with a visibility byte, then carries the field's UTF-8
 * text or a one-byte code. framedDataValue wraps every payload with frame and keeps the raw bytes
 * alongside it in Value, so callers can compare payloads without the framing. The functions share
 * no state and can be called in any order.
 */
package com.veldanix.mobsdk.bccu.tbt

import com.veldanix.mob.services.tbt.icon.NotificationIcon
import com.veldanix.mobsdk.bccu.frame
import com.veldanix.mobsdk.services.TbtService
import okio.ByteString.Companion.encodeUtf8

/**
 * TBT 특성 값 포맷 로직.
 */
object TbtCharacteristicFormatUtils {
    class Value(
        val fullValue: ByteArray, // fullValue, 프레임으로 감싼 특성 값 전체.
        val comparableValue: ByteArray, // comparableValue, 프레임으로 감싸기 전의 원시 데이터. 값 비교에 쓰인다.
    )

    /**
     * Only navigationStateCharacteristicValue uses this, to pad its payload with zero bytes.
     */
    private fun createByteArray(length: Int, data: Byte): ByteArray =
        ByteArray(length).apply { fill(data) }

    /**
     * 원시 데이터를 프레임으로 감싸고, 원시 데이터를 비교용 값으로 함께 보관한다.
     *
     * @param data 원시 데이터
     * @return 프레임으로 감싼 값과 원시 데이터를 담은 [Value]
     */
    private fun framedDataValue(data: ByteArray) = Value(frame(data), data)

    private fun visibility(state: TbtService.State): Byte {
        // Yields 2 while navigation is active and 0 otherwise; callers pass 0 directly when their
        // own field is null, so a null field stays hidden even during navigation.
        return if (!state.navActive) 0 else 2
    }

    fun distanceToDestinationCharacteristicValue(state: TbtService.State): Value {
        // 목적지와의 거리를 반환한다.
        val destinationDistance = "${state.dist2Target ?: ""}".take(8)

        // take(8) counts characters rather than bytes, so non-ASCII text can encode to more than 8
        // bytes.
        return framedDataValue(byteArrayOf(if (state.dist2Target != null) visibility(state) else 0) + destinationDistance.encodeUtf8().toByteArray())
    }

    fun estArrivalTimeCharacteristicValue(state: TbtService.State): Value {
        // A null eta gives empty text and a leading 0, so the payload is the single byte 0.
        val estimatedArrivalTime = "${state.eta ?: ""}".take(8)

        return framedDataValue(byteArrayOf(if (state.eta != null) visibility(state) else 0) + estimatedArrivalTime.encodeUtf8().toByteArray())
    }

    fun navigationStateCharacteristicValue(state: TbtService.State): Value {
        // bit0: 내비 활성, bit1: 내비 활성 중 GPS 신호 있음
        var navigationState =
            (if (state.navActive) 1 else 0) or (if (state.gpsSignalAvailable && state.navActive) 2 else 0)
        // For example, navActive true with GPS gives 1 or 2 = 3, while GPS without navigation
        // gives 0; the 14 zero bytes make the payload 15 bytes long.
        return framedDataValue(byteArrayOf(navigationState.toByte()) + createByteArray(14, 0))
    }

    fun notificationTextCharacteristicValue(state: TbtService.State): Value {
        // The icon is always the rerouting one, whatever the state holds.
        val textIcon = NotificationIcon.NOTIFICATION_REROUTING
        val text = state.localizedReroutingMsg
        // A null message is sent as empty text and a 0 visibility byte, but the icon code byte is
        // still included.
        val iconText = text?.take(16) ?: ""

        return framedDataValue(
            byteArrayOf(
                if (text != null) visibility(
                    state
                ) else 0,
                notificationIconToCode[textIcon]!!.toByte()
            ) + iconText.encodeUtf8().toByteArray()
        )
    }

    /**
     * 다음 회전까지의 거리 특성 값을 반환한다.
     */
    fun turnDistanceCharacteristicValue(state: TbtService.State): Value {
        // 다음 회전까지의 거리

        val distanceToNextTurn = "${state.turnDist ?: ""}".take(8)
        return framedDataValue(byteArrayOf(if (state.turnDist != null) visibility(state) else 0) + distanceToNextTurn.encodeUtf8().toByteArray())
    }

    /**
     * 회전 아이콘 특성 값을 반환한다.
     */
    fun turnIconCharacteristicValue(state: TbtService.State): Value {
        // 회전 아이콘의 코드
        val data = state.turnIcon?.let { turnIcon ->
            turnIconToCode[turnIcon]
        }?.let(Int::toByte)

        // A turn icon that is missing from turnIconToCode is treated like a null icon, giving the
        // two bytes 0 and 0.
        return framedDataValue(
            byteArrayOf(
                if (data != null) visibility(state) else 0,
                data ?: 0
            )
        )
    }

    fun turnInfoCharacteristicValue(state: TbtService.State): Value {
        // Unlike the distance fields, turn info allows up to 16 characters.
        var text = "${state.turnInfo ?: ""}".take(16)

        return framedDataValue(byteArrayOf(if (state.turnInfo != null) visibility(state) else 0) + text.encodeUtf8().toByteArray())
    }

    /**
     * 회전 도로 특성 값을 반환한다.
     */
    fun turnRoadCharacteristicValue(state: TbtService.State): Value {
        // 현재 도로
        var text = "${state.turnRoad ?: ""}"

        // 32자를 넘으면 29자로 자르고 말줄임표를 붙인다.
        if (text.length > 32) {
            // For example, a 40-character road name becomes 29 characters plus "...", which is 32
            // in total, so no sent name exceeds 32 characters.
            text = text.take(29) + "..."
        }

        return framedDataValue(byteArrayOf(if (state.turnRoad != null) visibility(state) else 0) + text.encodeUtf8().toByteArray())
    }
}
