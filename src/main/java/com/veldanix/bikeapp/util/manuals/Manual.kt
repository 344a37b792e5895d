/*
 * The manual the manuals screen lists: the same thing as a DownloadedManual (its type and the
 * local file it was saved to).
 */
package com.veldanix.bikeapp.util.manuals

typealias Manual = DownloadedManual
