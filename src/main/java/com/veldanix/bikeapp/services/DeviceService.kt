/*
 * DeviceService is the connectivity unit's firmware service under the name its users inject:
 * CuoFirmwareService.
 */
package com.veldanix.bikeapp.services

typealias DeviceService = CuoFirmwareService
