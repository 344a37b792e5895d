/*
 * Supplies a property delegate that runs a callback on every assignment. Only when the new value
 * differs by equals does it notify the owning view model under the given binding id.
 */
package com.brilabex.navi.bindableviewmodel

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Extension method which calls [BindableViewModel.notifyPropertyChanged] every time
 * property value changes (according to .equals).
 * @param initialValue Value for property initialization
 * @param brId Observing callback key
 */
inline fun <T> BindableViewModel.bindable(initialValue: T, brId: Int, crossinline onChange: (T, T) -> Unit = { _, _ -> }): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initialValue) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                onChange(oldValue, newValue)
                // Assigning an equal value still runs onChange but fires no binding notification.
                if (oldValue != newValue) {
                    notifyPropertyChanged(brId)
                }
            }
        }
