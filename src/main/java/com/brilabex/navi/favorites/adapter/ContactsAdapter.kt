/*
 * Shows a contact list interleaved with letter headers in a RecyclerView, choosing the row layout
 * from the runtime type of each ContactItem. Assigning items diffs the old list against the new
 * one and dispatches fine-grained change notifications instead of doing a full refresh. Contact
 * rows receive the click listener and license manager when they are created, so
 * contactOnClickListener must be assigned before the first contact row is laid out.
 */
package com.brilabex.navi.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.FavoriteContactsLetterItemBinding
import com.brilabex.navi.databinding.ItemContactBinding
import com.brilabex.navi.favorites.data.ContactItem
import com.brilabex.navi.favorites.listener.ContactOnClickListener
import com.brilabex.navi.favorites.viewholder.ContactViewHolder
import com.brilabex.navi.favorites.viewholder.LetterViewHolder
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.utils.results.BaseResultsAdapter

import javax.inject.Inject

open class ContactsAdapter @Inject constructor(
	private val licenseManager: LicenseManager
) : RecyclerView.Adapter<BaseResultsAdapter.ViewHolder<out ContactItem>>() {

	lateinit var contactOnClickListener: ContactOnClickListener

	/**
	 * Set to true just before assigning a re-sorted list to force every kept row to rebind; the
	 * items setter clears it after dispatching, so it covers only one assignment.
	 */
	var refreshItemsOnSort = false

	var items: List<ContactItem> = emptyList()
		set(value) {
			val oldItems = field
			// The new list has to be in place before dispatching, because the notifications make
			// the RecyclerView call back into getItemCount and onBindViewHolder.
			field = value
			// Move detection is off, so a contact that changes position is reported as a removal
			// plus an insertion; the diff runs synchronously on the caller's thread.
			DiffUtil.calculateDiff(ContactsDiffCallback(value, oldItems), false)
				.dispatchUpdatesTo(this)
			refreshItemsOnSort = false
		}

	override fun onBindViewHolder(holder: BaseResultsAdapter.ViewHolder<out ContactItem>, position: Int) {
		when (holder) {
			is ContactViewHolder -> {
				// The cast holds because getItemViewType chose this holder type from the same
				// position of the same list.
				val data = items[position] as ContactItem.Contact
				holder.update(data)
			}
			is LetterViewHolder -> {
				val data = items[position] as ContactItem.Letter
				holder.update(data)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResultsAdapter.ViewHolder<out ContactItem> {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			CONTACT -> {
				ItemContactBinding.inflate(inflater, parent, false).run {
					ContactViewHolder(contactOnClickListener, licenseManager, this)
				}
			}
			LETTER -> {
				FavoriteContactsLetterItemBinding.inflate(inflater, parent, false).run {
					LetterViewHolder(this)
				}
			}
			else -> throw IllegalStateException("Unknown view type")
		}
	}

	override fun getItemCount() = items.size

	override fun getItemViewType(position: Int): Int {
		return when (items[position]) {
			is ContactItem.Contact -> ContactsAdapter.CONTACT
			is ContactItem.Letter -> ContactsAdapter.LETTER
		}
	}

	companion object {

		const val LETTER = 0

		const val CONTACT = 1

		@Retention(AnnotationRetention.SOURCE)
		annotation class ItemViewType
	}

	private inner class ContactsDiffCallback(private val newList: List<ContactItem>,
	                                         private val oldList: List<ContactItem>) :
		DiffUtil.Callback() {

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return if (refreshItemsOnSort) false
			else oldList[oldItemPosition] == newList[newItemPosition]
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val oldItem = oldList[oldItemPosition]
			val newItem = newList[newItemPosition]
			return when {
				// Contacts are matched by contactId and letters by their value; a row that
				// switches between the two kinds is never treated as the same item.
				oldItem is ContactItem.Contact && newItem is ContactItem.Contact ->
					oldItem.data.contactId == newItem.data.contactId
				oldItem is ContactItem.Letter && newItem is ContactItem.Letter -> oldItem.value == newItem.value
				else -> false
			}
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		override fun getOldListSize(): Int {
			return oldList.size
		}
	}
}
