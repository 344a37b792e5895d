/*
 * Turns a string into a non-negative Int with a seeded polynomial hash, so the same string gives
 * the same value on every run.
 */
package com.zenribex.litpromx.modules.lpmain.util

object HashCustomStringToInt {

    //polynomial string hash like String.hashCode, but seeded with 7
    fun hash(hashString: String): Int {
        var hash = 7
        try {
            for (i in 0 until hashString.length) {
                val char = hashString[i]
                // Int overflow wraps silently. For "ab": 7*31+97 = 314, then 314*31+98 = 9832.
                hash = char.toInt() + (hash * 31)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //return always positive value
        return if (hash < 0) {
            hash * -1
        } else {
            hash
        }
    }

}
