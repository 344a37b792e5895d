/*
 * Reads the device facts from the system (memory, model, build) and the map version from the
 * installed maps; the OpenGL ES strings are read from a throw-away EGL context.
 */
package com.brilabex.navi.managers.info

import android.app.ActivityManager
import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import com.brilabex.navi.managemaps.mapVersion
import com.brilabex.navi.managers.download.DownloadManager

class InfoManagerImpl(private val context: Context, private val downloadManager: DownloadManager) : InfoManager {

    override val availableMemory: Long
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem
        }

    override val mapVersion: String
        get() {
            val version = downloadManager.getInstalledCountries()?.values?.mapVersion() ?: return ""
            return String.format("%d.%02d", version.year, version.month)
        }

    override val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    override val deviceCodeInfo: String
        get() = "${Build.DEVICE} (${Build.PRODUCT}), Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    override val openGLInfo: InfoManager.OpenGLInfo? by lazy { readOpenGLInfo() }

    private fun readOpenGLInfo(): InfoManager.OpenGLInfo? = runCatching {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) return null
        try {
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            val attributes = intArrayOf(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE)
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) return null
            val eglContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0], intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0)
            try {
                if (!EGL14.eglMakeCurrent(display, surface, surface, eglContext)) return null
                val vendor = GLES20.glGetString(GLES20.GL_VENDOR) ?: return null
                InfoManager.OpenGLInfo(vendor, GLES20.glGetString(GLES20.GL_RENDERER) ?: "", GLES20.glGetString(GLES20.GL_VERSION) ?: "")
            } finally {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, eglContext)
            }
        } finally {
            EGL14.eglTerminate(display)
        }
    }.getOrNull()
}
