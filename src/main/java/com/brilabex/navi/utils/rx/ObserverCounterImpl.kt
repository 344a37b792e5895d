/*
 * Keeps the observer count in one AtomicInteger, so increments and decrements from different
 * threads are not lost.
 */
package com.brilabex.navi.utils.rx

import java.util.concurrent.atomic.AtomicInteger

class ObserverCounterImpl : ObserverCounter {

    private val observersCount = AtomicInteger(0)

    override var observerCount: Int
        get() = observersCount.get()
        set(count) = observersCount.set(count)

    /**
     * Returns the value before the increment, so 0 means this is the first observer.
     */
    override fun getAndIncrementObserverCount(): Int = observersCount.getAndIncrement()

    override fun decrementAndGetObserverCount(): Int = observersCount.decrementAndGet()

    override fun hasObservers(): Boolean = observersCount.get() > 0

}
