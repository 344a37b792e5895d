/*
 * Keeps navigation directions in a linked list, adding at the tail and reading and removing at the
 * head, so entries come out in the order they were pushed.
 */
package com.veldanix.bikeapp.ui

import androidx.navigation.NavDirections
import java.util.LinkedList

class DefaultNavigationStack : NavigationStack {

    private val stack: LinkedList<NavDirections> = LinkedList()

    override fun push(navDirections: NavDirections) {
        stack.add(navDirections)
    }

    override fun peek(): NavDirections? {
        return if (stack.isEmpty()) {
            null
        } else {
            stack.first
        }
    }

    override fun pop() {
        // Popping when empty does nothing.
        if (stack.isNotEmpty()) {
            stack.removeAt(0)
        }
    }
}
