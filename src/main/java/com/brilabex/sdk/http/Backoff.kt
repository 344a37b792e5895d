/*
 * Yields exponentially growing, randomized retry delays in milliseconds until the summed delays
 * pass a limit, after which next() returns INVALID_BACKOFF_TIME. Each delay is the unrandomized
 * interval times a random coefficient, capped at maxInterval, and is then added to elapsedTime.
 * next() and reset() lock on the instance, so one Backoff can be shared across threads. Instances
 * are made directly or through Builder.
 */
package com.brilabex.sdk.http

import kotlin.random.Random

/**
 * Utility class to get backoff times for exponential retry approach
 */
class Backoff(
    private val initialInterval: Long,
    private val maxElapsedTime: Long,
    private val maxInterval: Long,
    private val multiplier: Float,
    private val randomizationFactor: Float
) {
    /**
     * Holds the unrandomized, uncapped interval, while elapsedTime sums the delays actually handed
     * out.
     */
    private var lastInterval: Float = 0F
    private var elapsedTime: Float = 0F

    companion object {
        /**
         * Returned backoff time value when maximum elapsed time has been reached
         */
        const val INVALID_BACKOFF_TIME: Long = -1
    }

    /**
     * Return next backoff time.
     * @return -1L if maximum elapsed time has been reached, backoff time otherwise
     */
    fun next(): Long {
        return synchronized(this) {
            // The check happens before adding, so the delay that crosses maxElapsedTime is still
            // returned and only the next call gets -1.
            if (elapsedTime > maxElapsedTime) INVALID_BACKOFF_TIME else {
                // A value of 0 means "not started", so with an initialInterval of 0 every call
                // yields 0 and elapsedTime never grows.
                lastInterval = if (lastInterval == 0F)
                    initialInterval.toFloat()
                else
                    lastInterval * multiplier

                // This reduces to 1 - r + random * 2r, which is uniform in [1 - r, 1 + r); with r
                // = 0.3 the coefficient lies in [0.7, 1.3).
                val coefficient = 1F - randomizationFactor + Random.Default.nextFloat() * (1F + randomizationFactor - (1F - randomizationFactor))
                // With the defaults, the first call gives 350 to 650 ms and the second gives 525
                // to 975 ms (interval 750), and every delay is capped at 5000.
                val current = minOf((coefficient * lastInterval), maxInterval.toFloat())
                elapsedTime += current
                current.toLong()
            }
        }
    }

    /**
     * Reset backoff. After reset next() call would by initializing backoff time.
     */
    fun reset() {
        synchronized(this) {
            lastInterval = 0F
            elapsedTime = 0F
        }
    }

    /**
     * Builder for class backoff. User can specify:
     *  @initialInterval - first interval of the back off
     *  @maxElapsedTime - limit of total elapsed time, next() method will return INVALID_BACKOFF_TIME after it has been reached
     *  @maxInterval - maximum single interval value
     *  @multiplier - next interval multiplies the original multiplier
     *  @randomizationFactor - percentual factor which randomizes each interval, in range <0,1>
     */
    class Builder {
        /**
         * These defaults add up to about 10 s of retrying, starting near 500 ms.
         */
        var initialInterval: Long = 500
            private set
        var maxElapsedTime: Long = 10 * 1000
            private set
        var maxInterval: Long = 5 * 1000
            private set
        var multiplier: Float = 1.5f
            private set
        var randomizationFactor: Float = 0.3f
            private set

        fun initialInterval(initialInterval: Long) = apply { this.initialInterval = initialInterval }
        fun maxElapsedTime(maxElapsedTime: Long) = apply { this.maxElapsedTime = maxElapsedTime }
        fun maxInterval(maxInterval: Long) = apply { this.maxInterval = maxInterval }
        fun multiplier(multiplier: Float) = apply { this.multiplier = multiplier }
        fun randomizationFactor(randomizationFactor: Float) = apply { this.randomizationFactor = randomizationFactor }
        fun build() = Backoff(this)
    }

    private constructor(builder: Builder) : this(
        builder.initialInterval,
        builder.maxElapsedTime,
        builder.maxInterval,
        builder.multiplier,
        builder.randomizationFactor)
}
