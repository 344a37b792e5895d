/*
 * Lists the positions a bottom sheet can take, including hidden.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

enum class SheetValue {Collapsed, PartiallyExpanded, Expanded, Hidden}
