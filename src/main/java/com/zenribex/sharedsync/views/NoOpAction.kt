/*
 * an empty callback shared where an action is required but nothing should happen
 */
package com.zenribex.sharedsync.views

internal val NoOpAction: () -> Unit = {}
