/*
 * Keeps the drawer's open state in a subject that starts closed, so a new observer gets the
 * current state at once.
 */
package com.brilabex.navi.managers.drawer

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrawerModelImpl @Inject constructor() : DrawerModel {

    private val state = BehaviorSubject.createDefault(false)

    override fun openDrawer() = setOpen(true)

    override fun closeDrawer() = setOpen(false)

    override fun isOpen(): Boolean = state.value == true

    override fun drawerState(): Observable<Boolean> = state.hide()

    private fun setOpen(open: Boolean) {
        // Repeated open or close calls emit nothing, so observers see only real changes.
        if (state.value != open) {
            state.onNext(open)
        }
    }
}
