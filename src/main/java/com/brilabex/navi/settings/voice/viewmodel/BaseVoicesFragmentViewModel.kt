/*
 * Shared part of the two voice list screens (languages and the voices of one language). It holds
 * the list adapter and the index of the shown view (0 loading, 1 list) for the layout, the
 * disposables of the loads, and the snack bar signals the fragment shows. A failed load is
 * logged and reported with a retry action that reloads.
 */
package com.brilabex.navi.settings.voice.viewmodel

import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.managers.voice.VoiceManager
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.rx.SignalingObservable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

abstract class BaseVoicesFragmentViewModel(
    protected val voiceManager: VoiceManager,
    protected val connectivityManager: ConnectivityManager,
    protected val logger: BrilabexLogger
) : BindableViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    protected val snackBarSignal = SignalingObservable<Components.SnackBarComponent>()
    protected val actionSnackBarSignal = SignalingObservable<Components.ActionSnackBarComponent>()

    protected val connectionSnackBarComponent =
        Components.ActionSnackBarComponent(R.string.no_internet_connection, R.string.retry, { reload() })

    @get:Bindable
    var displayedViewIndex = 0

    @get:Bindable
    var listAdapter: RecyclerView.Adapter<*>? = null
        private set

    protected fun setObservableAdapter(adapter: RecyclerView.Adapter<*>) {
        listAdapter = adapter
        notifyPropertyChanged(BR.listAdapter)
    }

    fun snackBar(): Observable<Components.SnackBarComponent> = snackBarSignal

    fun actionSnackBar(): Observable<Components.ActionSnackBarComponent> = actionSnackBarSignal

    abstract fun reload()

    abstract fun shouldShowDivider(position: Int): Boolean

    protected fun onError(throwable: Throwable) {
        logger.e(TAG, "Voices load failed: $throwable")
        actionSnackBarSignal.onNext(
            if (connectivityManager.isNetworkAvailable) {
                Components.ActionSnackBarComponent(R.string.connection_to_server_failed, R.string.retry, { reload() })
            } else {
                connectionSnackBarComponent
            }
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    private companion object {
        const val TAG = "BaseVoicesFragmentViewModel"
    }
}
