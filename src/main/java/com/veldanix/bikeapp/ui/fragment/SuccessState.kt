/*
 * A singleton ArgsMarker without state, shared by every reference.
 */
package com.veldanix.bikeapp.ui.fragment

object SuccessState : ArgsMarker
