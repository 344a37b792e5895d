/*
 * Runs the contacts page of the favorites screen. It checks the contacts permission, loads the
 * device contacts, sorts them and groups them under letter headers, then hands them to the adapter
 * and switches the visible child view through the bindable childIndex. Loading begins from
 * onResume or from onPagePositionChanged, and loadingStarted keeps it to one pipeline
 * subscription. Later reloads come through reloadContacts or the manager's save and remove
 * streams. Each permission outcome records that the permission was requested, and that record
 * decides which empty state is shown. Contact clicks are resolved to POI data and sent out as
 * one-shot LiveData events.
 */
package com.brilabex.navi.favorites.viewmodel

import android.Manifest
import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.favorites.adapter.ContactsAdapter
import com.brilabex.navi.favorites.data.ContactItem
import com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent
import com.brilabex.navi.favorites.data.PoiDataDetailEvent
import com.brilabex.navi.favorites.data.normalToolbarState
import com.brilabex.navi.favorites.listener.ContactOnClickListener
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.plusAssign
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.Collator
import java.util.Locale

open class ContactsFragmentViewModel @AssistedInject constructor(
    @Assisted toolbarModel: FavoritesToolbarModel,
    private val permissionsManager: PermissionsManager,
    protected val contactsManager: ContactsManager,
    private val persistenceManager: PersistenceManager,
    private val settingsManager: SettingsManager,
    @Assisted val contactsAdapter: ContactsAdapter,
    resultManager: ActionResultManager
) : FavoritesPageViewModel(toolbarModel),
    ContactOnClickListener, DefaultLifecycleObserver, PermissionsManager.PermissionCallback {

    /**
     * These are the values childIndex can take, one for each visible state of the page.
     */
    companion object {
        const val LOADING = 0
        const val CONTACTS = 1
        const val EMPTY_STATE = 2
        const val MISSING_PERMISSION_SETTINGS = 3
        const val MISSING_PERMISSION_ALLOW_ACCESS = 4
    }

    /**
     * The setter is private and calls notifyPropertyChanged, so only this class changes the shown
     * child and the layout re-reads it on every change.
     */
    @get:Bindable
    var childIndex: Int = LOADING
        private set(value) {
            field = value
            notifyPropertyChanged(BR.childIndex)
        }

    override val pagePosition: Int = 2

    /**
     * Emits after the sort order changes and is merged into the load pipeline, which then runs a
     * fresh query and regroups the contacts. Emissions made before loadContacts has subscribed are
     * not received.
     */
    private val reloadContacts = PublishSubject.create<RxUtils.Notification>()

    /**
     * Set at the start of loadContacts so that onResume and onPagePositionChanged do not start a
     * second pipeline.
     */
    protected var loadingStarted = false

    /**
     * Uses the default locale, so names are compared in language order rather than by raw
     * character code.
     */
    private val collator = Collator.getInstance()

    /**
     * Starts from the saved setting. The setter flags the adapter to refresh on sort and saves the
     * choice, but it does not reload; callers must also emit on reloadContacts.
     */
    var sortBy = settingsManager.contactSortType
        private set(value) {
            field = value
            contactsAdapter.refreshItemsOnSort = true
            settingsManager.contactSortType = value
        }

    /**
     * LiveData holding favorites fragment results.
     */
    private val mutableFavoritesResult = SignalingLiveData<FragmentResult<*>>()
    val favoritesResult: LiveData<FragmentResult<*>> = mutableFavoritesResult

    /**
     * LiveData holding information about showing simple dialog.
     */
    private val mutableShowDialog = SignalingLiveData<Components.DialogComponent>()
    val showDialog: LiveData<Components.DialogComponent> = mutableShowDialog

    /**
     * LiveData holding information about showing poi data detail.
     */
    private val mutablePoiDataDetail = SignalingLiveData<PoiDataDetailEvent>()
    val poiDataDetail: LiveData<PoiDataDetailEvent> = mutablePoiDataDetail

    /**
     * Fired by the settings empty state's button to ask the view to open the permission settings.
     */
    private val mutableShowPermissionSettings = ValuelessSignalingLiveData()
    val showPermissionSettings: LiveData<Void> = mutableShowPermissionSettings

    val emptyStateComponent = FavoriteEmptyStateViewComponent(
        R.drawable.favorite_contacts_empty, FormattedString.from(R.string.where_are_the_addresses),
        FormattedString.from(R.string.empty_contacts_description)
    )

    /**
     * Used once userClickedNeverAskAgain holds. Its button only signals showPermissionSettings and
     * does not request the permission again.
     */
    val missingPermissionSettingsComponent = FavoriteEmptyStateViewComponent(
        R.drawable.favorite_contacts_empty, FormattedString.from(R.string.allow_access_to_your_contacts),
        FormattedString.from(R.string.contacts_permission_description),
        FormattedString.from(R.string.go_to_settings)
    ) {
        mutableShowPermissionSettings.call()
    }

    /**
     * Its button requests READ_CONTACTS with this object as the callback, so the outcome arrives
     * in onPermissionGranted or onPermissionDenied.
     */
    val missingPermissionAllowAccessComponent = FavoriteEmptyStateViewComponent(
        R.drawable.favorite_contacts_empty, FormattedString.from(R.string.allow_access_to_your_contacts),
        FormattedString.from(R.string.contacts_permission_description),
        FormattedString.from(R.string.allow_access)
    ) {
        permissionsManager.requestPermission(Manifest.permission.READ_CONTACTS, this)
    }

    init {
        contactsAdapter.contactOnClickListener = this
        // Relays fragment results posted under 8042 to favoritesResult. onContactClick passes the
        // same id in PoiDataDetailEvent.
        compositeDisposable += resultManager.getResultObservableFor<FragmentResult<*>>(8042)
            .subscribe(
                {
                    mutableFavoritesResult.value = it
                },
                {
                    it.printStackTrace()
                }
            )

        // Int results under 8034 are handled here. RESULT_OK records the request and loads; 7
        // records the request and shows a missing-permission state; any other value is ignored.
        compositeDisposable += resultManager.getResultObservableFor<Int>(8034)
            .subscribe { data ->
                when (data) {
                    Activity.RESULT_OK -> {
                        persistenceManager.isContactsPermissionRequested = true
                        loadContacts()
                    }
                    7 -> {
                        persistenceManager.isContactsPermissionRequested = true
                        updateMissingPermissionEmptyState()
                    }
                }
            }

        // Passes the two sort menu items while the adapter holds no items and an empty list
        // otherwise. The same rule is applied again after every load.
        toolbarState = normalToolbarState(
            R.menu.menu_contacts,
            if (contactsAdapter.items.isEmpty()) listOf(R.id.last_name, R.id.first_name) else emptyList()
        )
    }

    /**
     * True only if the permission was requested before and no rationale is wanted now. On a first
     * visit the flag is false, so this returns false and the allow-access state is chosen.
     */
    private fun userClickedNeverAskAgain() =
        persistenceManager.isContactsPermissionRequested && !permissionsManager.shouldShowRationaleForPermission(
            Manifest.permission.READ_CONTACTS
        )

    protected fun hasContactsPermission(): Boolean {
        return permissionsManager.hasPermissionGranted(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Shows the loading child first, then replaces it once the first list arrives.
     */
    protected fun loadContacts() {
        loadingStarted = true

        childIndex = LOADING

        // The first query runs once. Every reload, remove or save signal then runs a new query
        // through flatMapSingle, and all results go through the same mapping. The work runs on the
        // io scheduler and the results are delivered on the main thread.
        compositeDisposable += contactsManager.getContacts()
            .toObservable()
            .mergeWith(reloadContacts.mergeWith(contactsManager.onRemoveContact().map { RxUtils.Notification })
                .mergeWith(contactsManager.onSaveContact().map { RxUtils.Notification })
                .flatMapSingle {
                    contactsManager.getContacts()
                })
            .map { contacts ->
                val map = mutableListOf<ContactItem>()
                // LastName sorts by alternativeDisplayName and FirstName by displayName. Names are
                // trimmed, and a null name counts as an empty string, so it sorts before any real
                // name.
                contacts.sortedWith(Comparator { lhs: ContactData, rhs: ContactData ->
                    if (sortBy == SettingsManager.ContactSort.LastName) {
                        collator.compare(
                            lhs.alternativeDisplayName?.trim() ?: "",
                            rhs.alternativeDisplayName?.trim() ?: ""
                        )
                    } else {
                        collator.compare(lhs.displayName?.trim() ?: "", rhs.displayName?.trim() ?: "")
                    }
                }).groupBy { contact ->
                    // group by the first letter of the name used for sorting
                    val name = if (sortBy == SettingsManager.ContactSort.LastName) {
                        contact.alternativeDisplayName
                    } else {
                        contact.displayName
                    }

                    // The first character is lowercased before grouping, so "anna" and "Adam"
                    // share one key. groupBy keeps the keys in order of first appearance, so the
                    // groups follow the sorted order.
                    stripAccents(name?.trim()?.firstOrNull()?.lowercaseChar()?.toString())
                }.forEach {
                    // Each group becomes an uppercased header followed by its contacts. Every
                    // contact carries sortBy so it can be shown to match the current sort order.
                    map.add(ContactItem.Letter(it.key.uppercase(Locale.getDefault())))
                    map.addAll(it.value.map { item ->
                        ContactItem.Contact(item, sortBy)
                    })
                }

                map
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { contacts ->
                contactsAdapter.items = contacts
                toolbarState = normalToolbarState(
                    R.menu.menu_contacts,
                    if (contactsAdapter.items.isEmpty()) listOf(R.id.last_name, R.id.first_name) else emptyList()
                )
                // An empty result shows the empty state instead of the list.
                childIndex = if (contacts.isEmpty()) EMPTY_STATE else CONTACTS
            }
    }

    /**
     * A contact whose address resolves to PoiData.EMPTY gets an explanatory dialog. Any other
     * contact opens the detail view with result id 8042, so its result comes back through the 8042
     * stream set up in init.
     */
    override fun onContactClick(contact: ContactData) {
        compositeDisposable +=
            LazyPoiData(contact, contactsManager).poiData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { poiData ->
                    if (poiData == PoiData.EMPTY) {
                        mutableShowDialog.value =
                            Components.DialogComponent(R.string.cant_read_the_address,
                                R.string.use_the_main_search_to_find_your_destination, R.string.ok)
                    } else {
                        mutablePoiDataDetail.value =
                            PoiDataDetailEvent(poiData, R.drawable.ic_dashboard_account, ColorInfo.SECONDARY,
                                8042)
                    }
                }
    }

    /**
     * Each sort item first stores the new order, which saves it and flags the adapter, and then
     * triggers the reload. Other menu ids are ignored.
     */
    override fun onMenuItemClicked(menuItemId: Int) {
        when (menuItemId) {
            R.id.first_name -> {
                sortBy = SettingsManager.ContactSort.FirstName
                reloadContacts.onNext(RxUtils.Notification)
            }
            R.id.last_name -> {
                sortBy = SettingsManager.ContactSort.LastName
                reloadContacts.onNext(RxUtils.Notification)
            }
        }
    }

    /**
     * Acts only while this page is current. Without the permission it shows a missing-permission
     * state; with it, contacts are loaded once.
     */
    override fun onPagePositionChanged(position: Int) {
        if (currentPage) {
            if (!hasContactsPermission()) {
                updateMissingPermissionEmptyState()
            } else if (!loadingStarted) {
                loadContacts()
            }
        }
    }

    /**
     * The requested flag is stored before the state is updated, so userClickedNeverAskAgain
     * already sees it.
     */
    override fun onPermissionDenied(permission: String) {
        persistenceManager.isContactsPermissionRequested = true
        updateMissingPermissionEmptyState()
    }

    /**
     * Storing the flag here also keeps later checks of userClickedNeverAskAgain correct.
     */
    override fun onPermissionGranted(permission: String) {
        persistenceManager.isContactsPermissionRequested = true
        loadContacts()
    }

    /**
     * Loads here whenever the permission is held and nothing has loaded yet, whether or not this
     * page is current.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!loadingStarted && hasContactsPermission()) {
            loadContacts()
        }
    }

    /**
     * Open so tests can override it. A null input gives an empty string.
     */
    @VisibleForTesting
    protected open fun stripAccents(text: String?): String = text?.let { TextUtils.stripAccents(it) }.orEmpty()

    /**
     * Chooses the settings state after "never ask again" and the allow-access state otherwise.
     */
    protected fun updateMissingPermissionEmptyState() {
        childIndex = if (userClickedNeverAskAgain()) MISSING_PERMISSION_SETTINGS else MISSING_PERMISSION_ALLOW_ACCESS
    }

    /**
     * Takes the toolbar model and adapter at creation time; the remaining dependencies are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(toolbarModel: FavoritesToolbarModel, contactsAdapter: ContactsAdapter): ContactsFragmentViewModel
    }
}
