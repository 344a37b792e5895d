package com.pelverix.navigation.mapbox.map

import android.opengl.GLES10
import android.opengl.GLES20

/**
 * True when any of the GLES20 or GLES10 renderer, vendor, version or extensions strings is null.
 */
internal val shouldUseSurfaceView: Boolean =
    GLES20.glGetString(GLES20.GL_RENDERER) == null || GLES20.glGetString(GLES20.GL_VENDOR) == null ||
            GLES20.glGetString(GLES20.GL_VERSION) == null || GLES20.glGetString(GLES20.GL_EXTENSIONS) == null ||
            GLES10.glGetString(GLES10.GL_RENDERER) == null || GLES10.glGetString(GLES10.GL_VENDOR) == null ||
            GLES10.glGetString(GLES10.GL_VERSION) == null || GLES10.glGetString(GLES10.GL_EXTENSIONS) == null
