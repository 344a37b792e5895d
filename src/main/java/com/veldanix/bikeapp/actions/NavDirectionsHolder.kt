/*
 * The navigation directions a consent dialog is given along (RidingCoachConsentContent passes
 * them on to ConsentDialog); the riding coach's leaderboard consent route hands its
 * rideSummaryAction (RideSummaryAction) as them. No member of it is called yet.
 */
package com.veldanix.bikeapp.actions

open class NavDirectionsHolder
