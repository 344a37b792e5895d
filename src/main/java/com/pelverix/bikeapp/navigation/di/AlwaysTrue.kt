/*
 * Fixed predicate that returns true every time it is called.
 */
package com.pelverix.bikeapp.navigation.di

internal val AlwaysTrue: () -> Boolean = { true }
