/*
 * Supplies the modal dialog view model, kept by the activity so that the modal chain starts once.
 */
package com.brilabex.navi.managers.modal.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.modal.ModalManager
import com.brilabex.navi.managers.modal.viewmodel.ModalDialogViewModel
import dagger.Module
import dagger.Provides

@Module
class ModalViewModelModule {

    /**
     * ViewModelProvider returns the model already in the activity's ViewModelStore when there is
     * one, so the factory runs only on the first request. A recreated activity therefore gets the
     * same model and its requested flag, which keeps requestModal from starting the modal chain
     * twice.
     */
    @Provides
    @ActivityScope
    fun provideModalDialogViewModel(activity: AppCompatActivity, modalManager: ModalManager): ModalDialogViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ModalDialogViewModel(modalManager) as T
        }).get(ModalDialogViewModel::class.java)
}
