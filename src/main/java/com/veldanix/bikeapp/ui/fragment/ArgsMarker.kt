/*
 * An empty marker type that argument holders such as NoArgs implement.
 */
package com.veldanix.bikeapp.ui.fragment

interface ArgsMarker
