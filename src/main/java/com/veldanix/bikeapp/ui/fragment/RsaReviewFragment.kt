/*
 * The review of a finished roadside assistance case, as the case in progress
 * (AssistanceReviewDirections.toReview) and the garage's roadside entry while a review is active
 * (GarageFragmentDirections.actionToReview) open it with the stars to start from and the case id:
 * the rider's stars and comment are sent as the case's feedback (RsaReviewViewModel), then the
 * review-submitted screen opens (ReviewDirections), from which back leaves for the garage. The
 * stored review (RSA_CASE_REVIEW_*) is cleared once sent.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.nav.navigateDirectionsIfPresent
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.RsaReviewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RsaReviewFragment : Fragment(R.layout.fragment_rsa_review) {

    private val viewModel: RsaReviewViewModel by viewModel {
        parametersOf(requireArguments().getInt("numStars"), requireArguments().getString("caseId")!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ratingBar = view.requireViewById<RatingBar>(R.id.rsaReviewRatingBar)
        ratingBar.rating = (viewModel.numStars ?: 0).toFloat()
        view.requireViewById<EditText>(R.id.rsaReviewCommentInput)
            .doAfterTextChanged { viewModel.commentText.value = it?.toString() }
        viewModel.submitEvent.observe(viewLifecycleOwner) { viewModel.submitRating(ratingBar.rating) }
        viewModel.completionEvent.observe(viewLifecycleOwner) {
            // A sent review no longer opens from the garage's roadside entry.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .remove(CASE_REVIEW_ID_KEY).remove(CASE_REVIEW_TIMESTAMP_KEY).apply()
            findNavController().navigateDirectionsIfPresent(ReviewDirections.actionReviewFragmentToReviewSubmittedFragment())
        }
        view.requireViewById<View>(R.id.rsaReviewSubmitButton).setOnClickListener { viewModel.triggerSubmit() }
    }
}
