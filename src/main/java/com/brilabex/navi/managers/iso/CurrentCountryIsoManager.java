/*
 * Tells the ISO code of the country the device is in, as it changes.
 */
package com.brilabex.navi.managers.iso;

import io.reactivex.Observable;

public interface CurrentCountryIsoManager {

    Observable<String> getIso();
}
