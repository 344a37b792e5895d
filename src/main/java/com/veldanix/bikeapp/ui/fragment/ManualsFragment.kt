/*
 * Shows the manuals for one bike model. It looks the model up by the article id from the
 * navigation arguments and hosts the Compose ManualsMain screen in a ComposeView, taking the screen's
 * services from Koin. The screen's callback pops the back stack to close it.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.ui.compose.manuals.ManualsMain
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class ManualsFragment : Fragment() {
    private val args: ManualsFragmentArgs by navArgs()
    private val repository: BikeModelDataRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lookup runs again each time the view is created, before any Compose content exists.
        val data = repository.findModelByArticleId(args.articleId)
        // A missing record yields an empty default BikeModel, so the screen never receives null.
        val bikeModel = data?.bikeModel ?: BikeModel()
        return ComposeView(requireContext()).apply {
            setContent {
                ManualsMain(
                    model = bikeModel,
                    hasCuoManual = args.hasCuo,
                    manualService = get(),
                    modifier = Modifier,
                    context = requireContext(),
                    logger = get(),
                    analytics = get(),
                    onBack = { this@ManualsFragment.findNavController().popBackStack() },
                )
            }
        }
    }
}
