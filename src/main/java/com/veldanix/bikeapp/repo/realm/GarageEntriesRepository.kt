/*
 * GarageEntriesRepository is the garage entry repository under the name most of its users
 * inject: GarageEntryRepository.
 */
package com.veldanix.bikeapp.repo.realm

typealias GarageEntriesRepository = GarageEntryRepository
