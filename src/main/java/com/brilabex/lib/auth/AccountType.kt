/*
 * Maps account kinds to integer codes; fromValue throws NoSuchElementException for unknown codes.
 */
package com.brilabex.lib.auth

enum class AccountType(val value: Int) {
    Device(0),
    Brilabex(1),
    Google(2),
    Facebook(3),
    External(4);

    companion object {
        fun fromValue(value: Int) = values().first { it.value == value }
    }
}
