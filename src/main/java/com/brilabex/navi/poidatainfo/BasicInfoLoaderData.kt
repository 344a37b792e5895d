/*
 * Carries the home, work, favorite, contact, waypoint and destination markers for a place as one
 * immutable value; every field defaults to false or null.
 */
package com.brilabex.navi.poidatainfo

import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.persistence.model.Favorite

data class BasicInfoLoaderData(val isHome: Boolean = false,
                               val isWork: Boolean = false,
                               val favorite: Favorite? = null,
                               val contact: ContactData? = null,
                               val isWaypoint: Boolean = false,
                               val isDestination: Boolean = false)
