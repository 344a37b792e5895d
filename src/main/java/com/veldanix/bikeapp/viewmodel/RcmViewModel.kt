/*
 * View model bound to the RCM main screen's layout (fragment_rcm_main); the screen's state lives
 * in BccuTbtPlusManager, so it holds nothing of its own.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel

class RcmViewModel : ViewModel()
