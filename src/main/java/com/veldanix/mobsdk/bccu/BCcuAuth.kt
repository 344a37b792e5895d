/*
 * Runs the app side of a key exchange. The first message is taken as M1 and answered with a
 * generated M2, and a native helper derives an iv and a secret from the two that encrypt every
 * later reply. Later messages are decrypted with that secret and decoded into a request byte. Each
 * request is answered with an encrypted status: whether a key array exists, a freshly computed
 * 16-key array, or the choice of one key by index, which becomes the session key for the public
 * encrypt and decrypt. KeyManager holds the key array, and StateManager holds the last State so
 * that a repeated M1 can restore it.
 */
package com.veldanix.mobsdk.bccu

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mobsdk.auth.BccuAuthNativeWrapper
import java.security.SecureRandom

/**
 * Creates a new SecureRandom on each call and fills a fresh array of exactly length bytes.
 */
private fun secureRandomBytes(length: Int): ByteArray {
    val secureRandom = SecureRandom()
    val bytes = ByteArray(length)
    secureRandom.nextBytes(bytes)
    return bytes
}

/**
 * The [BCcuAuth] implements the BCcuAuth authentication logic which handles the messages sent
 * during the key exchange. To ensure that keys and other critical state is persisted during app
 * restarts two managers [KeyManager] and [StateManager] have to be provided that handle nonvolatile
 * storage.
 */
class BCcuAuth(
    val keyManager: KeyManager,
    private val stateManager: StateManager,
    private val logger: BaseLogger?,
    private val logTag: String?,
    /* Source of the M2 and response base data. Defaults to secure random data. */
    private val dataGenerator: DataGenerator = RandomDataGenerator
) {
    /**
     * Becomes true on the first accepted key index and is never reset by the code here, so later
     * assignments are logged as heartbeats.
     */
    private var _isInitialized = false
    fun isInitialized() = _isInitialized

    /**
     * Holds the exchange progress in memory. m1 and m2 are set together on the first message, iv
     * and secret are derived from them, and key is filled only once a key index is assigned.
     */
    data class State(
        val m1: ByteArray? = null,
        val m2: ByteArray? = null,

        val iv: ByteArray? = null,
        val secret: ByteArray? = null,
        val key: ByteArray? = null
    ) {
        /**
         * Compares the arrays by content, so a restored State equals the current one whenever all
         * five arrays hold the same bytes; the heartbeat check in handleAuthMessage relies on
         * this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as State

            if (!m1.contentEquals(other.m1)) return false
            if (!m2.contentEquals(other.m2)) return false
            if (!iv.contentEquals(other.iv)) return false
            if (!secret.contentEquals(other.secret)) return false
            if (!key.contentEquals(other.key)) return false

            return true
        }

        /**
         * Combines the content hashes with the usual factor 31; a null array contributes 0, so two
         * empty States hash alike.
         */
        override fun hashCode(): Int {
            var result = m1.contentHashCode()
            result = 31 * result + m2.contentHashCode()
            result = 31 * result + iv.contentHashCode()
            result = 31 * result + secret.contentHashCode()
            result = 31 * result + key.contentHashCode()
            return result
        }

        // secret and key are redacted so that logging the state does not leak them
        override fun toString(): String {
            // Absent fields print as null, while a set secret or key prints only the placeholder.
            return """
                (m1=${m1?.encodeHex()}, m2=${m2?.encodeHex()},iv=${iv?.encodeHex()}, secret=${secret?.let { "<redacted>" }}, key=${key?.let { "<redacted>" }})
            """.trimIndent()
        }
    }

    /**
     * Starts empty; while m1 is null, the next message that does not match a previous M1 is
     * treated as M1.
     */
    private var state = State()

    private sealed class Request {
        companion object {
            /**
             * A byte in 16..31 carries the key index in its low nibble, so 26 (0x1A) gives index
             * 10. Negative bytes and all other values yield null.
             */
            fun fromRawValue(rawValue: Byte): Request? {
                return when (rawValue) {
                    0.toByte() -> AppIdKeyArrStatus
                    1.toByte() -> ComputeKeyArr
                    // Check if the value is within the range 16 to 31 (0x10 to 0x1F)
                    in 16..31 -> AssignKeyIndex(rawValue.toInt() and 0xF)
                    else -> null
                }
            }
        }

        object AppIdKeyArrStatus : Request()
        object ComputeKeyArr : Request()
        class AssignKeyIndex(val keyIndex: Int) : Request()
    }

    /**
     * Status bytes placed in each encrypted reply.
     */
    private object ResponseAppStatus {
        const val initialConnection: Byte = 0x00
        const val validKeyArrayAvailable: Byte = 0x01
        const val keyArrayGeneratedSuccessfully: Byte = 0x02
        const val keyArrayGenerationError: Byte = 0x03
        const val keyConfirmationError: Byte = 0x04

        /**
         * Puts the index in the low nibble of 0x10, so index 3 gives 0x13, matching the layout of
         * an AssignKeyIndex request byte.
         */
        fun confirmKeyNumber(keyIndex: Int): Byte {
            return (0x10 or keyIndex).toByte()
        }
    }

    /**
     * Response carries the bytes to send back, including encrypted replies that report failures
     * such as a failed key store. Error is used only for a heartbeat that cannot be restored and
     * for an unknown request byte.
     */
    sealed class HandleAuthMessageResult {
        class Response(val message: ByteArray) : HandleAuthMessageResult()
        class Error(val authError: BccuAuthError) : HandleAuthMessageResult()
    }

    /**
     * An empty list from retrieveKeys is read as no key array; a false from storeKeys turns the
     * reply into keyArrayGenerationError.
     */
    interface KeyManager {
        fun retrieveKeys(): List<ByteArray>
        fun storeKeys(keys: List<ByteArray>): Boolean
    }

    /**
     * A null from getState means nothing can be restored when a heartbeat arrives.
     */
    interface StateManager {
        fun getState(): State?
        fun storeState(state: State?): Boolean
    }

    /**
     * Every status reply asks for a new response base, and every M1 asks for a new M2.
     */
    interface DataGenerator {
        fun generateM2(): ByteArray
        fun generateResponseBase(): ByteArray
    }

    /**
     * Supplies 16 random bytes for both values.
     */
    private object RandomDataGenerator : DataGenerator {
        override fun generateM2() = secureRandomBytes(16)
        override fun generateResponseBase() = secureRandomBytes(16)
    }

    /**
     * Decrypts handshake traffic with the derived secret, not the session key, and throws an Error
     * when the secret or iv is absent.
     */
    private fun decryptWithSecret(encryptedMessage: ByteArray): ByteArray {
        val secret = state.secret ?: throw Error("failed to decrypt: secret not set")
        val iv = state.iv ?: throw Error("failed to decrypt: key not set")
        return decrypt(encryptedMessage, secret, iv)
    }

    /**
     * Counterpart of decryptWithSecret, used for every status reply.
     */
    private fun encryptWithSecret(message: ByteArray): ByteArray {
        val secret = state.secret ?: throw Error("failed to encrypt: secret not set")
        val iv = state.iv ?: throw Error("failed to encrypt: key not set")
        return encrypt(message, secret, iv)
    }

    /**
     * Records the received M1, a new M2, and the iv and secret that the native wrapper derives
     * from both, then returns M2 unencrypted as the reply. Any earlier key survives in the copied
     * State.
     */
    private fun handleM1Message(message: ByteArray): ByteArray {
        logger?.debug("$logTag M1 received: ${message.encodeHex()}")
        val m2 = dataGenerator.generateM2()
        logger?.debug("$logTag M2 generated: ${m2.encodeHex()}")
        val encParams = BccuAuthNativeWrapper._getEncParmsWrapper(message, m2)
        state = state.copy(m1 = message, m2 = m2, iv = encParams.iv, secret = encParams.secret)
        logger?.debug("$logTag new auth state: $state")
        return m2
    }

    /**
     * Builds a status reply around a fresh response base; the caller encrypts the returned bytes
     * with the secret.
     */
    private fun responseAuthStatusMessage(appStatus: Byte): ByteArray {
        val response =
            BccuAuthNativeWrapper._encodeAppInitMsgWrapper(-1, appStatus, 1, dataGenerator.generateResponseBase())
        return response.data
    }

    /**
     * Encrypts application data with the assigned session key and the handshake iv, so it throws
     * until AssignKeyIndex has set a key.
     */
    fun encrypt(message: ByteArray): ByteArray {
        val key = state.key ?: throw Error("failed to encrypt: key not set")
        val iv = state.iv ?: throw Error("failed to encrypt: key not set")
        val encryptedData = encrypt(message, key, iv)
        return encryptedData
    }

    /**
     * Reverse of encrypt, using the same key and iv, and it throws the same way before a key is
     * assigned.
     */
    fun decrypt(message: ByteArray): ByteArray {
        val key = state.key ?: throw Error("failed to decrypt: key not set")
        val iv = state.iv ?: throw Error("failed to decrypt: key not set")
        val encryptedData = decrypt(message, key, iv)
        return encryptedData
    }

    /**
     * Dispatches on the current state: a message equal to the stored M1 is a heartbeat, an empty
     * state starts a new exchange, and anything else is a request encrypted with the secret.
     * Errors thrown while decrypting propagate to the caller instead of becoming an Error result.
     */
    fun handleAuthMessage(message: ByteArray): HandleAuthMessageResult {
        logger?.debug("$logTag handleAuthMessage: message=${message.encodeHex()}")
        return when {
            // heartbeat message received. All encryption based on the key will fail so we
            // must restore the correct state
            state.m1.contentEquals(message) -> {
                logger?.info("$logTag received m1 again -> we assume this is a heartbeat message and restore the state")
                // The persisted State is the one saved at the last key assignment, so restoring it
                // brings that key back.
                val storedState = stateManager.getState()
                when {
                    storedState == null -> {
                        logger?.error("$logTag Error: no state available to restore")
                        HandleAuthMessageResult.Error(BccuAuthError.ReceivedHeartbeatButNoKeysAvailable())
                    }

                    // Equal content means restoring would change nothing. Returning here also
                    // stops the recursion below when the restored State still holds this same M1
                    // and getState keeps returning it.
                    storedState == state -> {
                        logger?.error("$logTag Error: state did not change")
                        HandleAuthMessageResult.Error(BccuAuthError.UnableToDecryptHeartbeat())
                    }

                    else -> {
                        // After the swap the message is handled again; if the restored m1 differs
                        // from it, the message is decrypted as a request with the restored secret.
                        state = storedState
                        logger?.debug("$logTag restored state: $state")
                        // now try again to handle the message
                        handleAuthMessage(message)
                    }
                }
            }

            // Reaching this branch also means the message did not match a previous M1.
            state.m1 == null -> {
                logger?.info("$logTag m1 null -> handling m1 message")
                HandleAuthMessageResult.Response(handleM1Message(message))
            }

            else -> {
                // m1 is set at this point, and handleM1Message always sets iv and secret along
                // with it, so decryption fails here only for a restored State that lacks them.
                val decryptedMessage = decryptWithSecret(message)
                val bccuInitMsg = BccuAuthNativeWrapper._decodeBccuInitMsgWrapper(decryptedMessage)

                return when (val request = Request.fromRawValue(bccuInitMsg.request)) {
                    Request.AppIdKeyArrStatus -> {
                        logger?.info("$logTag Received App ID & Key Array request")
                        // Replies initialConnection when no key array is stored and
                        // validKeyArrayAvailable otherwise.
                        return if (keyManager.retrieveKeys().isEmpty()) {
                            logger?.info("$logTag No keys available -> Send InitialConnection response")
                            HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.initialConnection)))
                        } else {
                            logger?.info("$logTag Keys available -> Send ValidKeyArrayAvailable response")
                            HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.validKeyArrayAvailable)))
                        }
                    }

                    Request.ComputeKeyArr -> {
                        logger?.info("$logTag Received compute key array request")
                        // The secret and iv are non-null here, because decryptWithSecret above
                        // would already have thrown without them.
                        val keys = BccuAuthNativeWrapper._createKeysWrapper(
                            decryptedMessage,
                            state.secret!!,
                            state.iv!!,
                            bccuInitMsg.seed
                        )
                        val keysArr = keys.map { it.keys }
                        // Exactly 16 keys are required, one for each index the low nibble of an
                        // assign request can carry.
                        if (keysArr.size != 16) {
                            logger?.info("$logTag Received keys array size was not 16 -> keyArrayGenerationError")
                            HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.keyArrayGenerationError)))
                        } else {
                            logger?.info("$logTag Store Keys")
                            when {
                                // A failed store is reported to the peer as
                                // keyArrayGenerationError rather than returned as an Error result.
                                keyManager.storeKeys(keysArr) -> {
                                    HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.keyArrayGeneratedSuccessfully)))
                                }

                                else -> {
                                    logger?.info("$logTag Failed to store Keys -> keyArrayGenerationError")
                                    HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.keyArrayGenerationError)))
                                }
                            }
                        }
                    }

                    is Request.AssignKeyIndex -> {
                        logger?.info("$logTag Received assign key index request - key index = ${request.keyIndex}")

                        val keys = keyManager.retrieveKeys()

                        // Without a stored key array, no index can be confirmed.
                        if(keys.isEmpty()){
                            logger?.info("$logTag No keys available -> send KeyConfirmationError")
                            return HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.keyConfirmationError)))
                        }

                        if (request.keyIndex in 0..15) {
                            // Takes the key at the requested index from the stored array. The new
                            // State is persisted before the reply, so a later repeated M1 can
                            // restore this key.
                            state = state.copy(key = keys[request.keyIndex])
                            // persist the key & new state before any response
                            stateManager.storeState(state)
                            logger?.debug("$logTag new auth state: $state")
                            // Only the first successful assignment sets isInitialized; later
                            // assignments are logged as heartbeats.
                            if (_isInitialized) {
                                logger?.info("$logTag received heartbeat ❤\uFE0F")
                            } else {
                                _isInitialized = true
                                logger?.info("$logTag Authentication done :)")
                            }
                            // The confirmation echoes the accepted index, so index 5 yields status
                            // 0x15.
                            val confirmKeyNumber = ResponseAppStatus.confirmKeyNumber(request.keyIndex)
                            logger?.info("$logTag Send ConfirmKeyNumber status $confirmKeyNumber with key index ${request.keyIndex}")
                            HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(confirmKeyNumber)))
                        } else {
                            logger?.info("$logTag invalid key index ${request.keyIndex} -> send KeyConfirmationError")
                            HandleAuthMessageResult.Response(encryptWithSecret(responseAuthStatusMessage(ResponseAppStatus.keyConfirmationError)))
                        }
                    }

                    // An unrecognised request byte ends with an Error result and no encrypted
                    // reply.
                    null -> {
                        logger?.info("$logTag Error: invalid request type ${bccuInitMsg.request} received")
                        HandleAuthMessageResult.Error(BccuAuthError.ReceivedInvalidRequestType())
                    }
                }
            }
        }
    }
}
