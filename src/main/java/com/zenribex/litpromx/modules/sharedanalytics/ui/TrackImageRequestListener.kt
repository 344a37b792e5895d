/*
 * Reports the outcome of a Glide track-image load to the owning lap detail fragment. Success and
 * failure take the same path: log the result, hide the fragment's spinner when its binding is
 * available, then pass true or false to the optional callback.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

/**
 * Custom [RequestListener] for track image requests. This listener is responsible for
 * handling the [Drawable] resource readiness state. It also invokes the
 * [onTrackImageResourceReadyCallback] to notify the status of the resource loading.
 *
 * @property fragment The [LapDetailFragment] associated with this listener.
 * @property onTrackImageResourceReadyCallback A callback function that takes a boolean
 * indicating the status of the resource loading.
 */
class TrackImageRequestListener(
    private val fragment: LapDetailFragment,
    private val onTrackImageResourceReadyCallback: ((Boolean) -> Unit)?
) : RequestListener<Drawable> {
  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>,
      isFirstResource: Boolean
  ): Boolean {
    Timber.e("NZN_LAPDETAIL: Glide mapUrl onLoadFailed()")
    // The binding is checked before it is touched, and the callback below still runs when the
    // check fails.
    if (fragment.isBindingAvailable()) {
      fragment.binding.spinner.visibility = View.GONE
    }
    onTrackImageResourceReadyCallback?.invoke(false)
    // Returning false leaves Glide to finish its own handling: it shows any error drawable on the
    // target after a failure, or sets the loaded drawable after success.
    return false
  }

  override fun onResourceReady(
      resource: Drawable,
      model: Any,
      target: Target<Drawable>?,
      dataSource: DataSource,
      isFirstResource: Boolean
  ): Boolean {
    Timber.d("NZN_LAPDETAIL: Glide mapUrl OnResourceReady")
    if (fragment.isBindingAvailable()) {
      fragment.binding.spinner.visibility = View.GONE
    }
    onTrackImageResourceReadyCallback?.invoke(true)
    return false
  }
}
