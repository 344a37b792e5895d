/*
 * Obtains ViewModels scoped to a fragment, an activity or a fragment's parent fragment through the
 * AndroidX ViewModelProvider, and looks them up by the reified VM class. The lambda overloads wrap
 * the block in an anonymous Factory. The nullable-factory overloads use the given factory or fall
 * back to the owner's default one. Lookups go through the owner's ViewModelStore, so repeated
 * calls on the same owner return the same instance.
 */
package com.brilabex.navi.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Extension function to provide shared view model to fragment. Gets view model via view model factory.
 *  @param block Block of code to be called to initialize view model (usually viewModel initialization)
 *  @return Shared view model
 */
inline fun <reified VM : ViewModel> Fragment.provideViewModel(noinline block: () -> VM): VM {
    // The factory is consulted only when the store holds no VM under this class yet, so the block
    // runs once per owner until the store is cleared.
    return ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked, but it holds because get always passes VM's class, so T is
            // VM.
            return block() as T
        }
    }).get(VM::class.java)

}

inline fun <reified VM : ViewModel> Fragment.provideViewModel(viewModelFactory: ViewModelProvider.Factory? = null): VM {
    return if (viewModelFactory != null) {
        ViewModelProvider(this, viewModelFactory)
    } else {
        ViewModelProvider(this)
    }.get(VM::class.java)
}

/** Extension function to provide shared view model to activity. Gets view model via view model factory.
 *  @param block Block of code to be called to initialize view model (usually viewModel initialization)
 *  @return Shared view model
 */
inline fun <reified VM : ViewModel> AppCompatActivity.provideViewModel(noinline block: () -> VM): VM {
    return ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return block() as T
        }
    }).get(VM::class.java)

}

inline fun <reified VM : ViewModel> AppCompatActivity.provideViewModel(viewModelFactory: ViewModelProvider.Factory? = null): VM {
    return if (viewModelFactory != null) {
        ViewModelProvider(this, viewModelFactory)
    } else {
        ViewModelProvider(this)
    }.get(VM::class.java)
}


/** Extension function to provide shared view model to fragment. Gets view model from parent fragment
 *  via view model factory.
 *  @return Shared view model
 */
inline fun <reified VM : ViewModel> Fragment.provideViewModelOfParentFragment(viewModelFactory: ViewModelProvider.Factory? = null): VM {
    return if (viewModelFactory != null) {
        // requireParentFragment throws IllegalStateException when this fragment has no parent
        // fragment, for example one added directly to an activity.
        ViewModelProvider(requireParentFragment(), viewModelFactory)
    } else {
        ViewModelProvider(requireParentFragment())
    }.get(VM::class.java)
}
