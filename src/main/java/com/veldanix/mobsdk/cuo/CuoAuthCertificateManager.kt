/*
 * Creates and reads back an EC key pair kept in the Android Keystore under one fixed alias.
 * generatePersistentCertificate must have run at least once before getPersistentCertificate.
 * Otherwise the entry is missing and the read fails.
 */
package com.veldanix.mobsdk.cuo

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.veldanix.mob.services.rpc.AuthenticationService
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.spec.ECGenParameterSpec

object CuoAuthCertificateManager : AuthenticationService.CertificateManager {
    private val cuPersistentKeyAlias = "cuPersistentKey"

    /**
     * Makes a P-256 key pair that can only sign, using SHA-256 digests. The private key stays
     * inside the keystore, and the keystore makes the certificate that holds the public key.
     */
    fun generatePersistentCertificate() {
        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            "AndroidKeyStore"
        )

        val parameterSpec = KeyGenParameterSpec.Builder(
            cuPersistentKeyAlias,
            KeyProperties.PURPOSE_SIGN
        ).run {
            setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            setDigests(KeyProperties.DIGEST_SHA256)
            build()
        }

        kpg.initialize(parameterSpec)

        kpg.generateKeyPair()
    }

    override fun getPersistentCertificate(): Pair<Certificate, PrivateKey> {
        // The Android keystore has to be loaded before use, and it takes no input stream or
        // password.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        val privateKey = keyStore.getKey(cuPersistentKeyAlias, null) as? PrivateKey
        val publicKey = keyStore.getCertificate(cuPersistentKeyAlias)
        // Throws IllegalStateException when either half of the entry is missing.
        check(!(privateKey == null || publicKey == null)) { "certificate not generated" }
        return Pair(publicKey, privateKey)
    }
}
