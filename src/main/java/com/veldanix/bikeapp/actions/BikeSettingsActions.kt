/*
 * The actions the bike settings screen (ui/compose/bikesettings/BikeSettings.kt) is handed, under
 * the names it gives them. Where the app already has the action under another name, the name
 * stands for it; the others are the one call the screen makes.
 */
package com.veldanix.bikeapp.actions

typealias NicknameAction = ChangeBikeNicknameAction
typealias VinAction = ChangeVinAction
typealias ConnectAction = ConnectBikeAction
typealias ConnectivityUnitAction = ChangeCuTypeAction
typealias SuspensionSensorAction = SetSuspensionSensorAction

fun interface AutoConnectAction {
    fun setAutoConnect(bikeId: String, enabled: Boolean)
}

fun interface BluetoothAddressAction {
    fun setBluetoothAddress(bikeId: String, address: String)
}

fun interface FactoryResetAction {
    fun factoryReset(bikeId: String)
}

fun interface ServiceBookletAction {
    fun setServiceBooklet(bikeId: String, enabled: Boolean)
}

fun interface UnclaimAction {
    fun unclaim(bikeId: String)
}
