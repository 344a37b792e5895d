/*
 * Shows the consent choices loaded from the server and sends the user's answers on through the
 * shared ProfileViewModel. onViewCreated asks AuthenticationManager for consents and builds a
 * ConsentGroupViewHolder from those whose id lacks "feature". It then fetches the profile and
 * records each feature consent the profile lacks as false in missingFeatureConsentMap. If the
 * consent request fails, the error goes to model.onError and the list is built from cached consent
 * instead. The next button works only once consentGroup exists and is valid. The navFromRegister
 * argument then chooses between setting consent on the model and resolving interruption 3.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.R
import com.renletra.profile.config.INTERRUPTION_CONSENT_MISSING
import com.renletra.profile.databinding.ProfileFragmentConsentBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewholder.ConsentGroupViewHolder
import com.renletra.profile.viewmodels.ProfileViewModel

class ConsentFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Read from the arguments in onCreate; Bundle.getBoolean gives false when the key is absent,
     * which selects the interruption path on submit.
     */
    private var navFromRegister: Boolean = false
    private var _binding: ProfileFragmentConsentBinding? = null

    private var consentGroup: ConsentGroupViewHolder? = null
    /**
     * Stays null unless the profile lacks some feature consent; each missing id maps to false.
     */
    private var missingFeatureConsentMap: HashMap<String, Boolean>? = null
    /**
     * Valid only between onCreateView and onDestroyView, so the async callbacks below use
     * _binding?.let instead of this getter.
     */
    private val binding get() = _binding!!
    private val model: ProfileViewModel by activityViewModels()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ConsentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ConsentFragment().apply {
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
            navFromRegister = it.getBoolean("navFromRegister")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // consentGroup is null until the consent request succeeds, so this refresh is skipped on
        // the first resume.
        consentGroup?.setButtonEnabled()
    }

    override fun onStart() {
        super.onStart()
        // Replaces the handler on the shared model at each start, so errors reach whichever screen
        // started last; it shows the message and hides the loader.
        model.onError = { error ->
            _binding?.let { binding ->
                binding.consentError.visibility = View.VISIBLE
                binding.consentError.text = error?.getErrorMessage(requireContext())
                binding.progressLoader.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AuthenticationManager.getConsent(
            { serverConsent ->
                _binding?.let { binding ->
                    // Consents whose id contains "feature" are kept out of the shown list
                    val nonRequiredConsent = serverConsent.filter { !it.id.contains("feature") }
                    // For server ids "terms" and "feature_x", "terms" is shown in the list and
                    // "feature_x" is kept here for the profile check.
                    val featureConsents = serverConsent.filter { it.id.contains("feature") }

                    binding.progressLoader.visibility = View.GONE

                    consentGroup = ConsentGroupViewHolder(
                        layoutInflater,
                        binding.llConsentPlaceholder,
                        nonRequiredConsent,
                        getString(R.string.profile_consent_required),
                        btConsentNext = binding.btConsentNext
                    )

                    binding.infoPrivacyPolicyText.text = HtmlCompat.fromHtml(
                        requireContext().getString(R.string.privacy_policy_info),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    binding.infoPrivacyPolicyText.movementMethod = LinkMovementMethod.getInstance()
                    binding.infoPrivacyPolicyText.linksClickable = true


                    // The failure callback is empty, so a failed profile fetch leaves
                    // missingFeatureConsentMap null and no feature entries are sent.
                    AuthenticationManager.getProfile({ profileResponse ->
                        val profileConsents = profileResponse.consent.map { it.id }
                        val newFeatureConsents =
                            featureConsents.filter { !profileConsents.contains(it.id) }

                        // Example: the server lists feature_a and feature_b and the profile holds
                        // feature_a, so the map becomes {feature_b=false}.
                        if (newFeatureConsents.isNotEmpty()) {
                            missingFeatureConsentMap = HashMap()
                            newFeatureConsents.forEach {
                                missingFeatureConsentMap!!.set(it.id, false)
                            }
                        }
                    }, { })

                }
            },
            { error ->
                model.onError?.let { onError -> onError(error) }

                _binding?.let { binding ->
                    binding.progressLoader.visibility = View.GONE
                    // The fallback observes with viewLifecycleOwner, so updates stop when the view
                    // is destroyed; each emission rebuilds consentGroup, and the missing feature
                    // map is not filled on this path.
                    val cachedConsent = AuthenticationManager.getConsent()
                    cachedConsent.observe(viewLifecycleOwner, { cached ->
                        consentGroup = ConsentGroupViewHolder(
                            layoutInflater,
                            binding.llConsentPlaceholder,
                            cached.filter { !it.id.contains("feature") },
                            getString(R.string.profile_consent_required),
                            btConsentNext = binding.btConsentNext
                        )
                    })
                }

            }
        )

        binding.btConsentNext.setOnClickListener {
            binding.consentError.visibility = View.GONE
            consentGroup?.resetError()

            // Clicks do nothing until consents are loaded and every required choice passes
            // isValid.
            if (consentGroup != null && consentGroup?.isValid() == true) {
                if (navFromRegister) {
                    model.setConsent(consentGroup!!.getConsent(true))
                    model.state.postValue(21)
                } else {
                    val consentMap = consentGroup!!.getConsent(false)

                    // Declined feature consents are merged into the answers; putAll overwrites any
                    // entry with the same key.
                    if (missingFeatureConsentMap != null) {
                        consentMap.putAll(missingFeatureConsentMap!!)
                    }
                    model.resolveInterruption(
                        INTERRUPTION_CONSENT_MISSING,
                        mutableMapOf(
                            Pair("consent", consentMap)
                        )
                    )
                }

                // The loader stays visible until the error handler from onStart hides it.
                binding.progressLoader.visibility = View.VISIBLE
            }
        }
    }
}
