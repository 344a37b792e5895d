/*
 * Sealed base type with no members, so a when over its subclasses can be exhaustive.
 */
package com.brilabex.navi.navigation.tbt

sealed class TbtDataNavigation
