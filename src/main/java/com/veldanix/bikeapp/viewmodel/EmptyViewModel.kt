/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel

class EmptyViewModel: ViewModel()
