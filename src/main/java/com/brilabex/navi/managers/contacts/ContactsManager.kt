/*
 * The phone contacts that have a postal address, their places and their changes.
 */
package com.brilabex.navi.managers.contacts

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable
import io.reactivex.Single

interface ContactsManager {
    fun getContacts(): Single<List<ContactData>>
    /** The contacts whose address lies at the coordinates. */
    fun getContacts(coordinates: GeoCoordinates): List<ContactData>
    fun getContactPoiData(contact: ContactData): Single<PoiData>
    fun onRemoveContact(): Observable<ContactData>
    fun onSaveContact(): Observable<ContactData>
}
