/*
 * Shows an overlay screen locked to portrait that closes with a fade; the companion holds the
 * intent extra keys it is launched with. openMainActivity uses REORDER_TO_FRONT to bring an
 * existing MainActivity forward instead of stacking a new one.
 */
package com.veldanix.bikeapp.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class OverlayActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PREMIUM_REQUIRED = "premium_required"
        const val EXTRA_PREMIUM_SUGGESTION = "premium_suggestion"
        const val EXTRA_DESTINATION = "destination"
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade replaces the default exit transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }
}
