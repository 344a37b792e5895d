/*
 * Hosts a SwipeRefreshLayout with a RecyclerView, inflated into this ConstraintLayout, and hands
 * both out through getters. It must be created with an Activity context. After cleanup, neither
 * getter may be called again.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenribex.litpromx.modules.lpmain.databinding.ViewSwipableRecyclerBinding
import org.koin.core.component.KoinComponent

class SwipableRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private var _binding: ViewSwipableRecyclerBinding? = null
    /**
     * Throws NullPointerException once cleanup has cleared _binding.
     */
    private val binding get() = _binding!!

    init {
        _binding = ViewSwipableRecyclerBinding.inflate((context as Activity).layoutInflater, this, true)
    }

    fun cleanup() {
        removeAllViews()
        // The swiper is still reachable here because _binding is cleared only on the next line;
        // moving that line up would make getSwiper throw.
        swiper.isEnabled = false
        _binding = null
    }

    val recycler: RecyclerView get() = binding.recycler

    val swiper: SwipeRefreshLayout get() = binding.swiper

}
