/*
 * BikeRepository is the bike service repository under the name its users inject:
 * BikeServiceRepository.
 */
package com.veldanix.bikeapp.repo

typealias BikeRepository = BikeServiceRepository
