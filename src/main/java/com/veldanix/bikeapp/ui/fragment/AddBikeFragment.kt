/*
 * The garage pager's last card: an add-bike button. A tap asks EmptyGaragePageViewModel, which
 * answers with addBikeEvent (the bike list opens) or, at the bike limit, bikeLimitReachedEvent
 * (the limit information opens).
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.EmptyGaragePageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddBikeFragment : Fragment() {

    private val viewModel: EmptyGaragePageViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.item_empty_garage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.addBikeButton)?.setOnClickListener { viewModel.onAddBikeButtonClicked() }
        viewModel.addBikeEvent.observe(viewLifecycleOwner) {
            Navigator.navigate(findNavController(), GarageFragmentDirections.actionToBikeList())
        }
        viewModel.bikeLimitReachedEvent.observe(viewLifecycleOwner) {
            Navigator.navigate(findNavController(), GarageFragmentDirections.actionToBikeLimitReached())
        }
    }
}
