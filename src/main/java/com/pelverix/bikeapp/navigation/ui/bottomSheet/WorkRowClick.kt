/*
 * Routes a tap on the work row to navigation when a work place is stored, otherwise to setting
 * one.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal class WorkRowClick(
    private val workSet: Boolean,
    private val onNavigateToWork: () -> Unit,
    private val onSetWork: () -> Unit,
): () -> Unit {
    override fun invoke() {
        when {
            workSet -> onNavigateToWork()
            else -> onSetWork()
        }
    }
}
