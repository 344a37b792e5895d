/*
 * The POI groups of a category screen; a tap on a group is passed on as showCategory.
 */
package com.brilabex.navi.search.category.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.poiGroups
import javax.inject.Inject

class CategoriesFragmentViewModel @Inject constructor() : ViewModel() {

    val groups: List<String> = poiGroups

    private val showCategorySignal = SignalingLiveData<String>()
    val showCategory: LiveData<String> = showCategorySignal

    fun onCategoryClick(poiGroup: String) {
        showCategorySignal.value = poiGroup
    }
}
