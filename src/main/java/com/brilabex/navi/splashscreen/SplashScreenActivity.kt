/*
 * Entry screen that sends the user straight to MapActivity when app initialization has already
 * finished. Otherwise it shows the splash layout, attaches SplashScreenViewModel as a lifecycle
 * observer, and reacts to its LiveData events by opening the map, restarting or exiting the
 * process, showing a dialog or showing an indefinite snackbar. The forwarded map intent carries
 * this activity's original action, flags, data and extras.
 */
package com.brilabex.navi.splashscreen

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexCommonActivity
import com.brilabex.navi.databinding.ActivitySplashBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.extensions.startActivityWithFadeAnimation
import dagger.android.AndroidInjection
import javax.inject.Inject

class SplashScreenActivity : BrilabexCommonActivity() {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var viewModel: SplashScreenViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private fun closeApp() {
        Runtime.getRuntime().exit(0)
    }

    /**
     * Schedules a fresh root task for the app's own launch activity, then kills the process so
     * initialization starts from scratch; if no launch intent exists, it only exits.
     */
    private fun restartApp() {
        val packageManager = getPackageManager()
        val intent = packageManager.getLaunchIntentForPackage(getPackageName())
        intent?.let {
            startActivityWithFadeAnimation(Intent.makeRestartActivityTask(it.component))
        }
        closeApp()
    }

    private fun showDialog(dialogComponent: Components.DialogComponent) {
        GuiUtils.showDialog(this, dialogComponent)
    }

    private fun showMessage(stringId: Int) {
        GuiUtils.showSnackBar(
            binding.splashLayout,
            Components.SnackBarComponent(FormattedString.from(stringId), LENGTH_INDEFINITE)
        )
    }

    private fun startMapActivity() {
        val intent = Intent(this, MapActivity::class.java)
        intent.action = getIntent().action
        intent.flags = getIntent().flags
        // Launch data reaches MapActivity unchanged, and REORDER_TO_FRONT brings an existing
        // MapActivity forward instead of stacking a new one; finish removes the splash from the
        // back stack.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.data = getIntent().data
        getIntent().extras?.let {
            intent.putExtras(it)
        }

        startActivityWithFadeAnimation(intent)
        finish()
    }

    override fun isRequestInitialization(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything can use
        // it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        if (appInitManager.isInitialized) {
            // Returning here leaves binding and viewModel uninitialized, which is why onDestroy
            // checks isInitialized before removing the observer.
            startMapActivity()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashScreenViewModel::class.java)
        lifecycle.addObserver(viewModel)

        viewModel.appInit.observe(this, Observer { startMapActivity() })
        viewModel.restartApp.observe(this, Observer { restartApp() })
        viewModel.closeApp.observe(this, Observer { closeApp() })
        viewModel.showDialog.observe(this, Observer { showDialog(it) })
        viewModel.showMessage.observe(this, Observer { showMessage(it) })
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
        super.onDestroy()
    }
}
