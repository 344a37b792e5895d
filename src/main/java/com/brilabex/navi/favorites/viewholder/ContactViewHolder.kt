/*
 * Binds one contact row by attaching a single ContactItemViewModel to the layout once and
 * refreshing it with each contact. The premium flag is read from the license manager only at
 * construction, so a recycled row keeps that first value.
 */
package com.brilabex.navi.favorites.viewholder

import com.brilabex.navi.databinding.ItemContactBinding
import com.brilabex.navi.favorites.data.ContactItem
import com.brilabex.navi.favorites.listener.ContactOnClickListener
import com.brilabex.navi.favorites.viewmodel.ContactItemViewModel
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.utils.results.BaseResultsAdapter

class ContactViewHolder(
    contactOnClickListener: ContactOnClickListener,
    licenseManager: LicenseManager,
    binding: ItemContactBinding
) : BaseResultsAdapter.ViewHolder<ContactItem.Contact>(binding) {

    private val itemViewModel = ContactItemViewModel(contactOnClickListener)

    init {
        binding.resultViewModel = itemViewModel
        binding.isPremium = licenseManager.isPremium()
    }

    override fun update(contact: ContactItem.Contact) {
        // Updates the existing view model in place rather than replacing the binding's variable.
        itemViewModel.updateResult(contact)
    }
}
