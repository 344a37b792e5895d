/*
 * A hot-lap privacy panel offers a tab bar, and picking the second tab opens a dialog about
 * joining leaderboards. The host must call configure before anything else. It stores the view
 * models, listener and image loader, attaches the tab listener, selects the first tab, binds the
 * layout to the hot-lap view model and applies the theme. Afterwards, infoIsAvailable loads the
 * viewed account's profile picture and badge flags and refreshes every binding.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.ViewPrivateHotLapPanelBinding
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.getActivity
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.Locale

class PrivateHotLapPanelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    lateinit var sessionsViewModel: SessionsViewModel
    lateinit var binding: ViewPrivateHotLapPanelBinding
    private lateinit var lapDetailViewModel: LapDetailViewModel
    private lateinit var hotLapViewModel: HotLapViewModel
    private lateinit var listener: HotLapPanelInteraction
    /**
     * May be null, and then infoIsAvailable skips loading the profile image.
     */
    private var requestManager: RequestManager? = null
    /**
     * getCalcTextSize divides the theme-adjusted size by this density before the result is
     * assigned to textSize.
     */
    private val density: Float = context.resources.displayMetrics.density

    init {
        // The cast to Activity means building this view with a non-Activity context throws
        // ClassCastException during construction.
        binding = ViewPrivateHotLapPanelBinding.inflate((getContext() as Activity).layoutInflater, this, true)
    }

    private fun getCalcTextSize(size: Int) = KTMThemeHelper.themeAdjustedSP(size,) / density

    /**
     * getTabAt returns null for an out-of-range index, so in that case nothing is selected.
     */
    internal fun initSelectedTab(index: Int = 0) {
        binding.privacyTabLayout.getTabAt(index)?.select()
    }

    /**
     * Reads a lateinit view model, so calling themeWidgets or opening the tab dialog before
     * configure throws UninitializedPropertyAccessException.
     */
    private fun isKTM() = lapDetailViewModel.isKTM

    private fun setTabLayoutSelectionListener() {
        binding.privacyTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only position 1 reacts. A null tab makes the comparison false, so it does
                // nothing.
                if (tab?.position == 1) {
                    val authorizedEmail = LPSessionManager.authEmail.lowercase(Locale.ROOT)
                    val viewingForEmail = sessionsViewModel.viewingAccountEmail.lowercase(Locale.ROOT)
                    // Emails are lowercased with Locale.ROOT, so case differences don't matter.
                    // athlete is null when no cached athlete has the viewed email.
                    val athlete = LPCache.athletes.firstOrNull { it.email.lowercase(Locale.ROOT) == viewingForEmail }
                    val areEmailsEqual = authorizedEmail == viewingForEmail
                    val title: String
                    val msg: String
                    val buttonTitle: String
                    if(areEmailsEqual) {
                        title = context.getString(R.string.join_the_leaderboards)
                        msg = context.getString(R.string.join_leaderboard_prompt)
                        buttonTitle = context.getString(R.string.yes_join_leaderboards)
                    }else {
                        // When someone else's account is being viewed, the selection snaps back to
                        // the first tab before the dialog is shown.
                        initSelectedTab(0)
                        title = context.getString(R.string.only_can_change_this, athlete?.firstName ?: sessionsViewModel.viewingAccountEmail)
                        msg = context.getString(R.string.leaderboard_not_participating_only_they_can_change, athlete?.firstName ?: sessionsViewModel.viewingAccountEmail)
                        buttonTitle = context.getString(R.string.ok)
                    }
                    this@PrivateHotLapPanelView.getActivity()?.let {
                        // The account owner gets confirm and cancel buttons: confirm calls
                        // listener.joinLeaderboards and cancel reselects the first tab. Anyone
                        // else sees a single OK button with no action. No dialog opens if no
                        // activity is found for the view.
                        DialogHelper.displayDialog(it, message = msg, title = title, positiveCallback = if(areEmailsEqual) ({ listener.joinLeaderboards() }) else null, negativeCallback = if(areEmailsEqual) ({ initSelectedTab(0) }) else null, positiveText = buttonTitle, negativeText = if(areEmailsEqual) context.getString(R.string.nevermind) else null, isKTM = isKTM())
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Only the KTM theme changes typefaces and sizes. Other themes keep the layout's own values.
     */
    private fun themeWidgets() {
        if (isKTM()) {
            binding.hotLapsNotPublicTitle.typeface = KTMThemeHelper.boldOrItalicTypeface
            binding.hotLapsNotPublicTitle.textSize = getCalcTextSize(20)

            binding.hotLapsNotPublicBody.typeface = KTMThemeHelper.mediumTypeface
            binding.hotLapsNotPublicBody.textSize = getCalcTextSize(20)

            binding.checkedItem1.typeface = KTMThemeHelper.mediumTypeface
            binding.checkedItem1.textSize = getCalcTextSize(18)

            binding.checkedItem2.typeface = KTMThemeHelper.mediumTypeface
            binding.checkedItem2.textSize = getCalcTextSize(18)

            binding.checkedItem3.typeface = KTMThemeHelper.mediumTypeface
            binding.checkedItem3.textSize = getCalcTextSize(18)

            binding.privacyTabsTitle.typeface = KTMThemeHelper.mediumTypeface
            binding.privacyTabsTitle.textSize = getCalcTextSize(18)
        }
    }

    fun configure(viewLifecycleOwner: LifecycleOwner,
                  requestManager: RequestManager?,
                  viewModel: LapDetailViewModel,
                  sessionsViewModel: SessionsViewModel,
                  hotLapViewModel: HotLapViewModel,
                  listener: HotLapPanelInteraction) {
        this.requestManager = requestManager
        this.listener = listener
        this.lapDetailViewModel = viewModel
        this.sessionsViewModel = sessionsViewModel
        // The listener is attached before tab 0 is selected. That selection fires onTabSelected
        // with position 0, which opens no dialog.
        setTabLayoutSelectionListener()
        initSelectedTab(0)
        this.hotLapViewModel = hotLapViewModel
        binding.viewModel = this.hotLapViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs after lapDetailViewModel is assigned, because isKTM reads it.
        themeWidgets()
    }

    fun infoIsAvailable() {
        Timber.d("NZN_HOTLAP: PrivateHotLapPanelView.infoIsAvailable()")
        // Uses the viewed account's email, not the signed-in one, so the picture matches whoever's
        // laps are shown.
        val profilePicURL: String = LPConstants.getProfilePicURL(sessionsViewModel.viewingAccountEmail,  false)
        requestManager?.load(profilePicURL)?.into(binding.hotLapProfileImage)
        binding.hotLapProfileImage.setHasProRing(sessionsViewModel.hasProRing == true)
        binding.hotLapProfileImage.setHasThumbsUp(sessionsViewModel.hasProStatusThumb == true)
        // Makes the binding re-evaluate all its expressions, so views bound to the view model
        // refresh too.
        binding.invalidateAll()
    }
}
