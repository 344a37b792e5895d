/*
 * Reports whether garage setup is pending and optionally starts it for an entry.
 */
package com.veldanix.bikeapp.services

interface GarageSetupCallback {
	val isSetupPending: Boolean

	fun startSetupForGarageEntry(startSetupForGarageEntryWithId: String?) {}
}
