/*
 * Each dialog the modal chain can ask for, plus NoModal (no dialog needed) and
 * InterruptedModalFlow (restart the chain).
 */
package com.brilabex.navi.managers.modal

sealed class ModalType {

    object FrwModal : ModalType()

    object EnableGpsModal : ModalType()

    object RequestLocationPermissionModal : ModalType()

    object RestoreRouteModal : ModalType()

    data class RestoreRouteRecordingModal(val recordedId: Long) : ModalType()

    object NoModal : ModalType()

    object InterruptedModalFlow : ModalType()

}
