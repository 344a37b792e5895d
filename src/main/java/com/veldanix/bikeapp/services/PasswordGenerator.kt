/*
 * Builds random passwords from the character sets enabled on a Builder, drawing every random value
 * from a SecureRandom of the chosen algorithm. The with* calls append sets to charSets in call
 * order and must come before generate. The constructor's include flags are only recorded and add
 * no sets. generate picks a length in the min..max range, takes one character from each set so
 * every set appears, fills the rest from the combined pool and shuffles the result.
 */
package com.veldanix.bikeapp.services

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class PasswordGenerator {
    class Builder {

        private val lowercaseChars = "abcdefghijklmnopqrstuvwxyz"
        private val uppercaseChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private val numericChars = "0123456789"
        private val specialChars = "-@%[}+'!/#$^?:;,\\(\")~`.*=&{>]<_"
        private var includeLowercase: Boolean
        private var includeUppercase: Boolean
        private var includeNumeric: Boolean
        private var includeSpecial: Boolean
        private var rngAlgorithm: SecureRandomAlgorithm
        private var minPasswordLength: Int
        private var maxPasswordLength: Int
        /**
         * Calling a with* method twice with true adds the same set twice, which doubles its weight
         * in the combined pool.
         */
        private val charSets = ArrayList<String>()

        constructor(
            includeLowercase: Boolean = false,
            includeUppercase: Boolean = false,
            includeNumeric: Boolean = false,
            includeSpecial: Boolean = false,
            minPasswordLength: Int = 8,
            maxPasswordLength: Int = 63,
            rngAlgorithm: SecureRandomAlgorithm = SecureRandomAlgorithm.SHA1PRNG
        ) {
            this.includeLowercase = includeLowercase
            this.includeUppercase = includeUppercase
            this.includeNumeric = includeNumeric
            this.includeSpecial = includeSpecial
            this.rngAlgorithm = rngAlgorithm
            this.minPasswordLength = minPasswordLength
            this.maxPasswordLength = maxPasswordLength
        }

        fun generate(): String? {

            // The instance is created on every call from the enum constant's name. An algorithm
            // the runtime lacks throws here, outside the try, so the exception reaches the caller.
            val random = SecureRandom.getInstance(rngAlgorithm.name)
            // fewer characters allowed than character sets: pick random sets instead of one of each
            if(maxPasswordLength < charSets.size) {

                val password = StringBuilder(charSets.size)
                repeat(maxPasswordLength) {
                    // Each character first picks a set at random, so a set may be missing or may
                    // repeat.
                    val randomHashIndex = charSets.indices.random(random.asKotlinRandom())
                    val randomCharSet = charSets[randomHashIndex]
                    val randomCharIndex = random.nextInt(randomCharSet.length)
                    val char = randomCharSet[randomCharIndex]
                    password.append(char)
                }
                return password.toString()
            }

            // The range is inclusive. If min exceeds max the range is empty and random throws,
            // also before the try.
            val desiredLength = (minPasswordLength..maxPasswordLength).random(random.asKotlinRandom())
            var password = StringBuilder(desiredLength)
            var chars = String()
            try {
                // Example: with lowercase and numbers and a desiredLength of 10, this step adds
                // one letter and one digit, then 8 characters come from the combined 36-character
                // pool.
                charSets.forEachIndexed { _, charSet ->
                    val randomIndex = random.nextInt(charSet.length)
                    val char = charSet[randomIndex]
                    password.append(char)
                    chars = chars.plus(charSet)
                }
                // With more sets than desiredLength this value is negative, and repeat then runs
                // zero times.
                val remainingLength = desiredLength - password.length
                repeat(remainingLength) {
                    // With no sets enabled, chars is empty, so nextInt(0) throws and the catch
                    // returns null.
                    val randomCharIndex = random.nextInt(chars.length)
                    password.append(chars[randomCharIndex])
                }
                // Shuffling moves the guaranteed characters away from the front, where they sit in
                // set order.
                return shuffle(password.toString(), random)
            } catch (e: Exception)  {
                return null
            }
        }

        private fun shuffle(password: String, random: java.util.Random): String {
            return password.toList().shuffled(random).joinToString("")
        }

        fun withMaxLength(length: Int): Builder {
            this.maxPasswordLength = length
            return this
        }

        fun withMinLength(length: Int): Builder {
            this.minPasswordLength = length
            return this
        }

        fun withRngAlgorithm(algorithm: SecureRandomAlgorithm): Builder {
            this.rngAlgorithm = algorithm
            return this
        }

        fun withLowercase(isWithLowercase: Boolean): Builder {
            this.includeLowercase = isWithLowercase
            if (isWithLowercase) {
                charSets.add(lowercaseChars)
            }
            return this
        }

        fun withNumbers(isWithNumbers: Boolean): Builder {
            this.includeNumeric = isWithNumbers
            if (isWithNumbers) {
                charSets.add(numericChars)
            }
            return this
        }

        fun withSpecial(isWithSpecial: Boolean): Builder {
            this.includeSpecial = isWithSpecial
            if (isWithSpecial) {
                charSets.add(specialChars)
            }
            return this
        }

        fun withUppercase(isWithUppercase: Boolean): Builder {
            this.includeUppercase = isWithUppercase
            if (isWithUppercase) {
                charSets.add(uppercaseChars)
            }
            return this
        }
    }
}
