/*
 * Dialog showing the no-internet warning as its body, keeping the default title id 0.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class NoInternetDialog : DialogViewModel(bodyStringResourceId = R.string.no_internet_available_warning)
