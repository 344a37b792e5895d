/*
 * Stands in for a bike's CUO (connectivity unit, a device) at Bluetooth LE: it advertises its
 * name and its RPC service, and plays the unit's side of the RPC protocol over the link. It
 * answers the authentication handshake (ECDH hellos, application keys, key selection), keeps the
 * data point values it is sent (set) and returns them (get), switches its Wi-Fi on request and
 * reports it, takes firmware images on its webserver (HTTP PUT with the basic auth credentials it
 * was configured with) and flashes an uploaded image with progress notifications: it then runs the
 * version the image names in its first line ("CUO-FW 2.1.0") and reboots (drops the link and its Wi-Fi,
 * then takes a new link at once). Values
 * it has not been sent come from `initialValues`; a unit set to refuse apps answers every app's
 * hello with "app certificate is invalid". Everything it returns is computed from what it was sent;
 * deliveries run on one background thread, in order, like a GATT link.
 */
package com.veldanix.mob.standin

import com.veldanix.mob.cuo.authentication.util.ApplicationKeys
import com.veldanix.mob.services.rpc.AuthenticationService
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyAgreement

class StandInCuo(
    private val initialValues: Map<String, ByteArray> = emptyMap(),
    override val name: String = "CUO",
) : StandInUnit {
    companion object {
        val BASE_SERVICE: UUID = UUID.fromString("71ced1ac-0000-44f5-9454-806ff70b3e02")
        val RPC_SERVICE: UUID = UUID.fromString("71ced1ac-0600-44f5-9454-806ff70b3e02")
        val REQUEST: UUID = UUID.fromString("71ced1ac-0601-44f5-9454-806ff70b3e02")
        val RESPONSE: UUID = UUID.fromString("71ced1ac-0602-44f5-9454-806ff70b3e02")
        val AUTH_NOTIFICATION: UUID = UUID.fromString("71ced1ac-0603-44f5-9454-806ff70b3e02")
        val RPC_NOTIFICATION: UUID = UUID.fromString("71ced1ac-0604-44f5-9454-806ff70b3e02")
    }

    override val services: Map<UUID, List<UUID>> =
        mapOf(BASE_SERVICE to emptyList(), RPC_SERVICE to listOf(REQUEST, RESPONSE, AUTH_NOTIFICATION, RPC_NOTIFICATION))

    private val worker = Executors.newSingleThreadExecutor()
    @Volatile private var link: StandInUnit.Link? = null

    /** Data point values by id, as the unit holds them. */
    val values = mutableMapOf<Short, ByteArray>()
    /** Application keys the app handed over while pairing; they survive a reconnect. */
    val storedKeys = mutableListOf<ApplicationKeys>()
    /** Every request the unit received, decrypted: op code and payload. */
    val received = CopyOnWriteArrayList<Pair<Short, ByteArray>>()
    var rejectWrongSignature = true
    /** A unit that refuses every app's certificate. */
    @Volatile var refuseApps = false
    /** Images uploaded to the webserver, by file name, and the webserver's basic auth credentials. */
    val uploads = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    @Volatile var webserverCredentials: Pair<String, String>? = null

    val isConnected: Boolean get() = link != null

    // session state
    private val frames = mutableListOf<Byte>()
    private var handshake: ApplicationKeys? = null
    private var session: ApplicationKeys? = null
    private var handshakeAppCounter = 0
    private var handshakeCuCounter = 0
    private var appCounter = 0
    private var cuCounter = 0

    init {
        initialValues.forEach { (name, value) ->
            DataManager.dataPoints.firstOrNull { it.name == name }?.let { values[it.id] = value }
        }
    }

    private fun later(block: () -> Unit) {
        worker.execute(block)
    }

    override fun linkUp(link: StandInUnit.Link) {
        later {
            resetSession()
            this.link = link
        }
    }

    override fun linkDown() {
        later {
            link = null
            resetSession()
        }
    }

    /** The bike goes out of range (or reboots). */
    fun dropLink() {
        val current = link ?: return
        link = null
        resetSession()
        current.drop()
    }

    private fun resetSession() {
        frames.clear()
        handshake = null
        session = null
        handshakeAppCounter = 0
        handshakeCuCounter = 0
        appCounter = 0
        cuCounter = 0
    }

    fun awaitIdle() {
        val latch = java.util.concurrent.CountDownLatch(1)
        worker.execute { latch.countDown() }
        latch.await(5, TimeUnit.SECONDS)
    }

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        val bytes = value.copyOf()
        later { if (characteristic == REQUEST) onRequest(bytes) }
    }

    private fun send(uuid: UUID, bytes: ByteArray) {
        link?.notify(RPC_SERVICE, uuid, bytes)
    }

    private fun crypt(mode: Int, key: ByteArray, iv: ByteArray, counter: Int, data: ByteArray) =
        AuthenticationService.crypt(mode, key, iv, counter, data)

    /** Starts the unit's webserver on this machine; answers "host:port". */
    fun startWebserver(): String {
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/upload/") { exchange ->
            val (user, password) = webserverCredentials ?: ("" to "")
            val expected = "Basic " + java.util.Base64.getEncoder().encodeToString("$user:$password".toByteArray())
            val status = if (exchange.requestMethod == "PUT" && webserverCredentials != null &&
                exchange.requestHeaders.getFirst("Authorization") == expected
            ) {
                uploads[exchange.requestURI.path.removePrefix("/upload/")] = exchange.requestBody.readBytes()
                200
            } else 401
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        return "127.0.0.1:${server.address.port}"
    }

    // ---- requests

    private fun onRequest(raw: ByteArray) {
        val keys = session
        val request = if (keys != null) crypt(Cipher.DECRYPT_MODE, keys.appKey, keys.appIv, appCounter++, raw) else raw
        val header = ByteBuffer.wrap(request, 0, 4).order(ByteOrder.LITTLE_ENDIAN)
        val opCode = header.short
        val sid = header.get()
        val length = header.get().toInt() and 0xFF
        val payload = request.copyOfRange(4, minOf(request.size, 4 + length))
        received.add(opCode to payload)
        if (opCode == AuthenticationService.AUTH_OP_CODE) {
            onAuthFrame(sid, payload)
            return
        }
        if (session == null && AuthenticationService.AUTHENTICATION_ENABLED) {
            respond(sid, 0, 3, ByteArray(0))
            return
        }
        when (opCode.toInt()) {
            1 -> {
                val id = ByteBuffer.wrap(payload, 0, 2).order(ByteOrder.LITTLE_ENDIAN).short
                val datapoint = DataManager.dataPoints.firstOrNull { it.id == id }
                if (datapoint == null) respond(sid, 1, 0, ByteArray(0))
                else respond(sid, 0, 0, payload.copyOfRange(0, 2) + (values[id] ?: ByteArray(datapoint.dataPointSize)))
            }
            2 -> {
                val id = ByteBuffer.wrap(payload, 0, 2).order(ByteOrder.LITTLE_ENDIAN).short
                if (DataManager.dataPoints.none { it.id == id }) respond(sid, 1, 0, ByteArray(0))
                else {
                    values[id] = payload.copyOfRange(2, payload.size)
                    respond(sid, 0, 0, ByteArray(0))
                }
            }
            9 -> {
                val state = payload.firstOrNull() ?: 0
                respond(sid, 0, 0, byteArrayOf(state))
                setAndNotify("wifiAvailable", byteArrayOf(state))
            }
            17 -> {
                values.clear()
                respond(sid, 0, 0, ByteArray(0))
            }
            13 -> {
                val user = String(payload, 1, payload[0].toInt())
                val passwordAt = 1 + user.length
                webserverCredentials = user to String(payload, passwordAt + 1, payload[passwordAt].toInt())
                respond(sid, 0, 0, ByteArray(0))
            }
            18 -> {
                val image = uploads[String(payload).trimEnd('\u0000')]
                respond(sid, 0, 0, ByteArray(0))
                if (image == null) {
                    setAndNotify("otaStatus", byteArrayOf(4))
                    return
                }
                for (progress in listOf(50, 100)) setAndNotify("otaFlashProgress", byteArrayOf(progress.toByte()))
                setAndNotify("otaStatus", byteArrayOf(3))
                val version = String(image).lineSequence().first().removePrefix("CUO-FW ").replace(".", "")
                values[DataManager.dataPoints.first { it.name == "firmwareVersion" }.id] = version.toByteArray().copyOf(16)
                values[DataManager.dataPoints.first { it.name == "wifiAvailable" }.id] = byteArrayOf(0)
                dropLink()
            }
            3, 4, 5, 6, 7, 8, 10, 11, 12, 20 -> respond(sid, 0, 0, ByteArray(0))
            else -> respond(sid, 0, 1, ByteArray(0))
        }
    }

    private fun respond(sid: Byte, opError: Int, rpcError: Int, payload: ByteArray) {
        val plain = byteArrayOf(sid, payload.size.toByte(), opError.toByte(), rpcError.toByte()) + payload
        val keys = session
        val hs = handshake
        val bytes = when {
            keys != null -> crypt(Cipher.ENCRYPT_MODE, keys.cuKey, keys.cuIv, cuCounter++, plain)
            hs != null -> crypt(Cipher.ENCRYPT_MODE, hs.cuKey, hs.cuIv, handshakeCuCounter++, plain)
            else -> plain
        }
        send(RESPONSE, bytes)
    }

    private fun notification(code: Int, payload: ByteArray): ByteArray =
        ByteBuffer.allocate(4 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(code.toShort()).putShort(payload.size.toShort()).put(payload).array()

    /** Stores a status data point and reports it as a status-changed notification. */
    fun setAndNotify(name: String, value: ByteArray) {
        val datapoint = DataManager.dataPoints.first { it.name == name }
        values[datapoint.id] = value
        val payload = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(datapoint.id).array() + value
        val plain = notification(3, payload)
        val keys = session
        send(RPC_NOTIFICATION, if (keys != null) crypt(Cipher.ENCRYPT_MODE, keys.cuKey, keys.cuIv, cuCounter++, plain) else plain)
    }

    /** Reports a paired heart rate sensor event (0 gone, 1 claimed, 2 connected). */
    fun sensorEvent(mac: ByteArray, event: Int) {
        val plain = notification(6, mac + byteArrayOf(event.toByte()))
        val keys = session
        send(RPC_NOTIFICATION, if (keys != null) crypt(Cipher.ENCRYPT_MODE, keys.cuKey, keys.cuIv, cuCounter++, plain) else plain)
    }

    // ---- authentication

    private fun onAuthFrame(sid: Byte, payload: ByteArray) {
        val frameNo = payload[0].toInt() and 0xFF
        frames.addAll(payload.copyOfRange(1, payload.size).toList())
        respond(sid, 0, 0, ByteArray(0))
        if (frameNo != 0) return
        val message = frames.toByteArray()
        frames.clear()
        val type = message.copyOfRange(0, 2)
        when {
            type.contentEquals(AuthenticationService.MESSAGE_APP_HELLO) -> onAppHello(message)
            type.contentEquals(AuthenticationService.MESSAGE_APP_KEYS) -> {
                val hs = handshake ?: return sendAuthError(5)
                val plain = crypt(Cipher.DECRYPT_MODE, hs.appKey, hs.appIv, handshakeAppCounter++, message.copyOfRange(2, message.size))
                storedKeys.clear()
                plain.toList().chunked(ApplicationKeys.SIZE).forEach { storedKeys.add(ApplicationKeys.fromBytes(it.toByteArray())) }
            }
            type.contentEquals(AuthenticationService.MESSAGE_KEY_SELECTION) -> {
                val index = ByteBuffer.wrap(message, 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
                val keys = storedKeys.getOrNull(index) ?: return sendAuthError(-21)
                handshake = null
                session = keys
                appCounter = 0
                cuCounter = 0
                send(AUTH_NOTIFICATION, notification(5, ByteArray(0)))
            }
        }
    }

    private fun onAppHello(message: ByteArray) {
        val buffer = ByteBuffer.wrap(message, 2, message.size - 2).order(ByteOrder.LITTLE_ENDIAN)
        val appKey = ByteArray(buffer.short.toInt()).also { buffer.get(it) }
        val certificate = ByteArray(buffer.short.toInt()).also { buffer.get(it) }
        val signature = ByteArray(buffer.remaining()).also { buffer.get(it) }
        if (refuseApps) return sendAuthError(2)
        val certificateKey = certificatePublicKey(certificate)
        val valid = Signature.getInstance("SHA256withECDSA").run {
            initVerify(certificateKey)
            update(appKey)
            verify(signature)
        }
        if (!valid && rejectWrongSignature) return sendAuthError(4)
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val own = generator.generateKeyPair()
        val agreement = KeyAgreement.getInstance("ECDH")
        agreement.init(own.private)
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(appKey)), true)
        val secret = agreement.generateSecret()
        val hello = AuthenticationService.MESSAGE_CU_HELLO + own.public.encoded
        // the hello itself goes out in clear text; the handshake keys apply from here on
        send(AUTH_NOTIFICATION, notification(4, byteArrayOf(0) + hello))
        handshake = ApplicationKeys(
            AuthenticationService.derive(secret, "app-key", ApplicationKeys.KEY_SIZE),
            AuthenticationService.derive(secret, "app-iv", ApplicationKeys.IV_SIZE),
            AuthenticationService.derive(secret, "cu-key", ApplicationKeys.KEY_SIZE),
            AuthenticationService.derive(secret, "cu-iv", ApplicationKeys.IV_SIZE)
        )
        handshakeAppCounter = 0
        handshakeCuCounter = 0
    }

    private fun certificatePublicKey(bytes: ByteArray): PublicKey = try {
        CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream()).publicKey
    } catch (e: Exception) {
        KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(bytes))
    }

    private fun sendAuthError(code: Int) {
        val data = AuthenticationService.MESSAGE_ERROR +
            ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(code.toShort()).array()
        send(AUTH_NOTIFICATION, notification(4, byteArrayOf(0) + data))
    }
}
