/*
 * Gives each engine feature a fixed string code, the digits "0" through "8" in declaration order.
 */
package com.veldanix.bikeapp.ui.compose.engine

enum class EngineFeature(val getCode: String) {
    TractionControl("0"),
    EngineBraking("1"),
    ThrottleResponse("2"),
    LaunchControl("3"),
    QuickShift("4"),
    QuickShiftG2("5"),
    QuickShiftG3("6"),
    QuickShiftG4("7"),
    QuickShiftG5("8"),
}
