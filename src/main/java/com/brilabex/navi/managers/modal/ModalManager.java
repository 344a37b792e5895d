/*
 * Decides which start-up modal (first run, GPS, location permission, restore route, route recording)
 * the map screen shows next, and emits it.
 */
package com.brilabex.navi.managers.modal;

import io.reactivex.Observable;

public interface ModalManager {

    Observable<ModalType> getModal();

    void requireInitialModal();

    void requireNextModal();
}
