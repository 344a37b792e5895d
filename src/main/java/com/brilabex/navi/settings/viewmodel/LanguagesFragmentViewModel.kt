/*
 * Builds the language selection list with one row per Language value and checks the row matching
 * the stored language. When a row is clicked, it keeps the check marks and the stored setting in
 * step. Rows bind to item_lang through the viewModel variable.
 */
package com.brilabex.navi.settings.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.language.Language
import com.brilabex.navi.managers.settings.SettingsManager
import javax.inject.Inject
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class LanguagesFragmentViewModel @Inject constructor(private val settingsManager: SettingsManager) : ViewModel(),
    LanguageItemViewModel.ClickListener {

    private val endIndex: Int

    /**
     * The stored language is read once here, and each row is checked by comparing it with that
     * row's langIso.
     */
    val items = ObservableArrayList<Any>().apply {
        val currentLanguage = settingsManager.language
        Language.values().forEach {
            val languageItemViewModel = LanguageItemViewModel(this@LanguagesFragmentViewModel, it)
            languageItemViewModel.checked = currentLanguage == languageItemViewModel.language.langIso
            add(languageItemViewModel)
        }
    }

    val itemBindings: OnItemBindClass<Any> = OnItemBindClass<Any>().map(LanguageItemViewModel::class.java, BR.viewModel, R.layout.item_lang)

    init {
        endIndex = items.size - 1
    }

    override fun onCleared() {
        items.clear()
    }

    /**
     * Every row except the clicked one is unchecked before its langIso is stored, so exactly one
     * row stays checked after any click.
     */
    override fun onLanguageClicked(language: Language) {
        items.forEachIndexed { index, item ->
            (item as? LanguageItemViewModel)?.let {
                it.checked = language == it.language
                items[index] = it
            }
        }
        settingsManager.language = language.langIso
    }
}
