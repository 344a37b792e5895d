/*
 * JNI wrapper of the bCCU authentication library (key derivation and the init message codec run
 * in native code, library "bccuauth"). Without the native library every call throws
 * UnsatisfiedLinkError, so bCCU authentication cannot complete.
 */
package com.veldanix.mobsdk.auth

object BccuAuthNativeWrapper {
    class EncParams(val iv: ByteArray, val secret: ByteArray)
    class AppInitMsg(val data: ByteArray)
    class BccuInitMsg(val request: Byte, val seed: ByteArray)
    class KeyArrayEntry(val keys: ByteArray)

    val isLoaded: Boolean = try {
        System.loadLibrary("bccuauth")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    @JvmStatic
    external fun _getEncParmsWrapper(m1: ByteArray, m2: ByteArray): EncParams

    @JvmStatic
    external fun _encodeAppInitMsgWrapper(keyIndex: Int, appStatus: Byte, version: Int, responseBase: ByteArray): AppInitMsg

    @JvmStatic
    external fun _decodeBccuInitMsgWrapper(message: ByteArray): BccuInitMsg

    @JvmStatic
    external fun _createKeysWrapper(message: ByteArray, secret: ByteArray, iv: ByteArray, seed: ByteArray): List<KeyArrayEntry>
}
