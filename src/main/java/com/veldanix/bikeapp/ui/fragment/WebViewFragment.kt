/*
 * Base for screens that show a web page in a WebView driven by a WebViewModel that each subclass
 * supplies. onCreateView inflates the binding; onViewCreated then sets up the toolbar, installs a
 * client that forwards page events to the view model, and observes the model's LiveData to load
 * pages and react to changes.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbar
import com.veldanix.bikeapp.viewmodel.WebViewModel
import com.veldanix.databinding.FragmentWebViewBinding

abstract class WebViewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy alive.
     */
    private var binding: FragmentWebViewBinding? = null

    protected abstract val viewModel: WebViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebViewBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = viewLifecycleOwner
            viewModel = this@WebViewFragment.viewModel
        }
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().toolbar.setupToolbar(findNavController())
        setupWebView()
        observeData()
    }

    /**
     * Throws when called outside the window between onCreateView and onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun setupWebView() {
        // Clears cached resources, disk files included, on every view setup, so pages are fetched
        // again.
        requireBinding().webView.clearCache(true)
        requireBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.onPageFinished(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.onPageStarted(url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                viewModel.onReceivedError(request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The result comes only from the view model: true stops the WebView from loading
                // the request itself.
                super.shouldOverrideUrlLoading(view, request)
                return viewModel.shouldOverrideUrlLoading(request)
            }
        }
    }

    private fun observeData() {
        // Null emissions are ignored; otherwise the Boolean in loading switches JavaScript on or
        // off.
        viewModel.loading.observe(viewLifecycleOwner) {
            it ?: return@observe
            requireBinding().webView.settings.javaScriptEnabled = it
        }
        // homeUrl is read once here; later page loads come through finishedUrls.
        requireBinding().webView.loadUrl(viewModel.homeUrl)
        viewModel.progress.observe(viewLifecycleOwner) {
            it ?: return@observe
            requireBinding().webView.setBackgroundColor(it)
        }
        // Each emitted Uri is handed to another app through an ACTION_VIEW intent.
        viewModel.navigationUris.observe(viewLifecycleOwner) {
            it ?: return@observe
            startActivity(Intent(Intent.ACTION_VIEW, it))
        }
        viewModel.finishedUrls.observe(viewLifecycleOwner) {
            it ?: return@observe
            requireBinding().webView.loadUrl(it)
            requireBinding().webView.invalidate()
        }
    }

}
