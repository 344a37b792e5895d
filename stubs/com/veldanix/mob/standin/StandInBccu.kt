/*
 * Stands in for a bike's bCCU dashboard (a device) at Bluetooth LE: it advertises its name and
 * services and, once the phone switches its authentication requests on, runs the key exchange's
 * bCCU side (M1, the app's M2, the key array status; a new key array computed from its seed, kept
 * for the next links; a key index assigned; the computations of the bCCU authentication library's
 * stand-in). It keeps every characteristic value the phone writes (the TBT characteristics among
 * them, decrypted with the session key) and logs the turn-by-turn texts it is sent, answers the VIN
 * request with its VIN, and lets its rider press and release handlebar buttons, which it sends as
 * remote control indications, encrypted. Deliveries run on one background thread, in order.
 */
package com.veldanix.mob.standin

import com.veldanix.mobsdk.auth.BccuAuthLibrary
import com.veldanix.mobsdk.bccu.decrypt
import com.veldanix.mobsdk.bccu.encrypt
import com.veldanix.mobsdk.bccu.frame
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StandInBccu(private val vin: String = "VBKV1234567890123", override val name: String = "bCCU") : StandInUnit {
    companion object {
        val BASE_SERVICE: UUID = UUID.fromString("71ced1ac-0000-44f5-9454-806ff70b3e02")
        val SCA_SERVICE: UUID = UUID.fromString("71ced1ac-0100-44f5-9454-806ff70b3e02")
        val TBT_SERVICE: UUID = UUID.fromString("71ced1ac-0700-44f5-9454-806ff70b3e02")
        /** The TBT text characteristics the dashboard shows, by name. */
        private val tbtTexts = mapOf("06" to "turn info", "07" to "turn road", "0a" to "notification text")
        val RCM: UUID = UUID.fromString("71ced1ac-0103-44f5-9454-806ff70b3e02")
        val VIN_REQUEST: UUID = UUID.fromString("71ced1ac-0001-44f5-9454-806ff70b3e02")
        val VIN: UUID = UUID.fromString("71ced1ac-0002-44f5-9454-806ff70b3e02")
        val AUTH_REQUESTS: UUID = UUID.fromString("71ced1ac-0701-44f5-9454-806ff70b3e02")
        val AUTH_REPLIES: UUID = UUID.fromString("71ced1ac-0702-44f5-9454-806ff70b3e02")
        private const val REQUEST_KEY_ARRAY_STATUS: Byte = 0
        private const val REQUEST_COMPUTE_KEY_ARRAY: Byte = 1
        private const val STATUS_INITIAL: Byte = 0
        private const val STATUS_KEYS_AVAILABLE: Byte = 1
        private const val STATUS_KEYS_GENERATED: Byte = 2
        private val buttonBits = mapOf(HandlebarButton.Set to 0, HandlebarButton.Back to 1, HandlebarButton.Down to 2, HandlebarButton.Up to 3)
    }

    override val services: Map<UUID, List<UUID>> = mapOf(
        BASE_SERVICE to listOf(VIN_REQUEST, VIN),
        SCA_SERVICE to listOf(RCM),
        TBT_SERVICE to (1..11).map { UUID.fromString("71ced1ac-07%02x-44f5-9454-806ff70b3e02".format(it)) },
    )

    private val worker = Executors.newSingleThreadExecutor()
    @Volatile private var link: StandInUnit.Link? = null

    /** The last value written to each characteristic. */
    val written = ConcurrentHashMap<UUID, ByteArray>()
    /** How many writes each characteristic received. */
    val writeCount = ConcurrentHashMap<UUID, Int>()
    private val pressed = mutableSetOf<HandlebarButton>()

    val isConnected: Boolean get() = link != null

    private val random = SecureRandom()
    /** The key array agreed with the phone; it outlasts the link. */
    @Volatile var keys: List<ByteArray>? = null
        private set
    private var pendingKeys: List<ByteArray>? = null
    // the exchange of the current link
    private var m1: ByteArray? = null
    private var iv: ByteArray? = null
    private var secret: ByteArray? = null
    private var seed = ByteArray(BccuAuthLibrary.BLOCK - 1)
    /** The session key of the current link, once the phone confirmed it. */
    @Volatile var sessionKey: ByteArray? = null
        private set

    override fun linkUp(link: StandInUnit.Link) {
        worker.execute {
            resetExchange()
            this.link = link
        }
    }

    override fun linkDown() {
        worker.execute {
            link = null
            resetExchange()
        }
    }

    private fun resetExchange() {
        m1 = null
        iv = null
        secret = null
        sessionKey = null
    }

    override fun onSubscribe(characteristic: UUID) {
        if (characteristic != AUTH_REQUESTS) return
        worker.execute {
            resetExchange()
            val m1 = ByteArray(BccuAuthLibrary.BLOCK).also(random::nextBytes)
            this.m1 = m1
            send(TBT_SERVICE, AUTH_REQUESTS, m1)
        }
    }

    /** The phone's reply in the key exchange: M2 first, then its encrypted init messages. */
    private fun onAuthReply(value: ByteArray) {
        val m1 = m1 ?: return
        val secret = secret
        val iv = iv
        if (secret == null || iv == null) {
            val (newIv, newSecret) = BccuAuthLibrary.encryptionParameters(m1, value)
            this.iv = newIv
            this.secret = newSecret
            random.nextBytes(seed)
            request(REQUEST_KEY_ARRAY_STATUS)
            return
        }
        val status = BccuAuthLibrary.appStatus(decrypt(value, secret, iv))
        when {
            status == STATUS_INITIAL || (status == STATUS_KEYS_AVAILABLE && keys == null) -> {
                pendingKeys = BccuAuthLibrary.createKeys(secret, iv, seed)
                request(REQUEST_COMPUTE_KEY_ARRAY)
            }
            status == STATUS_KEYS_GENERATED -> {
                keys = pendingKeys
                assignKey()
            }
            status == STATUS_KEYS_AVAILABLE -> assignKey()
            status.toInt() and 0xF0 == 0x10 -> sessionKey = keys?.getOrNull(status.toInt() and 0x0F)
        }
    }

    private fun assignKey() = request((0x10 or random.nextInt(BccuAuthLibrary.KEYS)).toByte())

    private fun request(request: Byte) {
        val message = BccuAuthLibrary.encodeBccuInitMessage(request, seed)
        send(TBT_SERVICE, AUTH_REQUESTS, encrypt(message, secret!!, iv!!))
    }

    /** A value the phone wrote, decrypted with the session key (as written before the session). */
    private fun plain(value: ByteArray): ByteArray {
        val key = sessionKey ?: return value
        return runCatching { decrypt(value, key, iv!!) }.getOrDefault(value)
    }

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        val raw = value.copyOf()
        worker.execute {
            if (characteristic == AUTH_REPLIES) {
                onAuthReply(raw)
                return@execute
            }
            val bytes = plain(raw)
            written[characteristic] = bytes
            writeCount.merge(characteristic, 1, Int::plus)
            if (characteristic == VIN_REQUEST) {
                send(BASE_SERVICE, VIN, byteArrayOf(vin.length.toByte()) + vin.toByteArray())
            }
            val uuid = characteristic.toString()
            tbtTexts[uuid.substring(11, 13)]?.takeIf { uuid.startsWith("71ced1ac-07") }?.let { field ->
                runCatching { tbtField(uuid) }.getOrNull()?.let { println("[stand-in bCCU] dashboard: $field \"${it.second}\"") }
            }
        }
    }

    private fun send(service: UUID, uuid: UUID, value: ByteArray) {
        link?.notify(service, uuid, value)
    }

    /** Presses or releases a button with remote control mode on; the state goes out as an indication. */
    fun button(button: HandlebarButton, down: Boolean) {
        worker.execute {
            if (down) pressed.add(button) else pressed.remove(button)
            val state = byteArrayOf(0xFF.toByte(), pressed.fold(0) { acc, b -> acc or (1 shl buttonBits.getValue(b)) }.toByte())
            val key = sessionKey ?: return@execute
            send(SCA_SERVICE, RCM, encrypt(frame(state), key, iv!!))
        }
    }

    /** A TBT field as the dashboard shows it: the frame dropped, visibility byte, then the text. */
    fun tbtField(uuid: String): Pair<Int, String>? {
        val framed = written[UUID.fromString(uuid)] ?: return null
        val data = framed.copyOfRange(16, framed.size - (framed.last().toInt() and 0xFF))
        return data[0].toInt() to String(data, 1, data.size - 1, Charsets.UTF_8)
    }

    fun awaitIdle() {
        val latch = CountDownLatch(1)
        worker.execute { latch.countDown() }
        latch.await(5, TimeUnit.SECONDS)
    }
}
