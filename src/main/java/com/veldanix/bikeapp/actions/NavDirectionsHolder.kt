/*
 * The navigation directions a consent dialog is given along (RidingCoachConsentContent passes
 * them on to ConsentDialog). No member of it is called yet.
 */
package com.veldanix.bikeapp.actions

class NavDirectionsHolder
