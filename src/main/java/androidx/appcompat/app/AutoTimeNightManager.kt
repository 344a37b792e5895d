/*
 * Tracks whether it is night through the twilight manager and republishes that whenever the system
 * broadcasts a time, time-zone or minute-tick change. The constructor seeds the subject with the
 * current value. startAutoTimeMode registers the receiver and stopAutoTimeMode unregisters it,
 * while subscribers see only changes through autoTimeNightModeChange.
 */
package androidx.appcompat.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

/**
 * Emits 2 when it's night and 1 when it's not.
 *
 * This works on bases of intents from the system.
 */
class AutoTimeNightManager(context: Context) {
    /**
     * Weakly held so this object does not keep the context alive; registration calls are skipped
     * once it is cleared.
     */
    private val context: WeakReference<Context>
    private val twilightManager: TwilightManager
    private val autoTimeNightModeSubject: BehaviorSubject<Int>
    private var registered = false
    private val themeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Pushes on every tick; repeated values are filtered downstream by
            // distinctUntilChanged.
            autoTimeNightModeSubject.onNext(nightModeValue)
        }
    }

    init {
        this.context = WeakReference<Context>(context)
        twilightManager = TwilightManager.getInstance(context)
        // Seeded at construction so a new subscriber receives the current mode immediately.
        autoTimeNightModeSubject = BehaviorSubject.createDefault(nightModeValue)
    }

    private fun createIntentFilterForBroadcastReceiver(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        return filter
    }

    fun autoTimeNightModeChange(): Observable<Int> {
        return autoTimeNightModeSubject.distinctUntilChanged()
    }

    val nightModeValue: Int
        get() = if (twilightManager.isNight()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

    /**
     * Start watching the date time settings
     */
    fun startAutoTimeMode() {
        val context = context.get()
        if (context != null) {
            // Lets stopAutoTimeMode skip unregistering when nothing was registered, which would
            // throw.
            registered = true
            context.registerReceiver(themeChangedReceiver, createIntentFilterForBroadcastReceiver())
        }
    }

    /**
     * Stop watching the date time settings
     */
    fun stopAutoTimeMode() {
        if (registered) {
            registered = false
            val context = context.get()
            context?.unregisterReceiver(themeChangedReceiver)
        }
    }
}
