/*
 * Turns web page callbacks (start, finish, error, URL loading) into visibility LiveData and
 * one-shot events for a web screen. Page content stays hidden from page start until the URL
 * reported by the URL repository as current finishes, while the progress bar hides on any finish.
 * Subclasses supply homeUrl and may override isRedirectBlocked, progress and errorMessage.
 */
package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.UrlRepository
import kotlinx.coroutines.launch

abstract class WebViewModel(
    private val urlRepository: UrlRepository,
    private val logger: AppLogger? = null,
) : ViewModel() {

    init {
        // The tag is set before the first log call so every entry from this instance carries it.
        logger?.tag = "WebViewModelable"
        logger?.verbose("init")
    }

    abstract val homeUrl: String

    open val progress: LiveData<Int> = MutableLiveData<Int>(0)
    private val progressVisibility = MutableLiveData(View.VISIBLE)
    val progressVisibilityState: LiveData<Int> = progressVisibility
    private val mutableContentVisibility = MutableLiveData(View.INVISIBLE)
    val contentVisibility: LiveData<Int> = mutableContentVisibility
    open val errorMessage: LiveData<Int> = MutableLiveData(R.string.no_internet_available_warning)

    val loading: LiveData<Boolean> = MutableLiveData(true)

    val finishedUrls = SingleLiveEvent<String>()
    val navigationUris = SingleLiveEvent<Uri>()

    open val isRedirectBlocked: Boolean = false

    /**
     * The progress bar hides for every finished URL, but content shows only when the URL equals
     * the repository's current URL, so a finished URL that differs leaves content hidden.
     */
    fun onPageFinished(url: String?) = viewModelScope.launch {
        logger?.info("onPageFinished(url: String?) -> ($url)")
        progressVisibility.postValue(View.INVISIBLE)
        if (urlRepository.currentUrl() == url) {
            mutableContentVisibility.postValue(View.VISIBLE)
        }
    }

    fun onPageStarted(url: String?, favicon: Bitmap?) {
        logger?.verbose("onPageStarted(url: String?, favicon: Bitmap?) -> ($url, $favicon)")

        // Uses value assignment rather than postValue, so this must be called on the main thread.
        mutableContentVisibility.value = View.INVISIBLE

        // Reset Progressbar
        progressVisibility.value = View.VISIBLE
    }

    /**
     * On any load error this emits the repository's current URL, not the failed request's URL,
     * through finishedUrls.
     */
    fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) =
        viewModelScope.launch {
            val requestUrlString = request?.url?.toString()
            val errorDescription = error?.description
            logger?.error("onReceivedError(request: WebResourceRequest?, error: WebResourceError?) -> ($request, $error) requestUrlString: $requestUrlString, errorDescription $errorDescription")
            finishedUrls.postValue(urlRepository.currentUrl())
        }

    fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        val requestUrlString = request?.url?.toString()
        logger?.verbose("shouldOverrideUrlLoading(request: WebResourceRequest?) -> ($request) requestUrlString: $requestUrlString")
        // A null request or URL returns false and emits nothing.
        val url = request?.url?.toString() ?: return false

        // With isRedirectBlocked false, any URL other than homeUrl is emitted and true returned,
        // while homeUrl itself returns false; with it true, every URL returns false.
        return if (url != homeUrl && !isRedirectBlocked) {
            // Links away from the home page are handed over to navigationUris
            navigationUris.value = Uri.parse(url)
            true
        } else {
            false
        }
    }
}
