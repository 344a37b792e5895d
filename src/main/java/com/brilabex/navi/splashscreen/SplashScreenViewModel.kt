/*
 * Runs the splash screen: it starts app initialization when created, and on each lifecycle start
 * it waits until initialization finishes, and at least one second has passed if the app was not
 * already initialized, before signalling the view to continue. If initialization fails,
 * handleSdkError either asks for a connection and listens for one, or shows a restart/close
 * dialog. All output goes to the view through one-shot LiveData signals. compositeDisposable holds
 * the single pending wait and is cleared on both start and stop, so at most one wait runs at a
 * time.
 */
package com.brilabex.navi.splashscreen

import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.init.AppInitManager
import com.brilabex.navi.managers.network.ConnectivityChangedListener
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.network.ConnectivityManager.ConnectionType
import com.brilabex.navi.managers.network.ConnectivityManager.ConnectionType.TYPE_OFFLINE
import com.brilabex.navi.utils.Components.DialogComponent
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashScreenViewModel @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    private val appInitManager: AppInitManager
) : BindableViewModel(), DefaultLifecycleObserver, ConnectivityChangedListener {

    private var compositeDisposable = CompositeDisposable()

    private val appInitSignal = ValuelessSignalingLiveData()
    val appInit: LiveData<Void> = appInitSignal

    private val restartAppSignal = ValuelessSignalingLiveData()
    val restartApp: LiveData<Void> = restartAppSignal

    private val closeAppSignal = ValuelessSignalingLiveData()
    val closeApp: LiveData<Void> = closeAppSignal

    private val showDialogSignal = SignalingLiveData<DialogComponent>()
    val showDialog: LiveData<DialogComponent> = showDialogSignal

    private val showMessageSignal = SignalingLiveData<Int>()
    val showMessage: LiveData<Int> = showMessageSignal

    /**
     * Initialization runs only if it has not already happened, so recreating this view model does
     * not start it twice.
     */
    init {
        if (!appInitManager.isInitialized()) {
            appInitManager.init()
        }
    }

    private fun handleSdkError() {
        if (!connectivityManager.isNetworkAvailable) {
            showMessageSignal.value = R.string.connection_needed
            // After this the view model hears about connectivity changes until onCleared
            // unregisters it, and onConnectionChanged turns a reconnect into a restart.
            connectivityManager.registerConnectivityChangedListener(this)
        } else {
            showDialogSignal.value = DialogComponent(R.string.sorry_something_went_wrong, R.string.sdk_error_message,
                R.string.restart, DialogInterface.OnClickListener { _, _ -> restartAppSignal.call() },
                R.string.close_app, DialogInterface.OnClickListener { _, _ -> closeAppSignal.call() },
                false)
        }
    }

    override fun onCleared() {
        connectivityManager.unregisterConnectivityChangedListener(this)
        super.onCleared()
    }

    override fun onConnectionChanged(connectionType: ConnectionType) {
        // Any type other than TYPE_OFFLINE counts as being back online.
        if (connectionType != TYPE_OFFLINE) {
            restartAppSignal.call()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Drops any earlier wait before subscribing, so repeated starts never leave two
        // subscriptions that would each raise appInit.
        compositeDisposable.clear()

        // Delay startup only while the app is not initialized yet
        val appInitCompletable =
            if (!appInitManager.isInitialized()) {
                Completable.timer(STARTUP_APP_DELAY, TimeUnit.SECONDS, Schedulers.computation())
            } else {
                Completable.complete()
            }

        // mergeArray completes only after both sources complete, but an error from either one goes
        // straight to the error branch. For example, if initialization takes three seconds,
        // appInit fires at three seconds. If it takes 0.2 seconds, appInit fires at the one-second
        // timer.
        val disposable = Completable.mergeArray(appInitCompletable, appInitManager.observeInitialized())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    appInitSignal.call()
                }, {
                    handleSdkError()
                })

        compositeDisposable += disposable
    }

    override fun onStop(owner: LifecycleOwner) {
        compositeDisposable.clear()
    }

    companion object {
        private const val STARTUP_APP_DELAY = 1L
    }
}
