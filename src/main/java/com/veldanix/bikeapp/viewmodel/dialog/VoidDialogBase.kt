/*
 * Base of the dialog view models whose events carry a payload of type T (Void for none).
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel

abstract class VoidDialogBase<T> : ViewModel()
