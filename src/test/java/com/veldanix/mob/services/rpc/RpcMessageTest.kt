/*
 * The RPC wire rules: request header (op code, session id, length), response header and error
 * bytes, status notifications decoded through the master contract.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import com.veldanix.mob.services.rpc.models.rpc.core.StatusChangedNotification
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCConfigureRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCGetRequestBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under the app, which loads the master contract at its start. */
@RunWith(RobolectricTestRunner::class)
class RpcMessageTest {

    /**
     * The builder's argument is the data point and build's argument is the session id; the parsed
     * request must read both back from the same bytes.
     */
    @Test
    fun getRequestCarriesOpCodeSessionAndDatapoint() {
        val bytes = RPCGetRequestBuilder(47).build(5)
        // Expected frame: op code 1, a zero byte, session 5, length 2, then data point 47 as two
        // little-endian bytes, so the length counts only the bytes after the four-byte header.
        assertArrayEquals(byteArrayOf(1, 0, 5, 2, 47, 0), bytes)
        val request = RPCRequest(bytes)
        // Reads the third byte, which is the 5 passed to build.
        assertEquals(5.toByte(), request.getSessionId())
        assertEquals(1.toByte(), request.getOpCodeId())
    }

    @Test
    fun configureRequestLengthCountsDatapointAndSamplingRate() {
        // The first byte of the expected frame is this builder's first argument, 3.
        val bytes = RPCConfigureRequestBuilder(3, 47, 100).build(5)
        // Length 6 is two bytes for data point 47 plus four little-endian bytes for the sampling
        // rate 100.
        assertArrayEquals(byteArrayOf(3, 0, 5, 6, 47, 0, 100, 0, 0, 0), bytes)
    }

    @Test
    fun responseHeaderErrorsAreNamedFromTheContract() {
        // A bare four-byte header: no errors and an empty payload.
        val ok = RPCResponse(byteArrayOf(7, 0, 0, 0))
        assertFalse(ok.hasErrors())
        assertEquals(0, ok.payload.size)
        // A non-zero third header byte is enough for hasErrors to be true.
        val failed = RPCResponse(byteArrayOf(7, 0, 1, 0))
        assertTrue(failed.hasErrors())
        // The text comes from the master contract by the code passed in (2 here), not from the
        // header byte.
        assertEquals("INVALID_DATAPOINT", failed.getOperationErrorText(2))
    }

    @Test
    fun getValueResponseDecodesTheDatapointValue() {
        // session 3, 3 payload bytes: data point 47 (LE) and the value 1
        val response = RPCGetValueResponse(byteArrayOf(3, 3, 0, 0, 47, 0, 1))
        assertEquals(47.toShort(), response.datapointID)
        assertEquals(1.0, (response.value[0] as Number).toDouble(), 0.0)
    }

    @Test
    fun statusNotificationIsSplitIntoItsDatapoint() {
        // Byte 2 is the payload length, 3, which matches the three bytes that follow: data point
        // 47 little-endian and the value 1.
        val response = NotificationResponse(byteArrayOf(3, 0, 3, 0, 47, 0, 1))
        val notification = response.notifications.single() as StatusChangedNotification
        // Data point 47 gets its name from the master contract.
        assertEquals("wifiAvailable", notification.datapoint.name)
        assertEquals(1.0, (notification.value[0] as Number).toDouble(), 0.0)
    }

    @Test
    fun frameWithWrongLengthIsInvalidNotAnException() {
        // Same frame but declaring 9 payload bytes when only 3 follow: the mismatch has to end in
        // an "invalid" response with no notifications, not an exception.
        val response = NotificationResponse(byteArrayOf(3, 0, 9, 0, 47, 0, 1))
        assertEquals("invalid", response.notificationName)
        assertTrue(response.notifications.isEmpty())
    }
}
