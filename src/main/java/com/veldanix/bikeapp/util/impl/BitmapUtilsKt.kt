/*
 * Supplies the sample-size arithmetic for downscaled bitmap decoding and a formatter that splits
 * elapsed nanoseconds into seconds, millis, micros and nanos.
 */
package com.veldanix.bikeapp.util.impl

import android.graphics.BitmapFactory

fun Long.formatDuration(): String {
    return formatElapsed(this)
}

fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    // Stays 1 when the image already fits. Example: for a 4000x3000 image with 1000x750 requested,
    // the halves are 2000 and 1500; the checks at 1 and 2 pass and the check at 4 fails, so the
    // result is 4, which decodes to 1000x750.
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight
            && halfWidth / inSampleSize >= reqWidth
        ) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

private fun formatElapsed(elapsedNanos: Long): String {
    // Splits a value into whole units and the remainder
    val splitByUnit: Long.(Double) -> Pair<Long, Long> = { unit ->
        (this / unit).toLong() to (this % unit).toLong()
    }
    // Split into whole seconds and remaining nanos
    var (totalSeconds, remainingAfterSeconds) = elapsedNanos.splitByUnit(1e9)
    // Split remaining nanos into whole milliseconds and leftover nanos
    var (totalMillis, remainingAfterMillis) = remainingAfterSeconds.splitByUnit(1e6)
    // Split leftover nanos into whole microseconds and nanos
    var (totalMicros, totalNanos) = remainingAfterMillis.splitByUnit(1e3)

    // Each unit takes the remainder of the larger one: 1,234,567,890 ns gives "1s 234ms 567mu
    // 890ns".
    return "${totalSeconds}s $totalMillis" + "ms $totalMicros" + "mu $totalNanos" + "ns"
}
