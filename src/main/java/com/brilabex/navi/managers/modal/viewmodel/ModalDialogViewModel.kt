/*
 * Kept by the map activity: starts the chain of start-up modals once per activity, the browse
 * screen then shows each one the modal manager emits.
 */
package com.brilabex.navi.managers.modal.viewmodel

import androidx.lifecycle.ViewModel
import com.brilabex.navi.managers.modal.ModalManager
import javax.inject.Inject

class ModalDialogViewModel @Inject constructor(private val modalManager: ModalManager) : ViewModel() {

    private var requested = false

    fun requestModal() {
        if (requested) return
        requested = true
        modalManager.requireInitialModal()
    }
}
