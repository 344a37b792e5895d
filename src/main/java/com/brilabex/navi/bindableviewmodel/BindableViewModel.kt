/*
 * Lets a lifecycle view model act as a data-binding Observable. Binding layers register callbacks
 * here, and subclasses announce changes by field id through notifyPropertyChanged, or refresh
 * every field at once with notifyChange.
 */
package com.brilabex.navi.bindableviewmodel

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * [ViewModel] base class implementing [Observable].
 */
open class BindableViewModel : ViewModel(), Observable {

    /**
     * Marked transient so the registered listeners are not serialized along with the object.
     */
    @Transient
    private val callbacks = PropertyChangeRegistry()

    /*
     * See [Observable.addOnPropertyChangedCallback]
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.add(callback)
    }

    /**
     * See [Observable.OnPropertyChangedCallback.onPropertyChanged]
     * @param fieldId Key for observing particular field
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    /*
     * See [Observable.removeOnPropertyChangedCallback]
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }

    /**
     * Notifies listeners that all properties of this instance have changed.
     */
    fun notifyChange() {
        // Field id 0 is the data-binding key for all properties, so every bound field refreshes.
        callbacks.notifyCallbacks(this, 0, null)
    }
}
