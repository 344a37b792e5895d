/*
 * BackendClient is the garage backend client under the name its users inject: GarageService.
 */
package com.veldanix.bikeapp.services.backend

typealias BackendClient = GarageService
