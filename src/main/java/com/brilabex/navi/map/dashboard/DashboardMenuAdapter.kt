/*
 * Shows dashboard items in a RecyclerView, inflating each row from the layout id given at
 * construction and filling it through data binding. Assigning items redraws the whole list. Every
 * row's view model reports clicks into one shared signal, which outside code observes through
 * onItemClick.
 */
package com.brilabex.navi.map.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.BR
import com.brilabex.navi.map.dashboard.viewmodel.DashboardMenuItemViewModel
import com.brilabex.navi.utils.rx.SignalingObservable
import io.reactivex.Observable

open class DashboardMenuAdapter(@LayoutRes private val itemLayout: Int) : RecyclerView.Adapter<DashboardMenuAdapter.DashboardMenuItemViewHolder>() {

	var items: List<DashboardItem> = emptyList()
		set(value) {
			field = value
			// This is a full refresh with no diffing, so any assignment, even of an equal list,
			// rebinds every row.
			notifyDataSetChanged()
		}

	private val onItemClickSignal = SignalingObservable<DashboardItem>()
	/**
	 * Exposed as a plain Observable so outside code can listen for clicks but cannot emit items
	 * itself.
	 */
	val onItemClick: Observable<DashboardItem> = onItemClickSignal

	override fun onBindViewHolder(viewHolderDashboard: DashboardMenuItemViewHolder, position: Int) {
		viewHolderDashboard.bind(items[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardMenuItemViewHolder {
		val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), itemLayout, parent, false)
		// Every holder receives the signal's onNext as its click callback, so clicks from any row
		// flow into the same stream.
		return DashboardMenuItemViewHolder(itemBinding, onItemClickSignal::onNext)
	}

	override fun getItemCount(): Int = items.size

	inner class DashboardMenuItemViewHolder(
			private val itemBinding: ViewDataBinding,
			private val onClickListener: (DashboardItem) -> Unit
	) : RecyclerView.ViewHolder(itemBinding.root) {

		fun bind(dashboardItem: DashboardItem) {
			// A new view model is built on every bind. The item layout must declare a variable
			// named viewModel for this value to reach the row.
			itemBinding.setVariable(BR.viewModel, DashboardMenuItemViewModel(dashboardItem, onClickListener))
		}
	}
}
