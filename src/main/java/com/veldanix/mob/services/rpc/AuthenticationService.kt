/*
 * Authenticates the app to a CUO and holds the session keys. The messages travel as framed
 * authentication requests (op code AUTH_OP_CODE) from the app and as authentication notifications
 * (frames counting down to 0) from the CUO; every message starts with a two-byte type.
 *
 * First pairing (no stored keys): the app sends APP_HELLO (its ephemeral EC public key, its
 * certificate and a signature over the key), the CUO answers CU_HELLO (its ephemeral public key).
 * Both derive the handshake keys from the ECDH secret. The app generates a batch of application
 * keys, stores them and sends them under the handshake key (APP_KEYS).
 * Every connection then selects one unused application key (KEY_SELECTION, its index in clear)
 * and waits for the CUO's authentication-finished notification; from then on requests and
 * responses are AES-GCM encrypted with that key. An ERROR message carries a two-byte code.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.Receiver
import com.veldanix.mob.cuo.authentication.util.ApplicationKeys
import com.veldanix.mob.services.rpc.models.rpc.core.AuthenticationFinishedNotification
import com.veldanix.mob.services.rpc.models.rpc.core.AuthenticationNotification
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.authentication.RPCFramedPayloadRequestBuilder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.Certificate
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthenticationService(
    private val rpcClient: RPCClient,
    private val keyManager: KeyManager,
    private val certificateManager: CertificateManager,
    internal val logger: BaseLogger?
) {
    /** Stores the application keys agreed with each CUO and hands out an unused one per session. */
    interface KeyManager {
        fun addKeys(keys: List<ApplicationKeys>, deviceAddress: String)
        fun hasKeysRemaining(deviceAddress: String): Boolean
        fun selectKey(deviceAddress: String): Pair<ApplicationKeys, Int>?
    }

    /** The app's persistent certificate and its private key, sent and used to sign APP_HELLO. */
    interface CertificateManager {
        fun getPersistentCertificate(): Pair<Certificate, PrivateKey>
    }

    companion object {
        /** With authentication off, the link is used as soon as it is up, unencrypted. */
        @JvmField
        var AUTHENTICATION_ENABLED = true
        const val AUTH_OP_CODE: Short = 19
        const val KEY_BATCH_SIZE = 10
        const val AUTH_TIMEOUT_MS = 20000L

        val MESSAGE_APP_HELLO = byteArrayOf(0x00, 0x01)
        val MESSAGE_CU_HELLO = byteArrayOf(0x00, 0x02)
        val MESSAGE_APP_KEYS = byteArrayOf(0x00, 0x03)
        val MESSAGE_KEY_SELECTION = byteArrayOf(0x00, 0x04)
        val MESSAGE_ERROR = byteArrayOf(0x00, 0xFF.toByte())

        val AUTH_SERVICE = "71ced1ac-0600-44f5-9454-806ff70b3e02"
        val AUTH_NOTIFICATION_CHARACTERISTIC = "71ced1ac-0603-44f5-9454-806ff70b3e02"

        /** Derives the key or IV of one direction from the ECDH secret. */
        fun derive(secret: ByteArray, label: String, size: Int): ByteArray =
            MessageDigest.getInstance("SHA-256").digest(secret + label.toByteArray()).copyOf(size)

        /** AES-GCM with the IV's last four bytes XORed with the message counter. */
        fun crypt(mode: Int, key: ByteArray, iv: ByteArray, counter: Int, data: ByteArray): ByteArray {
            val nonce = iv.copyOf()
            for (i in 0 until 4) {
                nonce[nonce.size - 1 - i] = (nonce[nonce.size - 1 - i].toInt() xor (counter ushr (8 * i))).toByte()
            }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            return cipher.doFinal(data)
        }
    }

    internal val TAG = "[AuthenticationService][device=${rpcClient.deviceAddress}]"

    @Volatile
    internal var STATE = AuthState.NOT_INITIALIZED

    val authenticationSuccessful = AtomicBoolean(false)
    val authenticationInProgress = AtomicBoolean(false)
    internal val subscribedToNotifications = AtomicBoolean(false)
    internal val authenticationSubscribers = CopyOnWriteArrayList<(Result<Unit>) -> Unit>()
    internal var lastFrameNumber = 0
    internal lateinit var authLoopHandler: Job
    internal val notificationQueue = ConcurrentLinkedQueue<AuthenticationNotification>()

    @Volatile
    var errorState = false
        private set

    val authenticationNotStarted: Boolean
        get() = STATE == AuthState.NOT_INITIALIZED && !authenticationInProgress.get()

    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val random = SecureRandom()

    private var ephemeralPrivateKey: PrivateKey? = null
    private lateinit var handshakeKeys: ApplicationKeys
    private var hasHandshakeKeys = false
    private var sessionKeys: ApplicationKeys? = null
    private var handshakeAppCounter = 0
    private var handshakeCuCounter = 0
    private var appCounter = 0
    private var cuCounter = 0
    private val incomingFrames = mutableListOf<Byte>()

    internal fun getTransport(): RPCClient = rpcClient

    private val notificationReceiver = Receiver<BtCharacteristic> { handleCharacteristicNotification(it) }

    /**
     * Starts authenticating on a fresh link: subscribes to the authentication notifications; once
     * the subscription is live, the client initialises the keys (onSubscriptionActive).
     */
    fun authenticate(onResult: (Result<Unit>) -> Unit) {
        authenticationSubscribers.add(onResult)
        if (authenticationInProgress.getAndSet(true)) {
            return
        }
        errorState = false
        authenticationSuccessful.set(false)
        authLoopHandler = scope.launch {
            delay(AUTH_TIMEOUT_MS)
            if (authenticationInProgress.get()) {
                fail(99, "authentication timed out", null, true)
            }
        }
        rpcClient.transport.subscribe(
            BtCharacteristic(AUTH_SERVICE, AUTH_NOTIFICATION_CHARACTERISTIC),
            {
                subscribedToNotifications.set(true)
                scope.launch { onSubscriptionActive() }
            },
            notificationReceiver
        )
    }

    /**
     * Picks the path: with stored keys left, select one; otherwise run the full handshake.
     */
    internal suspend fun startWithKeys() {
        if (keyManager.hasKeysRemaining(rpcClient.deviceAddress)) {
            sendKeySelection()
        } else {
            sendAppHello()
        }
    }

    private fun sendAppHello() {
        STATE = AuthState.SEND_APP_HELLO
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()
        ephemeralPrivateKey = keyPair.private
        val publicKey = keyPair.public.encoded
        val (certificate, privateKey) = try {
            certificateManager.getPersistentCertificate()
        } catch (e: Exception) {
            fail(-22, "certificate is missing", e, true)
            return
        }
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(privateKey)
            update(publicKey)
            sign()
        }
        val certificateBytes = certificate.encoded
        val message = ByteBuffer.allocate(2 + 2 + publicKey.size + 2 + certificateBytes.size + signature.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(MESSAGE_APP_HELLO)
            .putShort(publicKey.size.toShort()).put(publicKey)
            .putShort(certificateBytes.size.toShort()).put(certificateBytes)
            .put(signature)
            .array()
        STATE = AuthState.WAIT_FOR_CU_HELLO
        sendMessage("app hello", message)
    }

    private fun onCuHello(data: ByteArray) {
        try {
            val cuPublicKey: PublicKey = KeyFactory.getInstance("EC")
                .generatePublic(X509EncodedKeySpec(data.copyOfRange(2, data.size)))
            val agreement = KeyAgreement.getInstance("ECDH")
            agreement.init(ephemeralPrivateKey)
            agreement.doPhase(cuPublicKey, true)
            val secret = agreement.generateSecret()
            handshakeKeys = ApplicationKeys(
                derive(secret, "app-key", ApplicationKeys.KEY_SIZE),
                derive(secret, "app-iv", ApplicationKeys.IV_SIZE),
                derive(secret, "cu-key", ApplicationKeys.KEY_SIZE),
                derive(secret, "cu-iv", ApplicationKeys.IV_SIZE)
            )
            hasHandshakeKeys = true
            handshakeAppCounter = 0
            handshakeCuCounter = 0
        } catch (e: Exception) {
            fail(6, "handshake verification failed: ${e.message}", e, true)
            return
        }
        sendAppKeys()
    }

    private fun sendAppKeys() {
        STATE = AuthState.SEND_APP_KEYS
        val keys = List(KEY_BATCH_SIZE) {
            ApplicationKeys(
                ByteArray(ApplicationKeys.KEY_SIZE).also(random::nextBytes),
                ByteArray(ApplicationKeys.IV_SIZE).also(random::nextBytes),
                ByteArray(ApplicationKeys.KEY_SIZE).also(random::nextBytes),
                ByteArray(ApplicationKeys.IV_SIZE).also(random::nextBytes)
            )
        }
        keyManager.addKeys(keys, rpcClient.deviceAddress)
        val plain = keys.fold(ByteArray(0)) { acc, k -> acc + k.toBytes() }
        sendMessage("app keys", MESSAGE_APP_KEYS + handshakeEncrypt(plain))
        sendKeySelection()
    }

    private fun sendKeySelection() {
        STATE = AuthState.SEND_KEY_SELECTION
        val (keys, index) = keyManager.selectKey(rpcClient.deviceAddress) ?: run {
            fail(-21, "no application key left", null, true)
            return
        }
        sessionKeys = keys
        appCounter = 0
        cuCounter = 0
        val message = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
            .put(MESSAGE_KEY_SELECTION).putShort(index.toShort()).array()
        STATE = AuthState.WAIT_FOR_CU_AUTHENTICATION_FINISHED
        sendMessage("key selection", message)
    }

    private fun sendMessage(name: String, message: ByteArray) {
        RPCFramedPayloadRequestBuilder.generateFromPayload(AUTH_OP_CODE, message).forEach { frame ->
            rpcClient.executeAuthentication("authentication: $name (frame ${frame.frameNo})", AuthRequest(frame)) {
                fail(99, it.message ?: "sending $name failed", it, true)
            }
        }
    }

    /** Authentication frames go out in clear text, ahead of every encrypted request. */
    private class AuthRequest(private val frame: RPCFramedPayloadRequestBuilder) : RPCRequestBuilder(frame.opCode) {
        override val isAuthentication: Boolean = true
        override fun build(sid: Byte): ByteArray = frame.build(sid)
    }

    /**
     * Collects the frames of one CUO message in order (frame numbers count down to 0) and handles
     * the whole message at frame 0.
     */
    @Synchronized
    internal fun receiveNotification(notification: AuthenticationNotification) {
        notificationQueue.add(notification)
        while (true) {
            val next = notificationQueue.poll() ?: break
            if (incomingFrames.isNotEmpty() && next.frameNumber != lastFrameNumber - 1) {
                logger?.warning("$TAG frame ${next.frameNumber} out of order (last $lastFrameNumber)")
                incomingFrames.clear()
            }
            lastFrameNumber = next.frameNumber
            incomingFrames.addAll(next.data.toList())
            if (next.frameNumber == 0) {
                val message = incomingFrames.toByteArray()
                incomingFrames.clear()
                handleMessage(message)
            }
        }
    }

    private fun handleMessage(message: ByteArray) {
        when {
            STATE == AuthState.WAIT_FOR_CU_HELLO && message.copyOfRange(0, 2).contentEquals(MESSAGE_CU_HELLO) ->
                onCuHello(message)
            message.copyOfRange(0, 2).contentEquals(MESSAGE_ERROR) -> handleErrorData(message.copyOfRange(2, message.size))
            else -> logger?.warning("$TAG unexpected message in state $STATE")
        }
    }

    internal fun handleCuoAuthenticationFinishedNotification(c: BtCharacteristic) {
        val response = NotificationResponse(c.value)
        if (response.notifications.any { it is AuthenticationFinishedNotification }) {
            succeed()
            return
        }
        response.notifications.filterIsInstance<AuthenticationNotification>().forEach {
            val data = it.data
            if (data.size >= 2 && data.copyOfRange(0, 2).contentEquals(MESSAGE_ERROR)) {
                handleErrorData(data.copyOfRange(2, data.size))
            }
        }
    }

    internal fun handleErrorData(data: ByteArray) {
        val code = if (data.size >= 2) ByteBuffer.wrap(data, 0, 2).order(ByteOrder.LITTLE_ENDIAN).short else 99
        if (code == (-21).toShort()) {
            // the CUO no longer knows the selected key: the stored batch is dropped, so the next
            // connection pairs again
            keyManager.addKeys(emptyList(), rpcClient.deviceAddress)
        }
        fail(code.toInt(), "CUO reported authentication error $code", null, true)
    }

    private fun succeed() {
        logger?.info("$TAG authentication finished")
        STATE = AuthState.AUTHENTICATED
        authenticationSuccessful.set(true)
        authenticationInProgress.set(false)
        if (::authLoopHandler.isInitialized) authLoopHandler.cancel()
        authenticationSubscribers.forEach { it(Result.success(Unit)) }
        authenticationSubscribers.clear()
    }

    internal fun fail(code: Int, message: String, e: Throwable?, disconnect: Boolean) {
        logger?.error("$TAG authentication failed ($code): $message")
        STATE = AuthState.ERROR
        errorState = true
        authenticationInProgress.set(false)
        authenticationSuccessful.set(false)
        if (::authLoopHandler.isInitialized) authLoopHandler.cancel()
        val exception = AuthenticationException(code.toShort(), message, e)
        authenticationSubscribers.forEach { it(Result.failure(exception)) }
        authenticationSubscribers.clear()
        if (disconnect) {
            rpcClient.transport.disconnect()
        }
    }

    internal fun onDisconnected() {
        resetAfterCuoDisconnect()
        authenticationSuccessful.set(false)
        hasHandshakeKeys = false
        sessionKeys = null
        incomingFrames.clear()
    }

    private fun handshakeEncrypt(data: ByteArray): ByteArray =
        crypt(Cipher.ENCRYPT_MODE, handshakeKeys.appKey, handshakeKeys.appIv, handshakeAppCounter++, data)

    /** Decrypts a CUO handshake message without consuming its counter (used to look for errors). */
    internal fun handshakeDecryptForce(data: ByteArray): ByteArray =
        crypt(Cipher.DECRYPT_MODE, handshakeKeys.cuKey, handshakeKeys.cuIv, handshakeCuCounter, data)

    /** A response during the handshake: clear text until the handshake keys exist. */
    fun handshakeDecrypt(data: ByteArray): ByteArray =
        if (!hasHandshakeKeys) data
        else crypt(Cipher.DECRYPT_MODE, handshakeKeys.cuKey, handshakeKeys.cuIv, handshakeCuCounter++, data)

    /** Without authentication (AUTHENTICATION_ENABLED off) the session runs in clear text. */
    internal fun startWithoutAuthentication() {
        STATE = AuthState.AUTHENTICATED
        sessionKeys = null
        authenticationSuccessful.set(true)
        authenticationInProgress.set(false)
    }

    fun appEncrypt(data: ByteArray): ByteArray {
        if (!AUTHENTICATION_ENABLED && sessionKeys == null) return data
        val keys = sessionKeys ?: throw AuthenticationException(-21, "no session key")
        return crypt(Cipher.ENCRYPT_MODE, keys.appKey, keys.appIv, appCounter++, data)
    }

    fun appDecrypt(data: ByteArray): ByteArray {
        if (!AUTHENTICATION_ENABLED && sessionKeys == null) return data
        val keys = sessionKeys ?: throw AuthenticationException(-21, "no session key")
        return crypt(Cipher.DECRYPT_MODE, keys.cuKey, keys.cuIv, cuCounter, data).also { cuCounter++ }
    }
}
