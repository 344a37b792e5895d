/*
 * Routes a ride session to the sync SDK screen that fits its upload status, converts between long
 * and short sync ids, reads timestamps from ids and file names, and shares log and BCL files
 * through the system share sheet. openSessionInLitpro picks one branch per status, and two of
 * those branches load the sync row on the IO dispatcher and return offline or error rows as
 * SyncRowException failures instead of showing UI. The id helpers share one layout: a 40-hex-digit
 * SHA-1 user hash, a dash, a core, an underscore and 10 digits of epoch seconds. Both share
 * functions write into app-private directories and expose the files through the same FileProvider
 * authority.
 */
package com.veldanix.bikeapp.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.services.backend.BackendLogEntry
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.fragment.compose.GarageNavigation
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.util.safeNavigateWithBundle
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Prefixes messages sent to the AppLogger and serves as the Timber tag for the timestamp parsing
 * warnings below.
 */
private const val TAG = "[RidingCoachUtils]"

/**
 * Launches the LitPro sync/track setup flow for [litproSyncId].
 *
 * Handles offline checks before attempting to launch, so callers don't need to.
 * Returns a [Result] the caller can handle/log — no UI (toasts) or logging here.
 */
private suspend fun launchSyncRowInternal(fragment: Fragment, litproSyncId: String): Result<Unit> {
    // Only the row load runs on the IO dispatcher; withContext then returns to the caller's
    // context, so launchQSU still runs with the activity on that context.
    val status = withContext(Dispatchers.IO) { SyncHelper.loadSyncTableRow(litproSyncId) }
    return when {
        // OFFLINE is checked first, so an offline row never reaches the launch branch, even if it
        // carries a row.
        status.syncStatus == SyncRowStatus.OFFLINE ->
            Result.failure(SyncRowException(SyncRowError.OFFLINE))

        // A row is launched only when the status is not ERROR and a row exists; every other case
        // falls through to the ERROR failure.
        status.syncStatus != SyncRowStatus.ERROR && status.syncRow != null -> {
            SyncHelper.launchQSU(fragment.requireActivity(), status.syncRow!!)
            Result.success(Unit)
        }

        else ->
            Result.failure(SyncRowException(SyncRowError.ERROR))
    }
}

/**
 * Opens the LitPro setup review screen for a completed sync.
 *
 * Handles offline checks and returns a failure on a missing nav bundle — no UI or logging here.
 */
private suspend fun openSetupReviewInternal(fragment: Fragment, litproSyncId: String): Result<Unit> {
    // Loads the row the same way as launchSyncRowInternal, with the same OFFLINE-first ordering.
    val status = withContext(Dispatchers.IO) { SyncHelper.loadSyncTableRow(litproSyncId) }
    return when {
        status.syncStatus == SyncRowStatus.OFFLINE ->
            Result.failure(SyncRowException(SyncRowError.OFFLINE))

        status.syncStatus != SyncRowStatus.ERROR && status.syncRow != null -> {
            // A null bundle gives a plain Exception, not a SyncRowException, so callers that check
            // SyncRowError will not see a known error for this case.
            val setupReviewBundle = SyncHelper.getSetupReviewNavBundle(status.syncRow!!)
                ?: return Result.failure(Exception("getSetupReviewNavBundle returned null"))

            // Navigation happens before the app bar is shown; the cast below throws
            // ClassCastException if the fragment is hosted by any activity other than
            // MainActivity.
            fragment.findNavController().safeNavigateWithBundle(
                GarageNavigation.setupReviewDestination(),
                setupReviewBundle,
            )
            (fragment.requireActivity() as MainActivity).setToolbarVisible(true)
            Result.success(Unit)
        }

        else -> Result.failure(SyncRowException(SyncRowError.ERROR))
    }
}

/**
 * Routes to the correct LitProSDK action based on the recording's [SyncStateHolder.uploadStatus].
 *
 * Logs the session state and the outcome. Returns a [Result] the caller can surface via Toast.
 */
suspend fun Fragment.openSessionInLitpro(
    session: SyncStateHolder,
    logger: AppLogger?,
): Result<Unit> {
    val fragment = this
    val litproSyncId = session.getLitproSyncId()

    logger?.info("$TAG openSessionInLitpro session.litproSyncId=$litproSyncId session.uploadState= ${session.getUploadStatus()}")

    // The when has no else branch, so it must cover every SyncStatus value; adding a status means
    // adding a branch here.
    val result: Result<Unit> = when (session.getUploadStatus()) {

        // Sessions not yet uploaded, and sessions only on the backend, both open the offline flow
        // directly without loading a sync row, so these branches always succeed.
        SyncStatus.NOT_UPLOADED -> {
            val activity = fragment.requireActivity()
            SyncHelper.launchQSOffline(activity, litproSyncId)
            Result.success(Unit)
        }
        SyncStatus.UPLOADED_TO_KTM_BACKEND -> {
            val activity = fragment.requireActivity()
            SyncHelper.launchQSOffline(activity, litproSyncId)
            Result.success(Unit)
        }

        // Only these two statuses, together with COMPLETE, load the sync row; their failures come
        // from the row's status, not the session's.
        SyncStatus.NEEDS_TRACK_SETUP, SyncStatus.PROCESSING -> {
            launchSyncRowInternal(fragment, litproSyncId)
        }

        SyncStatus.COMPLETE -> {
            openSetupReviewInternal(fragment, litproSyncId)
        }

        SyncStatus.LOCAL_PROCESSING_FAILURE -> {
            Result.failure(SyncRowException(SyncRowError.ERROR))
        }

        // FILES_MISSING is the only status that maps to INCOMPLETE; local processing failure maps
        // to the generic ERROR.
        SyncStatus.FILES_MISSING -> {
            Result.failure(SyncRowException(SyncRowError.INCOMPLETE))
        }
    }

    // Every branch's result, success or failure, goes through logResult before it is returned.
    return result.logResult(logger, "$TAG openSessionInLitpro")
}

/**
 * Derives the "core" portion of a [SyncStateHolder.litproSyncId].
 *
 * Drops the leading 41-character user hash prefix (40 hex chars plus the dash) and the
 * trailing 11-character suffix ('_' followed by a 10-digit epoch timestamp).
 */
fun extractSyncIdCore(litproSyncId: String): String =
    litproSyncId.drop(41).dropLast(11)

/**
 * Builds a sync id from the brand prefix and the zero-padded MD5 of [deviceId] + [userId].
 */
fun buildSyncIdForDevice(userId: String, deviceId: String): String =
    BrandInfo().syncIdPrefix() + md5Hex(deviceId + userId).padStart(32, '0')

/** Drops the trailing 11-character timestamp suffix. */
fun stripSyncSuffix(litproSyncId: String): String = litproSyncId.dropLast(11)

/** Finds a `yyyyMMdd_HHmm_ss` timestamp inside this string, or null. */
fun String.extractOriginalTimestamp(): String? =
    Regex("(\\d{8}_\\d{4}_\\d{2})").find(this)?.value

/**
 * Parses the first ten digits of [filename] (underscores removed) as `yyyyMMddHH` in GMT.
 * Returns null when they can't be parsed.
 */
fun parseDateFromFilename(filename: String): Date? {
    val digits = filename.replace("_", "").take(10)
    val format: DateFormat = SimpleDateFormat("yyyyMMddHH")
    format.timeZone = TimeZone.getTimeZone("GMT")
    var date: Date? = null
    try {
        date = format.parse(digits)
    } catch (e: Exception) {
    }
    return date
}

/**
 * Date of a session: taken from its sync id if it has one, otherwise from its first file name
 * (a sync's files stand in its warnings when it has no file names), falling back to the Unix epoch.
 */
fun getSessionDate(entry: SyncStateHolder): Date {
    return if (entry.getLitproSyncId().isEmpty()) {
        (entry.fileNames.firstOrNull() ?: entry.warnings.firstOrNull())?.let { parseDateFromFilename(it) } ?: Date(0L)
    } else {
        syncIdToDate(entry.getLitproSyncId())
    }
}

/** True when the last 10 characters of [litproSyncId] form a number. */
fun isSyncIdWithTimestamp(litproSyncId: String): Boolean =
    litproSyncId.takeLast(10).toLongOrNull() != null

/** Core of [litproSyncId] followed directly by its epoch timestamp. */
fun toKtmSyncId(litproSyncId: String): String =
    extractSyncIdCore(litproSyncId) + extractSyncTimestamp(litproSyncId)

/**
 * Builds the LitPro sync id for [userId]: a SHA-1 user hash, a dash, and [ktmSyncId] with
 * '_' inserted before its 10-digit timestamp.
 */
fun buildSyncIdForUser(userId: String, ktmSyncId: String): String {
    // sha1Hex always yields 40 hex digits, so with the dash the prefix is exactly the 41
    // characters that extractSyncIdCore drops.
    val userHash = sha1Hex("private+$userId@accounts.example")
    // The '_' goes 10 characters from the end, for example "abc1700000000" becomes
    // "abc_1700000000"; toKtmSyncId reverses this by joining the core and the timestamp again.
    return userHash + "-" + insertCharAt(ktmSyncId, '_', ktmSyncId.length - 10)
}

private fun insertCharAt(s: String, c: Char, i: Int): String = StringBuilder(s).insert(i, c).toString()

/**
 * BigInteger(1, bytes) treats the digest as positive, and toString(16) drops leading zeros, which
 * padStart restores to the full 32 digits.
 */
private fun md5Hex(input: String): String {
    val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}

private fun sha1Hex(input: String): String {
    val bytes = MessageDigest.getInstance("SHA-1").digest(input.toByteArray(Charsets.UTF_8))
    // The %040x format zero-pads the positive digest to exactly 40 hex digits.
    return String.format("%040x", BigInteger(1, bytes))
}

/** Removes everything from the last '_' on; yields an empty string when there is none. */
fun stripTimestampSuffix(filename: String): String {
    // For "a_b_c" this yields "a_b"; with no '_' the end index is 0, so the result is empty.
    val lastUnderscore = filename.lastIndexOf("_")
    return filename.substring(0, if (lastUnderscore == -1) 0 else lastUnderscore)
}

/**
 * Decodes each entry's Base64 data into a file under `publiclogs` and shares them all.
 */
fun List<BackendLogEntry>.shareLogs(context: Context) {
    // Files are attached as a list of content URIs, and FLAG_GRANT_READ_URI_PERMISSION lets the
    // receiving app read them.
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, "app log")
    val logDir = File(context.filesDir, "publiclogs")
    logDir.mkdirs()
    val uris = ArrayList<Uri>()
    for (entry in this) {
        // An entry without data shows a toast and is skipped, so the chooser can still open with
        // fewer files, or with none.
        if (entry.data == null) {
            Toast.makeText(context, "No data imported", Toast.LENGTH_SHORT).show()
            continue
        }
        val bytes = Base64.decode(entry.data, Base64.DEFAULT)
        val out = ByteArrayOutputStream()
        out.write(bytes)
        // A null file name, or a name that resolves outside logDir, gives a null file; that entry
        // is neither written nor attached.
        val logFile = entry.fileName?.let { resolveChildFile(logDir, it) }
        logFile?.writeBytes(out.toByteArray())
        if (logFile != null) {
            // getUriForFile throws unless this authority and the publiclogs directory are
            // configured for the FileProvider.
            val uri: Uri? = FileProvider.getUriForFile(context, "com.veldanix.bikeapp.ktm.fileprovider", logFile)
            if (uri != null) {
                uris.add(uri)
            }
        }
    }
    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, "Share logs"))
}

/** Resolves [name] under [baseDir], or null when it would point outside of it. */
private fun resolveChildFile(baseDir: File, name: String): File? {
    val file = File(baseDir, name)
    val basePath = baseDir.canonicalPath
    // The separator is appended, so a name such as "." that resolves to baseDir itself is
    // rejected, and so is any "../" name that leaves it.
    return if (file.canonicalPath.startsWith(basePath + File.separator)) file else null
}

/**
 * The timestamp is in seconds and Date takes milliseconds: 1700000000 becomes 1700000000000 ms,
 * and an invalid id gives the epoch.
 */
fun syncIdToDate(litproSyncId: String): Date = Date(extractSyncTimestamp(litproSyncId) * 1000)

/** Epoch seconds held in the last 10 characters of [litproSyncId], or 0 when missing or invalid. */
fun extractSyncTimestamp(litproSyncId: String): Long {
    var timestamp = 0L
    if (litproSyncId.isNotEmpty()) {
        try {
            // An id shorter than 10 characters is parsed whole; a non-numeric tail is logged and
            // leaves 0.
            timestamp = litproSyncId.takeLast(10).toLong()
        } catch (e: NumberFormatException) {
            Timber.tag(TAG).e("Invalid litproSyncId format: $litproSyncId")
        }
    } else {
        Timber.tag(TAG).w("litproSyncId is empty, using Unix epoch as fallback")
    }
    return timestamp
}

/**
 * Zips [files] into the cache directory, named after the first file's timestamp, and shares the zip.
 */
fun shareBclsAsZip(context: Context, files: List<File>): Result<Unit> {
    val zipDir = File(context.cacheDir, "bclZip")
    if (!zipDir.exists()) {
        zipDir.mkdirs()
    }
    return try {
        // An empty list makes first() throw inside the try, so the function returns a failure
        // instead of crashing.
        val zipFile = File(zipDir, files.first().name.extractOriginalTimestamp() + ".zip")
        FileOutputStream(zipFile).use { fileOut ->
            ZipOutputStream(fileOut).use { zipOut ->
                for (file in files) {
                    // Each file becomes one entry named after its own name; the use blocks close
                    // the input and the zip streams even when a copy throws.
                    zipOut.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { input -> input.copyTo(zipOut) }
                    zipOut.closeEntry()
                }
            }
        }
        val uri = FileProvider.getUriForFile(context, "com.veldanix.bikeapp.ktm.fileprovider", zipFile)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, "BCLs"))
        Result.success(Unit)
    } catch (e: Exception) {
        // Any exception is wrapped with its message into a new failure, so the original stack
        // trace is not kept in the result.
        Result.failure(Exception("error while trying to save BCLs as zip, [" + e.message + "]"))
    }
}
