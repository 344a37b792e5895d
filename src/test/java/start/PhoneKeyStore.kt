/*
 * Keeps the keys the app generates in one in-memory map by alias, shared by the provider's
 * KeyStore, AES KeyGenerator and EC KeyPairGenerator engines. A generator reads the alias and
 * parameters from its KeyGenParameterSpec, makes the key with the JDK's own providers and files it
 * in the map, so any later KeyStore.getInstance("AndroidKeyStore") sees it. EC pairs get a
 * one-certificate self-signed chain. Nothing is written to disk, so keys last until install runs
 * again.
 */
package start

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers

/**
 * The phone's Android Keystore, which Robolectric does not have: a JCA provider "AndroidKeyStore" that keeps the
 * keys the app generates in it (AES secret keys, EC key pairs with a self-signed certificate, as the keystore makes
 * them), by alias, for the app process. The host's part, like the phone's Bluetooth (BikesInRange).
 */
object PhoneKeyStore {
    /**
     * Serves as both the provider's name and the KeyStore type, so removeProvider in install finds
     * the earlier instance by it.
     */
    private const val NAME = "AndroidKeyStore"

    /**
     * For AES keys the chain is null; for EC pairs it holds the one self-signed certificate.
     */
    private class Entry(val key: Key, val chain: Array<Certificate>?)

    /**
     * Shared by every Store and generator instance, so a key made by a generator shows up in any
     * KeyStore of this provider.
     */
    private val entries = ConcurrentHashMap<String, Entry>()

    /** A fresh phone: the provider registered, holding no keys. */
    fun install() {
        entries.clear()
        /**
         * Needed because Security.addProvider ignores a provider whose name is already registered,
         * which would keep the earlier instance.
         */
        Security.removeProvider(NAME)
        /**
         * Added last in provider order, so requests that name no provider still reach the JDK's
         * providers first.
         */
        Security.addProvider(KeyStoreProvider())
    }

    private class KeyStoreProvider : Provider(NAME, "1.0", "the phone's key store") {
        init {
            service("KeyStore", NAME) { Store() }
            service("KeyGenerator", "AES") { AesGenerator() }
            service("KeyPairGenerator", "EC") { EcGenerator() }
        }

        /**
         * The engine comes from create rather than from the class name given to Service, and the
         * constructor parameter is ignored.
         */
        private fun service(type: String, algorithm: String, create: () -> Any) =
            putService(object : Service(this, type, algorithm, "start.PhoneKeyStore\$$type", null, null) {
                override fun newInstance(constructorParameter: Any?): Any = create()
            })
    }

    private class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.chain
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.chain?.firstOrNull()
        /**
         * No creation time is kept, so this returns the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (entries.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // The chain is copied into a new array, so later changes to the caller's array do not
            // reach the entry.
            entries[alias] = Entry(key, chain?.map { it }?.toTypedArray())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not imported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            // Stored like a key entry, so for this alias engineIsKeyEntry is true and
            // engineIsCertificateEntry false.
            entries[alias] = Entry(cert.publicKey, arrayOf(cert))
        }
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        /**
         * A snapshot of the aliases when called; later additions do not show up in it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)
        override fun engineSize(): Int = entries.size
        override fun engineIsKeyEntry(alias: String): Boolean = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        /**
         * Matches only the first certificate of each chain, by equals.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? = entries.entries.firstOrNull { it.value.chain?.firstOrNull() == cert }?.key
        /**
         * Store and load do nothing; entries live only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    private class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type, or null, fails this cast.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised")
            // A key size of zero or less gives 256 bits; a spec asking for 128 gets a 128-bit key.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(if (spec.keySize > 0) spec.keySize else 256) }.generateKey()
            // Replaces any earlier entry under the same alias.
            entries[spec.keystoreAlias] = Entry(key, null)
            return key
        }
    }

    private class EcGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair = try {
            generate()
        } catch (e: Exception) {
            // The failure is logged here and then thrown on unchanged to the caller.
            System.err.println("[phone key store] no key pair: $e")
            e.printStackTrace()
            throw e
        }

        private fun generate(): KeyPair {
            val spec = spec ?: throw IllegalStateException("not initialised")
            // The curve comes from the spec when it is an ECGenParameterSpec, otherwise secp256r1.
            val curve = spec.algorithmParameterSpec as? ECGenParameterSpec ?: ECGenParameterSpec("secp256r1")
            val pair = KeyPairGenerator.getInstance("EC").apply { initialize(curve) }.generateKeyPair()
            // The private key is stored; the public key is reachable through the certificate.
            entries[spec.keystoreAlias] = Entry(pair.private, arrayOf(selfSigned(pair, spec)))
            return pair
        }

        /** The certificate the keystore makes for a new key pair: its subject, serial and dates, signed by the pair. */
        private fun selfSigned(pair: KeyPair, spec: KeyGenParameterSpec): Certificate {
            // The same algorithm identifier must go in the TBS part and in the outer certificate.
            val algorithm = AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256)
            // Turns the spec's X500Principal into a BouncyCastle name by way of its DER encoding.
            val subject = X500Name.getInstance(spec.certificateSubject.encoded)
            val tbs = V3TBSCertificateGenerator().apply {
                // Uses serial 1 when the spec gives none.
                setSerialNumber(ASN1Integer(spec.certificateSerialNumber ?: BigInteger.ONE))
                setSignature(algorithm)
                setIssuer(subject)
                setSubject(subject)
                setStartDate(Time(spec.certificateNotBefore))
                setEndDate(Time(spec.certificateNotAfter))
                setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.public.encoded))
            }.generateTBSCertificate()
            // Signed with the pair's own private key, which together with issuer equal to subject
            // makes the certificate self-signed.
            val signature = Signature.getInstance("SHA256withECDSA").run {
                initSign(pair.private)
                update(tbs.encoded)
                sign()
            }
            // Builds the X.509 layout: a SEQUENCE of the TBS certificate, the signature algorithm
            // and the signature as a BIT STRING.
            val certificate = DERSequence(ASN1EncodableVector().apply { add(tbs); add(algorithm); add(DERBitString(signature)) })
            // Parses the DER back with the JDK's factory, giving a java.security.cert.Certificate.
            return CertificateFactory.getInstance("X.509").generateCertificate(certificate.encoded.inputStream())
        }
    }
}
