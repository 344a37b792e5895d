/*
 * Lists the selectable map styles: Auto, System, Light and Dark.
 */
package com.pelverix.bikeapp.navigation.state

enum class MapStyle {
  Auto,
  System,
  Light,
  Dark
}
