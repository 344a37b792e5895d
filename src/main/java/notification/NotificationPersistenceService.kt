/*
 * NotificationPersistenceService under the package some screens import it from: the push popup
 * store of com.veldanix.bikeapp.services.
 */
package notification

typealias NotificationPersistenceService = com.veldanix.bikeapp.services.NotificationPersistenceService
