/*
 * An ArgsMarker singleton with no fields, so all references are equal.
 */
package com.veldanix.bikeapp.ui.fragment

object ReadyState : ArgsMarker
