/*
 * Loads postal-address contacts from the Android contacts provider into a replayed subject,
 * geocodes them to POI data on demand, and reports added or removed contacts when the provider
 * changes. Loading is lazy. Reading contacts, subscribing to the save and remove streams, or a
 * later READ_CONTACTS grant each starts one shared load attempt. If that attempt fails, it is
 * replaced by a fresh one. After the first successful load, the object registers itself as a
 * content observer, and each change re-reads the provider and diffs the result against the held
 * list.
 */
package com.brilabex.navi.managers.contacts

import android.Manifest
import android.content.ContentResolver
import android.database.ContentObserver
import android.provider.ContactsContract

import com.brilabex.navi.managers.permissions.PermissionsChecker
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.search.SearchRequest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactsManagerImpl @Inject constructor(
    private val permissionsChecker: PermissionsChecker,
    private val contentResolver: ContentResolver,
    private val naviSearchManager: NaviSearchManager,
    private val rxPositionManager: RxPositionManager,
    private val resourcesManager: ResourcesManager
) : ContentObserver(null), ContactsManager {

    /**
     * Holds the latest full list. Having a value marks loading as done, so checkContactsInit stops
     * starting loads.
     */
    private val contactsSubject = BehaviorSubject.create<List<ContactData>>()
    /**
     * Reassigned on each failure, so the next trigger runs a new query instead of replaying an
     * attempt that already finished.
     */
    private var initAttemptCompletable: Completable = createInitCompletable()
    private val onSaveContactSubject = PublishSubject.create<ContactData>()
    private val onRemoveContactSubject = PublishSubject.create<ContactData>()
    /**
     * Maps contacts to their geocoded PoiData, including PoiData.EMPTY for failed lookups, so a
     * failing address is not geocoded again until the diff in onChange evicts it.
     */
    private val contactPoiDataCache = ConcurrentHashMap<ContactData, PoiData>()
    private val disposables = CompositeDisposable()

    init {
        // Retries loading once READ_CONTACTS is granted, which covers a first attempt that failed
        // on the permission check.
        disposables += permissionsChecker.observeGrantedPermission()
            .filter { it == Manifest.permission.READ_CONTACTS }
            .subscribe { checkContactsInit() }
    }

    /**
     * Emits the list held in the subject, or starts the load and waits for it. If the load fails,
     * the Single stays pending until a later attempt succeeds.
     */
    override fun getContacts(): Single<List<ContactData>> = Single.fromObservable(contactsSubject.take(1))
        .doOnSubscribe { checkContactsInit() }

    /**
     * Only contacts already geocoded through getContactPoiData can match, and coordinates must be
     * exactly equal. Invalid coordinates give an empty list.
     */
    override fun getContacts(coordinates: GeoCoordinates): List<ContactData> {
        if (coordinates.isValid()) {
            return contactPoiDataCache.asSequence()
                .filter { it.value.coordinates == coordinates }
                .map { it.key }.toList()
        }
        return emptyList()
    }

    private fun checkContactsInit() {
        // While a load is in flight there is no value yet, but subscribing again to the cached
        // completable reuses that same run rather than querying twice.
        if (!contactsSubject.hasValue()) {
            disposables += initAttemptCompletable.subscribe()
        }
    }

    private fun createInitCompletable(): Completable {
        return getContactsFromResolver()
            .doOnSuccess {
                contactsSubject.onNext(it)
                // Registration happens only after a successful load, so onChange always has a base
                // list to diff. Passing true also reports changes under descendant URIs.
                contentResolver.registerContentObserver(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    true,
                    this
                )
            }
            .doOnError {
                // This instance itself completes normally through onErrorComplete, so swapping the
                // field is what lets the next trigger query again.
                initAttemptCompletable = createInitCompletable()
            }
            .ignoreElement()
            .onErrorComplete()
            // a successful load is shared, so the contacts are read only once
            .cache()
    }

    private fun getContactsFromResolver(): Single<List<ContactData>> {
        return Single.fromCallable {
            // Throwing inside the callable turns a missing permission into an error of the Single,
            // which takes the retry path.
            check(permissionsChecker.hasPermissionGranted(Manifest.permission.READ_CONTACTS)) {
                "Missing permission ${Manifest.permission.READ_CONTACTS}."
            }

            val contacts = arrayListOf<ContactData>()
            // A null cursor fails the load in the same way as a missing permission.
            requireNotNull(
                contentResolver.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    CONTACTS_PROJECTION_ROWS,
                    null,
                    null,
                    null
                )
            ).use { cur ->
                while (cur.moveToNext()) {
                    val photoUri =
                        cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
                    // A null type, or one that TextUtils.isEmpty rejects, falls back to
                    // TYPE_OTHER. Otherwise the string is parsed, so "2" becomes 2.
                    val addressType =
                        cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE))
                            .takeUnless { TextUtils.isEmpty(it) }
                            ?.toInt() ?: ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER
                    contacts.add(
                        ContactData(
                            cur.getLong(
                                cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal._ID)
                            ),
                            addressType,
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME)),
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME_ALTERNATIVE)),
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)),
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)),
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)),
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)),
                            cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)),
                            photoUri
                        )
                    )
                }
            }
            contacts.toList()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unregisters the observer and drops subscriptions when the instance is collected.
     */
    protected fun finalize() {
        contentResolver.unregisterContentObserver(this)
        disposables.clear()
    }

    override fun getContactPoiData(contact: ContactData): Single<PoiData> {
        // A cache hit returns at once, without reading the position.
        val currentCachedContact = contactPoiDataCache[contact]
        return if (currentCachedContact != null) {
            Single.just(currentCachedContact)
        } else {
            val contactAddress = AddressFormatUtils.createContactAddress(contact)
            // The search is biased toward the last known position and asks for up to 10 results,
            // keeping the first. No result or a search failure becomes PoiData.EMPTY and is cached
            // too. An error from lastKnownPosition lies outside onErrorReturn and propagates.
            rxPositionManager.lastKnownPosition
                .flatMap { lastPosition ->
                    naviSearchManager.geocode(
                        SearchRequest(
                            contactAddress,
                            lastPosition.coordinates,
                            10,
                            languageTag = resourcesManager.simpleLanguage
                        )
                    )
                        .observeOn(Schedulers.computation())
                        .map { results ->
                            results.firstOrNull()
                                ?: throw NoSuchElementException("No geocoding result for contact ${contact.contactId}")
                        }
                        .map { geocodingResult -> PoiData(coordinates = geocodingResult.location) }
                        .onErrorReturn { PoiData.EMPTY }
                        .doOnSuccess { contactPoiDataCache[contact] = it }
                }
        }
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // Does nothing until a first load has set a list. The mutable copy serves as the set of
        // old entries still unmatched.
        contactsSubject.value?.toMutableList()?.let { contacts ->
            disposables += getContactsFromResolver().subscribe(
                { actualContacts ->
                    val toSave = arrayListOf<ContactData>()
                    val toRemove = contacts
                    actualContacts.forEach { contact ->
                        if (!toRemove.remove(contact)) {
                            toSave.add(contact)
                            toRemove.filter { it.contactId == contact.contactId }.also { matchingIds ->
                                matchingIds.forEach { contactPoiDataCache.remove(it) }
                                toRemove.removeAll(matchingIds)
                            }
                        }
                    }

                    // The subject is updated before events fire, so listeners calling getContacts
                    // see the new list.
                    contactsSubject.onNext(actualContacts)
                    toSave.forEach {
                        onSaveContactSubject.onNext(it)
                    }
                    // What remains matched nothing in the new list by equality or contactId, so
                    // these entries were deleted.
                    toRemove.forEach {
                        contactPoiDataCache.remove(it)
                        onRemoveContactSubject.onNext(it)
                    }
                },
                { it.printStackTrace() }
            )
        }
    }

    /**
     * Subscribing starts the load if needed, since events flow only after a successful load has
     * registered the observer.
     */
    override fun onRemoveContact(): Observable<ContactData> {
        return onRemoveContactSubject.doOnSubscribe { checkContactsInit() }
    }

    override fun onSaveContact(): Observable<ContactData> {
        return onSaveContactSubject.doOnSubscribe { checkContactsInit() }
    }

    companion object {
        /** The postal-address columns each contact row is read from. */
        private val CONTACTS_PROJECTION_ROWS = arrayOf(
            ContactsContract.CommonDataKinds.StructuredPostal._ID,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
            ContactsContract.CommonDataKinds.StructuredPostal.REGION,
            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
            ContactsContract.Contacts.PHOTO_URI
        )
    }
}
