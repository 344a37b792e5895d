/*
 * Declares a shared subscriber count with increment, decrement and a positive-count check.
 */
package com.brilabex.navi.utils.rx

interface ObserverCounter {

    var observerCount: Int
    fun getAndIncrementObserverCount(): Int
    fun decrementAndGetObserverCount(): Int
    fun hasObservers(): Boolean

}
