/*
 * A stateless singleton ArgsMarker; every reference is one shared instance.
 */
package com.veldanix.bikeapp.ui.fragment

object IdleState : ArgsMarker
