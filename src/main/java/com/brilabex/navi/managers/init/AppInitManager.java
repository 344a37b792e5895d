/*
 * Starts the module once: the map engine first, then the map, favourites and managers. Screens wait on
 * observeInitialized(), which completes when all of it is done or fails with the first error.
 */
package com.brilabex.navi.managers.init;

import io.reactivex.Completable;

public interface AppInitManager {

    /** Starts the initialization (a second call while it runs or after it succeeded does nothing). */
    void init();

    boolean isInitialized();

    Completable observeInitialized();
}
