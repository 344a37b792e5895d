/*
 * Runs one shared countdown that tells registered listeners each second how many seconds remain,
 * and tells them again when it reaches zero. The first registered listener makes it subscribe to
 * user interactions and position updates. Removing the last listener drops both and cancels the
 * countdown. A user interaction restarts the countdown with a length chosen from the last speed,
 * and crossing upward past the speed threshold can cut a long-running countdown down to the short
 * one. Every restart also sends onAutoCloseReset to all listeners.
 */
package com.brilabex.navi.interaction

import android.os.CountDownTimer
import androidx.annotation.IntDef
import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.rx.position.RxPositionManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Class managing countdown timer which is used for auto closing screens & dialogs.
 * When the last speed is lesser than 10, then {@link Integer.MAX_VALUE} ms is used
 * as timeout, otherwise {@code TimerType.SHORT} ms is used.
 */
class AutoCloseCountDownTimer @Inject constructor(
    private val userInteractionClient: UserInteractionClient,
    private val rxPositionManager: RxPositionManager
) : UserInteractionListener {
    /**
     * Holds only the latest timer; each start cancels the previous one first, so at most one
     * countdown runs at a time.
     */
    private var countDownTimerInterface: CountDownTimerInterface? = null

    /**
     * Last speed seen from position updates; it starts at 0.0, so the long timeout is used until a
     * position reports a speed of at least 10.
     */
    private var lastSpeed = 0.0
    private var positionChangeDisposable: Disposable? = null

    /**
     * Copy-on-write lets a listener unregister from inside a callback without breaking the loops
     * over this list.
     */
    private val listeners: CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList()

    private fun createCountDownTimer(@TimerType timerType: Int): CountDownTimerInterface {
        return Timer(timerType.toLong(), COUNT_DOWN_INTERVAL.toLong())
    }

    private fun notifyOnAutoClose(tick: Int) {
        for (listener in listeners) {
            listener.onAutoClose(tick)
        }
    }

    /**
     * Each listener gets a final tick of 0 before its finished callback.
     */
    private fun notifyOnAutoCloseFinished() {
        for (listener in listeners) {
            listener.onAutoClose(0)
            listener.onAutoCloseFinished()
        }
    }

    private fun notifyOnAutoCloseReset() {
        for (listener in listeners) {
            listener.onAutoCloseReset()
        }
    }

    private fun onPositionChanged(geoPosition: GeoPosition) {
        val speed: Double = geoPosition.speed
        if (speed != lastSpeed) {
            // Acts only on an upward crossing: for example, with last 5.0 and new 12.0 and 40
            // seconds left, it restarts at 15 seconds; with 8 seconds left nothing changes, since
            // the 15000 ms short timeout is 15 seconds.
            if (speed >= SPEED_THRESHOLD && lastSpeed < SPEED_THRESHOLD) {
                // Restart with the short timeout if the current countdown tick is more than TimerType.SHORT in seconds.
                val currentTick: Int =
                    countDownTimerInterface?.currentTick ?: 0
                if (currentTick > TimeUnit.MILLISECONDS.toSeconds(TimerType.SHORT.toLong())
                        .toInt()
                ) {
                    restartAutoCloseTimer(TimerType.SHORT)
                }
            }
            lastSpeed = speed
        }
    }

    private fun restartAutoCloseTimer(@TimerType timerType: Int) {
        startCountDownTimer(timerType)
        notifyOnAutoCloseReset()
    }

    private fun startCountDownTimer(@TimerType timerType: Int) {
        countDownTimerInterface?.cancelTimer()
        countDownTimerInterface = createCountDownTimer(timerType)
        countDownTimerInterface!!.startTimer()
    }

    override fun onUserInteraction() {
        if (lastSpeed >= SPEED_THRESHOLD) {
            restartAutoCloseTimer(TimerType.SHORT)
        } else {
            restartAutoCloseTimer(TimerType.LONG)
        }
    }

    fun registerListener(listener: Listener) {
        // Registering always restarts the countdown, even when other listeners are already
        // attached.
        if (lastSpeed >= SPEED_THRESHOLD) {
            startCountDownTimer(TimerType.SHORT)
        } else {
            startCountDownTimer(TimerType.LONG)
        }

        // Subscriptions are set up only for the first listener, so they exist once whatever the
        // listener count.
        if (listeners.isEmpty()) {
            userInteractionClient.registerUserInteractionListener(this)
            positionChangeDisposable =
                rxPositionManager.positions
                    .subscribe { geoPosition -> onPositionChanged(geoPosition) }
        }

        // Inserted at the front, so the newest listener is notified first.
        listeners.add(0, listener)
    }

    fun unregisterListener(listener: Listener) {
        listeners.remove(listener)

        if (listeners.isEmpty()) {
            userInteractionClient.unregisterUserInteractionListener(this)
            positionChangeDisposable?.dispose()
            positionChangeDisposable = null
            countDownTimerInterface!!.cancelTimer()
        }
    }

    private inner class Timer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval), CountDownTimerInterface {
        /**
         * Starts at the full length in seconds, so 15000 ms gives 15, and currentTick has a value
         * before the first onTick.
         */
        private var tick: Int =
            TimeUnit.MILLISECONDS.toSeconds(millisInFuture).toInt()

        override fun onFinish() {
            tick = 0
            notifyOnAutoCloseFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Seconds are truncated, so 14999 ms left reports 14.
            tick = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                .toInt()
            notifyOnAutoClose(tick)
        }

        override val currentTick: Int
            get() = tick

        override fun startTimer() {
            start()
        }

        override fun cancelTimer() {
            cancel()
        }
    }

    interface CountDownTimerInterface {
        fun startTimer()
        fun cancelTimer()
        val currentTick: Int
    }

    interface Listener {
        fun onAutoClose(tick: Int)
        fun onAutoCloseFinished()
        fun onAutoCloseReset()
    }

    open class ListenerAdapter : Listener {
        override fun onAutoClose(tick: Int) {

        }

        override fun onAutoCloseFinished() {

        }

        override fun onAutoCloseReset() {

        }
    }

    @IntDef(value = [TimerType.SHORT, TimerType.LONG])
    @Retention(AnnotationRetention.SOURCE)
    annotation class TimerType {
        companion object {
            const val SHORT = 15000
            const val LONG = Int.MAX_VALUE
        }
    }

    companion object {
        private const val COUNT_DOWN_INTERVAL = 1000
        private const val SPEED_THRESHOLD = 10.0
    }

}
