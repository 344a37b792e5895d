/*
 * Shown once the review of a finished roadside assistance case is sent
 * (ReviewDirections.actionReviewFragmentToReviewSubmittedFragment from the review screen): the
 * rider's review is submitted; going back leaves for the garage.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.fragment.app.Fragment
import com.veldanix.R

class RsaReviewSubmittedFragment : Fragment(R.layout.fragment_rsa_review_submitted)
