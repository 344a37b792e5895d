/*
 * Constant names that match standard Java SecureRandom algorithm identifiers.
 */
package com.veldanix.bikeapp.services

enum class SecureRandomAlgorithm {
	NativePRNG,
	NativePRNGBlocking,
	NativePRNGNonBlocking,
	PKCS11,
	DRBG,
	SHA1PRNG
}
