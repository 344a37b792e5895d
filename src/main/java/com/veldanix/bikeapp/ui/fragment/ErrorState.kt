/*
 * A field-free ArgsMarker object; only one instance ever exists.
 */
package com.veldanix.bikeapp.ui.fragment

object ErrorState : ArgsMarker
