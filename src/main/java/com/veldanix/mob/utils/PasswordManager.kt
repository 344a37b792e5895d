/*
 * Generates random passwords from the character sets enabled on Builder. Each with…(true) call
 * appends its set to characterSets, and generate picks a length, takes one character from each
 * set, fills the rest from all sets joined, then shuffles. Enable sets before calling generate.
 */
package com.veldanix.mob.utils

import java.security.SecureRandom

class PasswordManager {
    class Builder(
            private var isWithLowercaseCharacters: Boolean = false,
            private var isWithUppercaseCharacters: Boolean = false,
            private var isWithNumericCharacters: Boolean = false,
            private var isWithSpecialCharacters: Boolean = false,
            private var minPasswordLength: Int = 8,
            private var maxPasswordLength: Int = 63,
            private var rngAlgorithm: RNGAlgorithm = RNGAlgorithm.SHA1PRNG
    ) {
        private val lowercaseCharacters = "abcdefghijklmnopqrstuvwxyz"
        private val uppercaseCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private val numericCharacters = "0123456789"
        private val specialCharacters = "-@%[}+'!/#\$^?:;,\\(\")~`.*=&{>]<_"

        /**
         * Enabling a set twice adds it twice, so its characters are picked more often.
         */
        private val characterSets = mutableListOf<String>()

        /**
         * The order comes from Kotlin's default random source, not secureRandom.
         */
        private fun shufflePassword(password: String) = password.toList().shuffled().joinToString("")

        fun generate(): String? {
            // If no SecureRandom exists for the constant's name, the exception propagates because
            // this is outside the try.
            val secureRandom = SecureRandom.getInstance(rngAlgorithm.name)
            // When max is below the set count, the result has exactly characterSets.size
            // characters from randomly picked sets, so not every set is guaranteed; for example,
            // max 2 with four sets gives four characters.
            if (maxPasswordLength < characterSets.size) {
                val passwordString = StringBuilder(characterSets.size)
                characterSets.size.let { characterSetsSize ->
                    for (i in 1..characterSetsSize) {
                        characterSets[(0..characterSets.size.minus(1)).random()].let { characterSet ->
                            passwordString.append(characterSet[secureRandom.nextInt(characterSet.length)])
                        }
                    }
                }
                return passwordString.toString()
            } else {
                (minPasswordLength..maxPasswordLength).random().let { passwordLength ->
                    val passwordString = StringBuilder(passwordLength)
                    // If min exceeds max, the range above is empty and random() throws before
                    // reaching this try.
                    try {
                        var passwordStringTemp = ""
                        characterSets.size.let { characterSetsSize ->
                            for (i in 1..characterSetsSize) {
                                characterSets[i - 1].let { characterSet ->
                                    passwordString.append(characterSet[secureRandom.nextInt(characterSet.length)])
                                    // With lowercase and numeric enabled, the pool has 36
                                    // characters; for length 10, eight characters are drawn from
                                    // it after the two guaranteed ones.
                                    passwordStringTemp += characterSet
                                }
                            }
                        }
                        var index = passwordString.length
                        // This is skipped when the guaranteed characters already reach the length,
                        // so four sets with length 3 yield four characters.
                        if (index < passwordLength) {
                            do {
                                passwordString.append(passwordStringTemp[secureRandom.nextInt(passwordStringTemp.length)])
                            } while (++index < passwordLength)
                        }
                        // Shuffling moves the guaranteed characters out of their set order at the
                        // front.
                        return shufflePassword(passwordString.toString())
                    } catch (ex: Exception) {
                        // This is reached with no sets enabled: the pool is empty and nextInt(0)
                        // throws.
                        return null
                    }
                }
            }
        }

        fun maxPasswordLength(maxPasswordLength: Int): Builder {
            this.maxPasswordLength = maxPasswordLength
            return this
        }

        fun minPasswordLength(minPasswordLength: Int): Builder {
            this.minPasswordLength = minPasswordLength
            return this
        }

        fun rngAlgorithm(algorithm: RNGAlgorithm): Builder {
            this.rngAlgorithm = algorithm
            return this
        }

        fun withLowercaseCharacters(withLowercaseCharacters: Boolean): Builder {
            this.isWithLowercaseCharacters = withLowercaseCharacters
            // Passing false does not remove a set that was added earlier.
            if (withLowercaseCharacters) this.characterSets.add(lowercaseCharacters)
            return this
        }

        fun withNumericCharacters(withNumericCharacters: Boolean): Builder {
            this.isWithNumericCharacters = withNumericCharacters
            if (withNumericCharacters) this.characterSets.add(numericCharacters)
            return this
        }

        fun withSpecialCharacters(withSpecialCharacters: Boolean): Builder {
            this.isWithSpecialCharacters = withSpecialCharacters
            if (withSpecialCharacters) this.characterSets.add(specialCharacters)
            return this
        }

        fun withUppercaseCharacters(withUppercaseCharacters: Boolean): Builder {
            this.isWithUppercaseCharacters = withUppercaseCharacters
            if (withUppercaseCharacters) this.characterSets.add(uppercaseCharacters)
            return this
        }
    }
}
