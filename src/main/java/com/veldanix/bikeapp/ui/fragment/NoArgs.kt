/*
 * A single shared instance that stands for the absence of any arguments.
 */
package com.veldanix.bikeapp.ui.fragment

object NoArgs : ArgsMarker
