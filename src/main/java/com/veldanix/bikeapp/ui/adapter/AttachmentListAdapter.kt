/*
 * Shows customer-service attachments as rows of two kinds: an add button for type 0, and a preview
 * with a remove button for any other type. getItemViewType returns the item's own type, so
 * onCreateViewHolder picks the holder kind and onBindViewHolder knows which cast holds. The
 * caller's list is kept by reference and is edited in place by addAttachment and by the remove
 * buttons. Each edit is followed by a full refresh. Taps on the add row are passed out through
 * onItemClick.
 */
package com.veldanix.bikeapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldanix.R
import com.veldanix.bikeapp.model.customerservice.CustomerServiceAttachment
import com.veldanix.bikeapp.ui.MainApplication
import java.util.ArrayList

class AttachmentListAdapter(values: ArrayList<CustomerServiceAttachment>) : RecyclerView.Adapter<AttachmentListAdapter.AttachmentBaseViewHolder>() {

    /**
     * This is the same list object the caller passed in, so the caller sees every add and remove.
     */
    var attachments = values

    fun addAttachment(item: CustomerServiceAttachment) {
        attachments.add(item)
        notifyDataSetChanged()
    }
    open class AttachmentBaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class AttachmentViewHolder(view: View) : AttachmentBaseViewHolder(view) {
        val previewImage: ImageView = view.requireViewById<ImageView>(R.id.imageview)
        val removeButton: ImageView = view.requireViewById<ImageView>(R.id.removeAttachment)
    }
    class AddAttachmentViewHolder(view: View) : AttachmentBaseViewHolder(view)

    /**
     * Receives the adapter position of the tapped add row, and attachment rows never call it.
     */
    public var onItemClick: ((Int) -> Unit) ?= null

    override fun onBindViewHolder(holder: AttachmentBaseViewHolder, position: Int) {
        val item = attachments[position]
        if (item.type == 0) {
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(position)
            }
        } else {
            // The cast holds because every non-zero type was built as AttachmentViewHolder in
            // onCreateViewHolder.
            val viewHolder = holder as AttachmentViewHolder
            Glide.with(MainApplication.AppContextHolder.appContext()).asBitmap().load(item.previewUri).into(viewHolder.previewImage)

            viewHolder.removeButton.setOnClickListener {
                // Removes by the position captured when this row was bound, then rebinds every row
                // so that positions are handed out again.
                attachments.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = attachments.size
    override fun getItemViewType(position: Int): Int = attachments[position].type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentBaseViewHolder {
        val holder: AttachmentBaseViewHolder
        if (viewType == 0) {
            holder = AddAttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_customer_service_add, parent, false))
        } else {
            holder = AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_customer_service_attachment, parent, false))
        }
        return holder
    }
}
