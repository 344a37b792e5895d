/*
 * Base of the POI category screens: lists the POI groups (icon and name) of a
 * CategoriesFragmentViewModel; subclasses decide what a tapped group opens through its
 * showCategory signal.
 */
package com.brilabex.navi.places

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.search.category.viewmodel.CategoriesFragmentViewModel
import com.brilabex.navi.utils.toGroupIconDrawableRes
import com.brilabex.navi.utils.toGroupStringRes
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Subclasses reach the view model through categoriesFragmentViewModel. It is set only in onCreate,
 * so reading it earlier throws the lateinit error.
 */
abstract class CategoriesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    protected lateinit var categoriesFragmentViewModel: CategoriesFragmentViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when onCreate
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes while the fragment lives.
        categoriesFragmentViewModel = ViewModelProvider(this, viewModelFactory)[CategoriesFragmentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list is built in code with one TextView per group, in the view model's order. Each
        // row shows the group's name and has its icon at the start edge. With no groups, the
        // scroll view stays empty.
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        categoriesFragmentViewModel.groups.forEach { group ->
            list.addView(TextView(requireContext()).apply {
                setText(group.toGroupStringRes())
                setCompoundDrawablesRelativeWithIntrinsicBounds(group.toGroupIconDrawableRes(), 0, 0, 0)
                // A tap only hands the group to the view model. What opens next is left to the
                // subclass, which observes the showCategory signal.
                setOnClickListener { categoriesFragmentViewModel.onCategoryClick(group) }
            })
        }
        // The vertical list is wrapped in a ScrollView so that groups beyond the screen height can
        // be reached.
        return ScrollView(requireContext()).apply { addView(list) }
    }
}
