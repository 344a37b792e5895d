/*
 * Gathers device and display details: display metrics, system country, Android ID, a model name,
 * OpenGL driver strings and a resolution summary. It keeps no state, and each call queries the
 * platform afresh. openGLInfo builds a throwaway EGL display, pbuffer surface and ES 2 context
 * only so that GLES string queries have a current context, then tears them down.
 */
package com.brilabex.navi.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES10
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display

import androidx.annotation.NonNull

import java.util.Locale

object InfoUtils {

    /**
     * Offset constants index the Java arrays that EGL14 calls read or write; one config is
     * requested, and GL_SIZE is the pbuffer edge in pixels.
     */
    private const val GL_LIST_OFFSET = 0

    private const val GL_CONFIG_SIZE = 1

    private const val GL_SIZE = 64

    private const val GL_INVALID_CONFIG = 0

    private const val GL_CONFIGS_OFFSET = 0

    private const val GL_CONTEXT_OFFSET = 0

    private const val GL_SURFACE_OFFSET = 0

    private const val GL_MAJOR_OFFSET = 0

    private const val GL_MINOR_OFFSET = 1

    private const val GL_CONTEXT_CLIENT_VERSION = 2

    private const val EGL_LEVEL = 0

    private const val STRING_FORMAT_RESOLUTION = "%dx%d @ %d DPI"

    @NonNull
    fun displayMetrics(@NonNull activity: Activity) = DisplayMetrics().also {
        activity.windowManager.defaultDisplay.getMetrics(it)
    }

    fun displayMetrics(display: Display) = DisplayMetrics().also { display.getMetrics(it) }

    /**
     * Reads the system-wide resources, so an in-app language override does not change the result.
     */
    fun country(): String = Resources.getSystem().configuration.locales.get(0).country

    @SuppressLint("HardwareIds")
    fun deviceId(@NonNull context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer)) {
                // Case-sensitive prefix match: model "Foo Bar 5" with manufacturer "Foo" gives
                // "Bar 5"; otherwise the model is returned as is.
                model.substring(manufacturer.length).trim { it <= ' ' }
            } else model
        }

    @NonNull
    fun openGLInfo(): GLInfo {

        var eglDisplay: EGLDisplay? = null
        var eglSurface: EGLSurface? = null
        var eglContext: EGLContext? = null

        val info = GLInfo()

        // eglInitialize writes the major version to index 0 and the minor version to index 1.
        var version = IntArray(2)
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        EGL14.eglInitialize(eglDisplay, version, GL_MAJOR_OFFSET, version, GL_MINOR_OFFSET)

        var pConfigAttribs = intArrayOf(EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER, EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE)

        var pConfigs = arrayOfNulls<EGLConfig>(GL_CONFIG_SIZE)
        var pNumConfigs = IntArray(GL_CONFIG_SIZE)
        EGL14.eglChooseConfig(eglDisplay, pConfigAttribs, GL_CONFIGS_OFFSET, pConfigs, GL_CONFIGS_OFFSET, GL_CONFIG_SIZE, pNumConfigs, GL_LIST_OFFSET)
        // pNumConfigs[0] receives the matched-config count; zero skips creation and returns info
        // as constructed.
        if (pNumConfigs[GL_LIST_OFFSET] != GL_INVALID_CONFIG) {
            var config = pConfigs[GL_LIST_OFFSET]
            val pBufferAttribs = intArrayOf(EGL14.EGL_WIDTH, GL_SIZE, EGL14.EGL_HEIGHT, GL_SIZE, EGL14.EGL_NONE)
            eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, config, pBufferAttribs, GL_SURFACE_OFFSET)
            var pContextAttrib = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, GL_CONTEXT_CLIENT_VERSION, EGL14.EGL_NONE)
            eglContext = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, pContextAttrib, GL_CONTEXT_OFFSET)
            // GLES10.glGetString needs a current context on this thread, hence binding the 64x64
            // pbuffer first.
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        } else {
            EGL14.eglTerminate(eglDisplay)
            eglDisplay = null
        }
        if (eglDisplay != null && eglSurface != null && eglContext != null) {
            info.glVendor = GLES10.glGetString(GLES10.GL_VENDOR)
            info.glRenderer = GLES10.glGetString(GLES10.GL_RENDERER)
            info.glVersion = GLES10.glGetString(GLES10.GL_VERSION)
            // Unbinding first lets the surface and context be destroyed before the display is
            // terminated.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglTerminate(eglDisplay)
        }
        return info
    }

    fun resolutionInfo(display: Display) = displayMetrics(display).let {
        val point = Point()
        // getRealSize includes areas under system bars; Locale.US keeps ASCII digits, e.g.
        // "1080x2340 @ 440 DPI".
        display.getRealSize(point)
        String.format(Locale.US, STRING_FORMAT_RESOLUTION, point.x, point.y, it.densityDpi)
    }
}
