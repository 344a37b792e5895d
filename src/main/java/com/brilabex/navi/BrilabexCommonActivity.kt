/*
 * Base activity for the app's screens. It injects shared services, gives the back-pressed manager
 * the first chance to handle Back, and logs when a screen opens before app initialization is
 * complete. It also keeps the display on and shows the window over the lock screen.
 */
package com.brilabex.navi

import android.os.Bundle
import android.view.WindowManager
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl
import com.brilabex.navi.managers.init.AppInitManager
import com.brilabex.navi.managers.language.LanguageManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

open class BrilabexCommonActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var logger: BrilabexLogger

    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var appInitManager: AppInitManager

    /**
     * Subclasses return false to skip the initialization check in onCreate, which only decides
     * whether a log line is written.
     */
    open fun isRequestInitialization(): Boolean = true

    override fun onBackPressed() {
        // The cast requires the injected manager to be BackPressedManagerImpl. A true result means
        // the press was consumed, and the default back behaviour is skipped.
        if ((backPressedManager as BackPressedManagerImpl).onBackPressed()) {
            return
        }

        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        if (isRequestInitialization() && !appInitManager.isInitialized()) {
            // we can get into UI without application created/initialized
            // after app kill it happens that application is not created and initialized properly
            logger.i("BrilabexCommonActivity", "Activity opened without app initialized. We are restoring after application kill")
        }

        super.onCreate(savedInstanceState)
        // keep the screen on and show the activity over the lock screen
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }
}
