/*
 * DialogViewModel preset with a header and body telling the user the bike is not connected.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class BikeNotConnectedDialog : DialogViewModel(
    titleStringResourceId = R.string.bike_is_not_connected_header,
    bodyStringResourceId = R.string.bike_is_not_connected
)
