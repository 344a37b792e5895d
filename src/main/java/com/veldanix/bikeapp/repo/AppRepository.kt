/*
 * AppRepository is the app's files repository under the name the support log writer uses.
 */
package com.veldanix.bikeapp.repo

typealias AppRepository = FilesRepository
