/*
 * Fills spinner rows with an athlete's name and round profile image, both for the closed spinner
 * and for its dropdown list. createAndBindView inflates a row or reuses a recycled one, then fills
 * it through bind. bind reads the shared session state to pick the display name and image source,
 * and reads the cache for status badges. The two override methods call createAndBindView and then
 * set a background of their own. That background replaces the one set inside createAndBindView.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.AthleteActivityMetrics
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.setKTMBoldTitleTheme
import com.zenribex.litpromx.modules.sharedanalytics.R as SharedAnalyticsR
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutAthleteSpinnerItemBinding

/**
 * The layout resource passed to ArrayAdapter is 0 because every row is inflated here through view
 * binding.
 */
class AthleteSpinnerAdapter(
    var isKTM: Boolean,
    context: Context,
    private val requestManager: RequestManager,
    countries: ArrayList<Athlete>
) : ArrayAdapter<Athlete>(context, 0, countries) {

    private fun bind(binding: LayoutAthleteSpinnerItemBinding, athlete: Athlete) {
        // The signed-in athlete is shown under a localized label, not under their own first and
        // last name.
        binding.athleteName.text = if (athlete.email == LPSessionManager.authEmail) {
            binding.athleteName.context.getString(R.string.you)
        } else {
            "${athlete.firstName} ${athlete.lastName}"
        }
        (LPCache.athleteActivityMap[athlete.pk] as AthleteActivityMetrics?)?.also {
            binding.athleteImage.setHasProRing(it.hasProStatusRing)
            binding.athleteImage.setHasThumbsUp(it.hasProStatusThumb)
        } ?: run {
            binding.athleteImage.setHasProRing(false)
            binding.athleteImage.setHasThumbsUp(false)
        }


        // For a KTM user, every row loads the signed-in user's profile bitmap from the session
        // instead of the athlete's own uri.
        val athleteImage = if (!LPSessionManager.isKTMUser()) athlete.uri else LPSessionManager.ktmAuthUserProfileBitmap
        // A null image source falls back to the blank profile drawable, so image is never null.
        val image = athleteImage ?: SharedAnalyticsR.drawable.blank_profile_icon
        // On a demo-data device, the demo profile image replaces whatever image was chosen above.
        val altImage = if (LPAccessory.isDeviceDemoDataType(LPSessionManager.selectedDeviceUDID)) KTMThemeHelper.profileDemoData else image
        // The placeholder shows while Glide loads. The fallback shows if the loaded model is null.
        // circleCrop crops the image to a circle.
        requestManager.load(altImage)
            .circleCrop()
            .placeholder(SharedAnalyticsR.drawable.blank_profile_icon)
            .fallback(SharedAnalyticsR.drawable.blank_profile_icon)
            .into(binding.athleteImage)
    }

    private fun createAndBindView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        // A recycled row is bound in place instead of being inflated again. A new row is inflated
        // with attach set to false, because the spinner adds it to the parent itself.
        val binding = if (convertView == null) {
            LayoutAthleteSpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false).also { view = it.root }
        } else {
            view = convertView
            LayoutAthleteSpinnerItemBinding.bind(convertView)
        }
        // If there is no item at this position, the row is returned without being filled.
        getItem(position)?.also { athlete ->
            bind(binding, athlete)

            // The tint list stays in place, but the plain colour set here is always overwritten by
            // getView or getDropDownView.
            binding.root.setBackgroundColor(ContextCompat.getColor(context, SharedAnalyticsR.color.ktm_gray_bg))
            binding.root.backgroundTintList = ContextCompat.getColorStateList(context, SharedAnalyticsR.drawable.selector_ktm_background_ktm)

            if (isKTM) {
                binding.athleteName.setKTMBoldTitleTheme()
            }


        }
        return view
    }

    /**
     * Dropdown rows get a darker card colour than the selected view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createAndBindView(position, convertView, parent).apply {
            setBackgroundColor(ContextCompat.getColor(parent.context, SharedAnalyticsR.color.options_card_bkgd_darker))
        }
    }

    /**
     * The closed spinner shows its selected row over a transparent background.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createAndBindView(position, convertView, parent).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
