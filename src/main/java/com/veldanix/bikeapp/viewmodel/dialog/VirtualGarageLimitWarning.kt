/*
 * Gives DialogViewModel the title and message strings of the virtual garage limit warning.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class VirtualGarageLimitWarning: DialogViewModel(
    R.string.virtual_garage_limit_warning_title,
    R.string.virtual_garage_limit_warning
)
