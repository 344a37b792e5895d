/*
 * Shows a full-screen, screen-on activity that can appear over the lock screen and hosts the rcm
 * navigation graph. For its whole lifetime it is registered as the GarageSetupCallback listener of
 * the injected RcmManager: it registers in onCreate and unregisters in onDestroy. The resumed flag
 * follows onResume and onPause and is reported back through isSetupPending. When the manager calls
 * startSetupForGarageEntry, the activity deep-links into MainActivity's garage screen and
 * finishes. Touch input reaches the views only while the RcmMenuTouch feature flag is enabled.
 */
package com.veldanix.bikeapp.ui.activity

import android.app.PendingIntent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.NavHostFragment

import com.veldanix.R
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.services.GarageSetupCallback
import com.veldanix.bikeapp.services.RcmManager

import app.nav.inflateGraphWithArgs

import org.koin.android.ext.android.inject

class RcmActivity : AppCompatActivity(), GarageSetupCallback {

    /**
     * Both services are resolved lazily by Koin on first access. The first access is the
     * setListener call in onCreate.
     */
    private val garageSetupService: RcmManager by inject()
    private val platformService: FeatureToggles by inject()
    /**
     * True only between onResume and onPause.
     */
    private var resumed: Boolean = false

    /**
     * A null id skips the deep link and only finishes the activity. A non-null id such as "g1"
     * opens garageFragment with that id and then finishes.
     */
    override fun startSetupForGarageEntry(startSetupForGarageEntryWithId: String?) {
        // go to main activity with garage fragment showing
        startSetupForGarageEntryWithId?.let { garageEntryId ->
            // create deep link navigation that will open garage fragment with garage entry id
            val pendingIntent = NavDeepLinkBuilder(this)
                .setGraph(R.navigation.navigation_graph_garage)
                .setDestination(R.id.garageFragment)
                .setComponentName(MainActivity::class.java)
                .setArguments(Bundle().apply {
                    // These two strings are delivered as arguments of the garageFragment
                    // destination.
                    putString("launchSource", "RCM_NAVI_SETUP")
                    putString("garageEntryId", garageEntryId)
                }).createTaskStackBuilder().getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The PendingIntent is sent with result code 0 and no fill-in intent. The safe call
            // skips sending when the builder returned null.
            pendingIntent?.send(this@RcmActivity, 0, null)

            finish()
        } ?: finish()
    }

    // Tells the manager whether this activity is currently in the foreground.
    override val isSetupPending: Boolean
        get() = resumed

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When the flag is off, the event is reported as consumed without being passed to any
        // view, so the whole screen ignores touches.
        return if (!platformService.isEnabled(FeatureFlag.RcmMenuTouch)) true else super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = window.decorView
        // The system bars are hidden, and a swipe shows them temporarily before they hide again.
        WindowCompat.getInsetsController(window, view).let { controller ->
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }

        // show over the lock screen
        setShowWhenLocked(true)
        // Together with setShowWhenLocked, this lets the activity wake the display and appear
        // above the keyguard.
        setTurnScreenOn(true)

        // keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // register this activity as listener
        garageSetupService.callback = this
        // The layout is set after the listener is registered, so a callback can already arrive
        // during setup.
        setContentView(R.layout.activity_rcm)

        // inflate rcm fragment
        val mainNavHost = supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
        // The rcm graph starts at rcmMainFragment and receives no arguments.
        mainNavHost.inflateGraphWithArgs(
            R.navigation.navigation_graph_rcm,
            R.id.rcmMainFragment
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // remove listener
        garageSetupService.callback = null
    }

    override fun onPause() {
        // Cleared before super.onPause so isSetupPending already returns false while pausing is in
        // progress.
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Set only after super.onResume has completed.
        resumed = true
    }
}
