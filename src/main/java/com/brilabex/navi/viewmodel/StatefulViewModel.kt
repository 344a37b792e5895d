/*
 * Contract for a view model that writes its state into a Bundle when asked.
 */
package com.brilabex.navi.viewmodel

import android.os.Bundle

interface StatefulViewModel {

    fun onSaveInstanceState(outState: Bundle)
}
