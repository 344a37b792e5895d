/*
 * Random number generator algorithms for SecureRandom.getInstance.
 */
package com.veldanix.mob.utils

enum class RNGAlgorithm { SHA1PRNG }
