/*
 * The lap detail's options sheet (the destination LapDetailFragment opens with optionsNavID): a
 * pager of the OptionsPagerAdapter pages (report settings, extra data views, comparison
 * settings) over the shared LapDetailOptionsViewModel. The compare riders are loaded for the
 * lap's track; closing the sheet tells the lap detail to apply the options.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.zenribex.litpromx.modules.lpmain.ui.BaseBottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.sharedanalytics.adapters.OptionPage
import com.zenribex.litpromx.modules.sharedanalytics.adapters.OptionsPagerAdapter
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailOptionsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LapDetailOptionsFragment : BaseBottomSheetFragment<FragmentLapDetailOptionsBinding>() {

    private val lapDetailOptionsViewModel: LapDetailOptionsViewModel by sharedViewModel()

    private var optionsPagerAdapter: OptionsPagerAdapter? = null

    override fun bind() = FragmentLapDetailOptionsBinding.inflate(layoutInflater)

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        // The keys LapDetailFragment puts in the bundle when its settings icon is tapped.
        val args = requireArguments()
        lapDetailOptionsViewModel.sessionMetadata = args.getString("sessionMetadata")
        lapDetailOptionsViewModel.trackName = args.getString("trackName").orEmpty()
        binding.toolbarTitle.text = args.getString("toolbarTitle") ?: binding.toolbarTitle.text
        binding.toolbarSubtitle.text = args.getString("toolbarSubtitle").orEmpty()

        val adapter = OptionsPagerAdapter(requireActivity(), lapDetailOptionsViewModel).apply {
            tabSelector = KTMThemeHelper.textSelector
        }
        optionsPagerAdapter = adapter
        // All pages are built at once, so the comparison page is there when the riders arrive.
        binding.optionsPager.offscreenPageLimit = OptionPage.entries.size - 1
        binding.optionsPager.adapter = adapter
        TabLayoutMediator(binding.pageIndicator, binding.optionsPager) { _, _ -> }.attach()

        lapDetailOptionsViewModel.onSelectableAthletesReady.observe(viewLifecycleOwner) {
            adapter.setComparisonAthletes(Glide.with(this))
        }
        lapDetailOptionsViewModel.onDismissRequested.observe(viewLifecycleOwner) {
            dismiss()
        }
        lapDetailOptionsViewModel.loadSelectableAthletes(args.getBoolean("refreshAthletePicker"))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        lapDetailOptionsViewModel.lapDetailOptionsDismissed()
    }

    override fun onDestroyView(binding: FragmentLapDetailOptionsBinding) {
        optionsPagerAdapter?.cleanup()
        optionsPagerAdapter = null
        super.onDestroyView(binding)
    }
}
