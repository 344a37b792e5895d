/*
 * The riding coach's rideSummaryAction: its leaderboard consent route hands it to the consent
 * dialog as the dialog's navigation directions (NavDirectionsHolder). No screen calls a member of
 * it yet.
 */
package com.veldanix.bikeapp.actions

class RideSummaryAction : NavDirectionsHolder()
