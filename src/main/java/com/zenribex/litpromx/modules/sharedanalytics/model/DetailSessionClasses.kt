/*
 * Replaces a token in a string and reports where the first substitution lands in the result.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

fun String.doTokenSubstitution(
    token: String,
    substitute: String,
): TokenizationInfo {
    val startIndex = this.indexOf(token)
    val transformedText = this.replace(token, substitute)
    // For "Hi {n}!" with "Bob", the start is 3 and the end is 6.
    val endIndexExclusive = startIndex + substitute.length

    return TokenizationInfo(
        transformedText,
        startIndex,
        endIndexExclusive,
    )
}
