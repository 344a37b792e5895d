/*
 * Test-side key and certificate stores for RPCClient: keys in memory, and a certificate whose
 * encoding is the app key pair's public key.
 */
package com.veldanix.mob.standin

import com.veldanix.mob.cuo.authentication.util.ApplicationKeys
import com.veldanix.mob.services.rpc.AuthenticationService
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import java.io.File
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.spec.ECGenParameterSpec

class MemoryKeyManager : AuthenticationService.KeyManager {
    val keys = mutableMapOf<String, MutableList<ApplicationKeys>>()

    override fun addKeys(keys: List<ApplicationKeys>, deviceAddress: String) {
        this.keys[deviceAddress] = keys.toMutableList()
    }

    override fun hasKeysRemaining(deviceAddress: String): Boolean = keys[deviceAddress]?.any { !it.used } == true

    override fun selectKey(deviceAddress: String): Pair<ApplicationKeys, Int>? {
        val list = keys[deviceAddress] ?: return null
        val index = list.indexOfFirst { !it.used }
        if (index < 0) return null
        return list[index].use() to index
    }
}

class KeyCertificateManager(private val signingPair: KeyPair = newPair(), private val shownKey: PublicKey = signingPair.public) :
    AuthenticationService.CertificateManager {
    override fun getPersistentCertificate(): Pair<Certificate, PrivateKey> = object : Certificate("X.509") {
        override fun getEncoded(): ByteArray = shownKey.encoded
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString(): String = "test certificate"
        override fun getPublicKey(): PublicKey = shownKey
    } to signingPair.private

    companion object {
        fun newPair(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    }
}

object MasterContract {
    fun load() {
        DataManager.setup(File("src/main/assets/CUKTCUO_master.json").readText())
    }
}
