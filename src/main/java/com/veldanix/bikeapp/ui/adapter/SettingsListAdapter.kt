/*
 * Lists saved engine maps in swipeable rows, where a swipe reveals a delete action. Row taps and
 * delete taps are not acted on here. They are published as map ids through two LiveData streams
 * that the owner observes. Replacing items refreshes the whole list. When highlightFirst is set,
 * the first row is marked as the currently uploaded map with its own label and tint. Each bound
 * row is also handed to the swipe library's item manager so it can track which row is open.
 */
package com.veldanix.bikeapp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.util.Attributes
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.databinding.ItemUserSettingsListBinding
import java.text.DateFormat

class SettingsListAdapter : RecyclerSwipeAdapter<SettingsListAdapter.SettingsViewHolder>() {
    init {
        // Single mode lets only one row stay swiped open at a time.
        mode = Attributes.Mode.Single
    }

    /**
     * Each value is the _id of the map whose row was tapped while closed.
     */
    private val selectRequests = SingleLiveEvent<String>()
    fun getSelectRequests(): LiveData<String> = selectRequests

    private val deleteRequests = SingleLiveEvent<String>()
    fun getDeleteRequests(): LiveData<String> = deleteRequests

    var highlightFirst = false

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(
                items[position],
                holder.bindingAdapterPosition == 0 && highlightFirst
        )
        // Lets the swipe adapter restore or close this row's open state for its position after
        // recycling.
        mItemManger.bindView(holder.itemView, position)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): SettingsViewHolder = SettingsViewHolder(
            ItemUserSettingsListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
    )

    var items: List<EngineMap> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.settings_list_item_swipe_layout
    }

    data class SettingsItemState(
            val name: String,
            val lastUploadedText: String,
            val lastUploadedTextColor: Int
    )


    inner class SettingsViewHolder(val binding: ItemUserSettingsListBinding) :
            RecyclerView.ViewHolder(binding.root) {

        private fun formatLastUploadedText(
                isLastUploaded: Boolean,
                context: Context,
                timestamp: Long?
        ): String = if (isLastUploaded) {
            context.getString(R.string.ust_list_current_mapping_label)
        } else {
            context.getString(
                    R.string.ust_list_last_uploaded_date_label, timestamp.let {
            if (it == null) context.getString(
                    R.string.ust_list_never
            ) else DateFormat.getDateInstance(
                    DateFormat.MEDIUM
            ).format(it)
            })
        }

        private fun resolveTextColor(context: Context, isLastUploaded: Boolean) =
                context.getColor(
                        if (isLastUploaded) R.color.primaryTintColor else R.color.hintTextColor
                )

        fun bind(item: EngineMap, isLastUploaded: Boolean) {
            // A map that reports itself invalid is skipped, so the row keeps whatever it showed
            // before.
            if (!item.isValid) return
            val context = binding.root.context
            val textColor = resolveTextColor(context, isLastUploaded)
            val lastUploadedText = formatLastUploadedText(isLastUploaded, context, item.uploadedTs?.time)

            binding.settingsLastUploadLabel.setTextColor(textColor)

            binding.itemForegroundLayout.setOnClickListener {
                // A tap on an open row only closes it, so closing a swipe cannot also select the
                // map.
                if (binding.settingsListItemSwipeLayout.openStatus == SwipeLayout.Status.Close) {
                    selectRequests.value = item._id
                } else {
                    binding.settingsListItemSwipeLayout.close()
                }
            }

            binding.itemDeleteLayout.setOnClickListener {
                // Closes the row without animation before the removal is announced, then emits the
                // id for the owner to delete.
                binding.settingsListItemSwipeLayout.close(false)
                notifyItemRemoved(bindingAdapterPosition)
                deleteRequests.value = item._id
            }

            binding.itemState = SettingsItemState(
                    name = item.name,
                    lastUploadedText = lastUploadedText,
                    lastUploadedTextColor = textColor
            )
            // Applies the new itemState at once rather than on the next frame, so a recycled row
            // does not briefly show the previous map.
            binding.executePendingBindings()
        }
    }
}
