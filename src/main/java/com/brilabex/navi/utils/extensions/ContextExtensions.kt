/*
 * Context and Activity extensions that read theme and configuration state and open system screens
 * for email, dialling, TTS settings and sharing. The share helpers build a send intent and start
 * it through a chooser only when some app can handle it, and otherwise show a toast. shareGpxFile
 * and shareLocation feed them a written GPX file or a coordinate string.
 */
package com.brilabex.navi.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.brilabex.navi.R
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.GpxWriter
import com.brilabex.sdk.position.GeoCoordinates
import java.io.File
import java.io.FileOutputStream

@SuppressLint("CustomViewStyleable")
fun Context.getFontTypeFace(@StyleRes styleRes: Int) = obtainStyledAttributes(styleRes, R.styleable.TextAppearance).run {
    // Reads the fontFamily attribute from the given text appearance style and loads that font; the
    // !! throws if no font resolves. The font is taken before recycle(), so the typed array is no
    // longer read once it is recycled.
    val font = ResourcesCompat.getFont(this@getFontTypeFace, getResourceId(R.styleable.TextAppearance_android_fontFamily, 0))!!
    recycle()
    font
}

/**
 * The infix and binds tighter than ==, so the night bits of uiMode are masked first and then
 * compared with the night-yes value.
 */
fun Context.isNightMode() = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.isRtl() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.makeCustomFadeAnimationBundle(): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(this, R.anim.sy_fade_in, R.anim.sy_fade_out).toBundle()

fun Context.openEmailActivity(email: String) {
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        type = "text/plain"
        data = Uri.parse("mailto:")
        putExtra(
            Intent.EXTRA_EMAIL, arrayOf(
                Uri.parse(email)?.toString()
            )
        )
    }
    // The activity starts only when some app resolves the intent, so a device with no mail app
    // does nothing instead of throwing ActivityNotFoundException.
    if (emailIntent.resolveActivity(packageManager) != null) {
        startActivity(emailIntent)
    }
}

fun Context.openPhoneActivity(phoneNumber: String) {
    val emailIntent = Intent(Intent.ACTION_DIAL).apply {
        // ACTION_DIAL opens the dialer with the number filled in, and the user must still place
        // the call.
        data = Uri.parse("tel:$phoneNumber")
    }
    if (emailIntent.resolveActivity(packageManager) != null) {
        startActivity(emailIntent)
    }
}

fun Context.openTtsSettings() {
    startActivity(
        Intent().apply {
            action = "com.android.settings.TTS_SETTINGS"
            // NEW_TASK lets this activity start from a non-Activity context such as the
            // application.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    )
}

fun Context.share(
    shareText: CharSequence,
    shareSubject: CharSequence = "",
    @StringRes shareChooserTitle: Int,
    @StringRes unableToShareText: Int = R.string.unable_to_share
) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, shareSubject.toString())
        .putExtra(Intent.EXTRA_TEXT, shareText.toString())
    val chooserIntent = Intent.createChooser(intent, getString(shareChooserTitle))
    // The plain send intent is checked rather than the chooser, so the toast appears when no app
    // can receive shared text.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(chooserIntent)
    } else {
        GuiUtils.showToast(this, unableToShareText, false)
    }
}

fun Context.shareFile(fileUri: Uri,
                      @StringRes shareSubject: Int,
                      @StringRes shareChooserTitle: Int,
                      @StringRes unableToShareText: Int = R.string.unable_to_share,
                      type: String = "text/plain") {
    val intent = Intent(Intent.ACTION_SEND).setType(type)
        .putExtra(Intent.EXTRA_SUBJECT, getString(shareSubject))
        .putExtra(Intent.EXTRA_STREAM, fileUri)
    val chooserIntent = Intent.createChooser(intent, getString(shareChooserTitle))
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(chooserIntent)
    } else {
        GuiUtils.showToast(this, unableToShareText, false)
    }
}

fun Context.shareGpxFile(gpx: Gpx) {
    val filePath = File(filesDir, "gpxFiles/")
    val file = File(filePath, "exported_route.gpx")
    // The directory is created before the stream opens. Every export overwrites the same
    // exported_route.gpx file.
    filePath.mkdirs()
    FileOutputStream(file).run {
        try {
            GpxWriter.write(gpx, this)
            flush()
        } finally {
            close()
        }
    }
    // FileProvider.getUriForFile needs a provider registered under this authority whose paths
    // include the gpxFiles directory; otherwise it throws IllegalArgumentException.
    val authority = "$packageName.fileprovider"
    shareFile(FileProvider.getUriForFile(this, authority, file),
            shareSubject = R.string.gpx_export,
            shareChooserTitle = R.string.share_gpx_file,
            type = "application/gpx+xml")
}

fun Context.shareLocation(geoCoordinates: GeoCoordinates) {
    AddressFormatUtils.getGeoCoordinatesAsString(geoCoordinates).run {
        // The same coordinate string is used as both the shared text and the subject.
        share(this, this, R.string.share_gps_coordinates)
    }
}

fun Activity.startActivityWithFadeAnimation(intent: Intent) {
    startActivity(intent, makeCustomFadeAnimationBundle())
}
