/*
 * Shows the closing screen of the profile flow, greeting the user by the first name in the cached
 * profile. Its button posts state 23 to the activity-scoped ProfileViewModel, which the screens
 * share. onStart replaces the model's shared error handler, so errors raised while this screen is
 * started go to this fragment. The binding exists only between onCreateView and onDestroyView.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.databinding.ProfileFragmentFinishBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class FinishFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var _binding: ProfileFragmentFinishBinding? = null

    private val binding get() = _binding!!
    private val model: ProfileViewModel by activityViewModels()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FinishFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FinishFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = ProfileFragmentFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set at every start, replacing the handler that ConsentFragment or another screen
        // installed earlier.
        model.onError = { error ->
            _binding?.let { binding ->
               error.toString()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled without any check, unlike the consent screen, which waits for a valid selection.
        binding.finishButtonNext.isEnabled = true
        binding.finishButtonNext.isClickable = true
        // Reads the cached profile's current value once; if none is cached the text is null, and
        // later updates do not refresh it.
        binding.finishTextviewName.text = AuthenticationManager.getProfile().value?.firstname

        binding.finishButtonNext.setOnClickListener {
            // postValue hands the new state to the shared model's observers rather than navigating
            // directly from here.
            model.state.postValue(23)
        }
    }

}
