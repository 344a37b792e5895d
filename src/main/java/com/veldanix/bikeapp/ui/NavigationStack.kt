/*
 * Contract for holding navigation directions that are consumed one at a time.
 */
package com.veldanix.bikeapp.ui

import androidx.navigation.NavDirections

interface NavigationStack {
    fun push(navDirections: NavDirections)
    fun peek(): NavDirections?
    fun pop()
}
