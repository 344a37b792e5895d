/*
 * An injectable singleton that shows toasts through GuiUtils with the @ForApplication context, so
 * callers need no Context of their own.
 */
package com.brilabex.navi.utils

import android.content.Context

import com.brilabex.navi.di.utils.ForApplication

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ToastPublisher @Inject constructor(@ForApplication private val context: Context) {

    fun showToast(toastComponent: Components.ToastComponent) {
        GuiUtils.showToast(context, toastComponent)
    }

    fun showToast(toastComponent: Components.ToastComponentFormattedText) {
        GuiUtils.showToast(context, toastComponent)
    }
}
