package com.brilabex.navi.managers.drawer;

import io.reactivex.Observable;

/**
 * Whether the map screen's dashboard drawer is open; the drawer and the screens that open it share it.
 */
public interface DrawerModel {

    void openDrawer();

    void closeDrawer();

    boolean isOpen();

    /**
     * Emits the open state on each change.
     */
    Observable<Boolean> drawerState();
}
