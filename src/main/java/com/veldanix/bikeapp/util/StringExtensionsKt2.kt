/*
 * Formatting helpers: uppercasing that depends on a feature flag, legacy HTML parsing,
 * whole-number trimming, and dotted version handling, where normalizeVersion feeds
 * formatVersionCode and isNewerVersion compares up to three numeric parts.
 */
package com.veldanix.bikeapp.util

import android.text.Html
import android.text.Spanned

fun String.toUpperCaseIfSet(): String {
    return if (FeatureFlags.isReleaseBuild()) this.uppercase() else this
}

fun String.toUpperCaseIfEnabled(): String {
    return if (FeatureFlags.isSimulated()) this.uppercase() else this
}

fun String.toSpanned() : Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun Double.formatDouble(): String {
    // Whole values drop the trailing ".0", so 3.0 gives "3" while 2.5 stays "2.5".
    return when ((this % 1).equals(0.0)) {
        true -> {
            this.toString().removeSuffix(".0")
        }

        else -> {
            this.toString()
        }
    }
}

fun String.normalizeVersion(): String {
    // Dots are stripped before reformatting, so "1.2.3" becomes "123" and then "1.2.3" again,
    // while "1.2.0" becomes "1.2".
    return formatVersionCode(this.replace(".", ""))
}

fun String.isNewerVersion(currentVersion: String): Boolean {
    // length version 0: maj verion, length version 1: minor verion, length version 2: patch version
    val versionArrayNew = IntArray(3)
    val versionArrayInstalled = IntArray(3)
    val versionItemsListNew = this.split(".")
    val versionItemsListInstalled = currentVersion.split(".")
    //check that a version has at most 3 parts
    if (versionItemsListNew.size > 3 || versionItemsListInstalled.size > 3) {
        throw IllegalArgumentException("invalid version size")
    }
    versionItemsListNew.forEachIndexed { index: Int, versionItem: String ->
        versionArrayNew[index] = versionItem.toInt()
    }
    versionItemsListInstalled.forEachIndexed { index: Int, versionItem: String ->
        versionArrayInstalled[index] = versionItem.toInt()
    }
    // Missing parts stay 0, so "1.2" equals "1.2.0" and yields false; "1.10.0" against "1.9.5"
    // returns true at the minor part.
    repeat(3) {
        if (versionArrayNew[it] > versionArrayInstalled[it]) {
            return true
        }
        if (versionArrayNew[it] < versionArrayInstalled[it]) {
            return false
        }
    }
    return false
}

fun formatVersionCode(version: String): String {
    val numberString = version.trim()

    // The first two characters become major and minor, so "1210" gives "1.2"; the remainder "10"
    // then becomes ".10", and an all-zero remainder is dropped.
    val committInformation = numberString.toCharArray().take(2).joinToString(".")

    var incrementInformation = ""

    if(numberString.length >= 3) {
        val getFirstNumberOfThirdPart = numberString.substring(2)
        // At the first nonzero digit the whole remainder is parsed as an integer, so "03" yields
        // ".3" and leading zeros vanish.
        incrementInformation = getFirstNumberOfThirdPart.indices.firstNotNullOfOrNull {
            if(getFirstNumberOfThirdPart[it] != '0') {
                // the increment part is only appended when it is not all zeros
                return@firstNotNullOfOrNull ".${getFirstNumberOfThirdPart.toInt()}"
            }
            else {
                return@firstNotNullOfOrNull null
            }
        } ?: ""
    }
    return "$committInformation$incrementInformation"
}
