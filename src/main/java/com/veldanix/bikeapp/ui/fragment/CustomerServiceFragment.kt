/*
 * Runs a customer-service request form in which the user picks a category, optionally a bike and
 * VIN, types a subject and description, attaches files and submits a ticket through
 * CustomerServiceViewModel. onViewCreated wires every input to refreshSendState, which asks the
 * view model to recompute whether sending is allowed. The view model's LiveData streams then drive
 * the send button, the VIN field errors, the loading overlay and navigation. A submit that fails
 * because a dealer is required sets pendingSubmit and opens the dealer list, and onResume retries
 * once a preferred dealer exists. The binding only exists between onCreateView and onDestroyView,
 * so every binding access must fall in that window.
 */
package com.veldanix.bikeapp.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.veldanix.R
import com.veldanix.bikeapp.backend.customerservice.CustomerServiceCategories
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbarNavigation
import com.veldanix.bikeapp.model.customerservice.CustomerServiceAttachment
import com.veldanix.bikeapp.model.customerservice.CustomerServiceAttachmentAdd
import com.veldanix.bikeapp.model.customerservice.CustomerServiceAttachmentImage
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.adapter.AttachmentListAdapter
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.util.IntentUtils
import com.veldanix.bikeapp.viewmodel.BikeListViewModel
import com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel
import com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel.SubmitState
import com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel.VinSetState
import com.veldanix.databinding.FragmentCustomerServiceBinding
import keyboard.KeyboardUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomerServiceFragment : Fragment() {
    private val viewModel by viewModel<CustomerServiceViewModel>()
    private val logger: AppLogger by inject()
    /**
     * Nullable so the view tree can be released in onDestroyView; requireBinding throws if it is
     * read outside the view's lifetime.
     */
    private var binding: FragmentCustomerServiceBinding? = null
    /**
     * Tracks whether the last VIN state was Loading, and changes only on a transition into or out
     * of Loading.
     */
    private var isLoading: Boolean = false
    /**
     * Set after the automatic resubmit in onResume. While it is true, refreshSendState forces the
     * send button off instead of asking the view model, and a finished submit clears it.
     */
    private var submitted: Boolean = false
    /**
     * Set when a submit fails with DealerListRequired, and consumed and cleared on the next
     * onResume.
     */
    private var pendingSubmit = false
    /**
     * Created only once per fragment instance, so picked attachments survive the view being
     * destroyed and rebuilt, for example after returning from the dealer list.
     */
    private lateinit var attachmentAdapter: AttachmentListAdapter

    /**
     * Runs during construction, before any lifecycle callback, so the first access here is what
     * makes Koin resolve the injected logger.
     */
    init {
        logger.tag = CustomerServiceFragment::class.java.simpleName
        logger.verbose("init")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCustomerServiceBinding.inflate(inflater, container, false)
        val rootView = requireBinding().root
        requireBinding().viewModel = this.viewModel
        // Using the view lifecycle owner makes LiveData bound in the layout stop updating once the
        // view is destroyed, even while the fragment lives on.
        requireBinding().lifecycleOwner = this.viewLifecycleOwner
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view tree is not retained while the fragment sits on the back
        // stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // On return from the dealer list, the failed submission is sent again only if a preferred
        // dealer was chosen; otherwise the pending flag is dropped and the user must press send
        // again.
        if (pendingSubmit) {
            if (viewModel.getPreferredDealer() != null) {
                submit()
                // Keeps refreshSendState from re-enabling the button while this automatic retry is
                // in flight.
                submitted = true
            }
        }
        // Cleared in both branches so a later resume never resubmits.
        pendingSubmit = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        val toolbar = requireBinding().toolbar
        toolbar.setupToolbarNavigation(navController)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code passed when opening the file picker
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            // Only data.data is read, so each result adds at most one attachment.
            data.data?.let { uri ->
                val input = requireContext().contentResolver.openInputStream(uri)
                // The whole file is read into memory, and nothing is added if the resolver returns
                // no stream. The extension comes from the URI's reported MIME type, so image/jpeg
                // gives "jpg". The last argument is the current time in milliseconds as text.
                input?.use { it.readBytes() }?.let { bytes ->
                    attachmentAdapter.addAttachment(
                            CustomerServiceAttachmentImage(
                                    bytes,
                                    uri,
                                    MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().contentResolver.getType(uri)),
                                    System.currentTimeMillis().toString()
                            )
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.vinSubmitState.observe(viewLifecycleOwner, Observer { newState ->
            if (!isLoading && newState.status === VinSetState.VinStatus.Loading) {
                isLoading = true
            } else if (isLoading && newState.status !== VinSetState.VinStatus.Loading) {
                isLoading = false
            }
            // Failed has no action here because rejection reasons arrive on the separate event
            // streams below. Succeeded relabels the field, hides the keyboard and recomputes the
            // send state.
            if (newState.status === VinSetState.VinStatus.Failed) {
            } else if (newState.status === VinSetState.VinStatus.Succeeded) {
                context?.apply {
                    requireBinding().vinEditText.setLabelText(
                            getString(R.string.settings_set_vin_button_label))
                }
                KeyboardUtils.hideKeyboard(this, requireBinding().vinEditText)
                refreshSendState()
            }
        })
        // Any toastEvent emission shows the unsupported-VIN message as field error text rather
        // than as a toast.
        viewModel.toastEvent.observe(viewLifecycleOwner, Observer {
            context?.apply {
                requireBinding().vinEditText.setErrorText(
                        getString(R.string.addbike_list_unsupported_vin)
                )
            }
        })
        // Each VIN rejection has its own stream and message, and context?.apply skips the update
        // when the fragment is detached.
        viewModel.vinInvalidEvent.observe(viewLifecycleOwner, Observer {
            context?.apply {
                requireBinding().vinEditText.setErrorText(
                        getString(R.string.addbike_list_invalid_vin)
                )
            }
        })
        viewModel.vinAlreadyAssociatedEvent.observe(viewLifecycleOwner, Observer {
            context?.apply {
                requireBinding().vinEditText.setErrorText(
                        getString(R.string.addBike_list_vin_in_use)
                )
            }
        })
        viewModel.vinArticleIdMismatchEvent.observe(viewLifecycleOwner, Observer {
            context?.apply {
                requireBinding().vinEditText.setErrorText(
                        getString(R.string.vin_corresponds_to_another_bike)
                )
            }
        })
        // The view model owns the enabled flag: refreshSendState requests a recomputation and this
        // observer applies the result.
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            requireBinding().sendRequestButton.isEnabled = enabled
        }

        requireBinding().apply {
            // Hidden until a category that needs a bike is chosen.
            textInputLayoutBike.visibility = View.GONE
            autoCompleteCategory.setAdapter(
                    ArrayAdapter(
                            requireContext(),
                            R.layout.item_simple,
                            CustomerServiceCategories.getCategoryNames(requireContext())
                    )
            )
            autoCompleteCategory.adapter.isEnabled(viewModel?.selectedCategoryIndex
                ?: 0)

            // A default category hides the bike and VIN inputs and resets the bike selection to
            // -1. Any other category shows the picker and either shows the no-bikes error when the
            // list is empty or reapplies the bike remembered in autoCompleteBike.tag, so switching
            // categories restores the earlier bike.
            val onCategoryClickListener = { v: AdapterView<*>?, vv: View?, position: Int, id: Long ->
                if(!CustomerServiceCategories.isNonDefaultCategory(position)) {
                    textInputLayoutBike.visibility = View.GONE
                    viewModel?.selectedBikeIndex = -1
                    vinEditText.visibility = View.GONE
                    noBikesError.visibility = View.GONE
                } else {
                    textInputLayoutBike.visibility = View.VISIBLE
                    if(autoCompleteBike.adapter.isEmpty) {
                        noBikesError.visibility = View.VISIBLE
                    } else {
                        (autoCompleteBike.tag as? Int?)?.let {
                            viewModel?.onBikeSelected(it)
                        }
                    }
                }
                viewModel?.selectedCategoryIndex = position
                refreshSendState()
            }
            autoCompleteCategory.setOnItemClickListener(onCategoryClickListener)

            autoCompleteBike.setAdapter(
                ArrayAdapter(
                            requireContext(),
                            R.layout.item_simple,
                            viewModel?.getBikeNames() ?: arrayOf()
                    )
            )
            val onBikeItemClickListener = { v: AdapterView<*>?, vv: View?, position: Int, id: Long ->
                autoCompleteBike.tag = position
                viewModel?.onBikeSelected(position)
                refreshSendState()
            }
            autoCompleteBike.setOnItemClickListener(onBikeItemClickListener)
            autoCompleteBike.adapter.isEnabled(viewModel?.selectedBikeIndex ?: 0)


            // The filter caps input at 160 characters, and the counter shows progress such as
            // "42/160".
            subject.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(160)
            )
            subject.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                // The subject affects whether sending is allowed, so every change updates the
                // counter and recomputes the send state.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        subjectCount.text = "${s.length}/160"
                    }
                    refreshSendState()
                }
            })

            // The same scheme as the subject, with a 4000-character cap.
            description.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(4000)
            )
            description.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        descriptionCount.text = "${s.length}/4000"
                    }
                    refreshSendState()
                }
            })

            vinEditText.setAfterTextChangedListener(
                object: AppEditTextLayout.AfterTextChangedListener {
                    // Every edit resets the field mode to NORMAL and posts a Loading state, both
                    // delivered later on the main thread. Verification starts only at exactly 17
                    // characters, so a 16-character entry stays Loading until it is completed.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel?.vinFieldStateLiveData?.postValue(
                            AppEditTextLayout.Mode.NORMAL
                        )
                        viewModel?.vinSubmitState?.postValue(
                            VinSetState(
                                VinSetState.VinStatus.Loading
                            )
                        )
                        // A complete VIN has 17 characters
                        if(s?.length == BikeListViewModel.VIN_LENGTH) {
                            viewModel?.verifyVin(s.toString())
                        }
                        refreshSendState()
                    }
                }
            )

            // Attachments are laid out in three columns.
            dataGrid.layoutManager = GridLayoutManager(dataGrid.context, 3)
            if(!::attachmentAdapter.isInitialized) {
                // The list starts with a single CustomerServiceAttachmentAdd entry, and picked
                // files are appended through addAttachment.
                attachmentAdapter = AttachmentListAdapter(arrayListOf<CustomerServiceAttachment>(CustomerServiceAttachmentAdd()))
                // Any item click opens the picker while the adapter reports 10 items or fewer;
                // with 11 or more, clicks do nothing.
                attachmentAdapter.onItemClick = { position ->
                    if (attachmentAdapter.itemCount <= 10) {
                        IntentUtils.openFilePicker(this@CustomerServiceFragment, 100, true)
                    }
                }
            }
            dataGrid.adapter = attachmentAdapter

            // The terms checkbox state lives in the view model, so each change recomputes the send
            // state.
            viewModel?.termsCheckedLiveData?.observe(viewLifecycleOwner) { _ ->
                refreshSendState()
            }

            viewModel?.ticketSubmitState?.observe(
                    viewLifecycleOwner,
                    Observer { submitState ->
                        if(submitState.status === SubmitState.SubmitStatus.Loading) {
                            overlay.visibility = View.VISIBLE
                            activityIndicator.visibility = View.VISIBLE
                        } else {
                            overlay.visibility = View.GONE
                            activityIndicator.visibility = View.GONE
                        }
                        if (submitState.status === SubmitState.SubmitStatus.Failed) {
                            submitted = false
                            refreshSendState()
                            // Each failure cause is routed differently: the dealer case arms the
                            // resubmit, a missing VIN scrolls to its field, and the others open
                            // dialogs.
                            when (submitState.error) {
                                is SubmitState.DealerListRequired -> {
                                    pendingSubmit = true
                                    findNavController().navigate(R.id.action_customerServiceFragment_to_dealerListFragment)
                                }
                                is SubmitState.GenericError -> {
                                    findNavController().navigate(R.id.action_customerServiceFragment_to_genericErrorDialog)
                                }
                                is SubmitState.VinRequired -> {
                                    nestedScrollView.smoothScrollTo(0, vinEditText.top)
                                }
                                is SubmitState.NoInternet -> {
                                    findNavController().navigate(R.id.action_global_noInternetDialog)
                                }
                            }
                        } else if (submitState.status === SubmitState.SubmitStatus.Succeeded) {
                            // Cleared so the form can be sent again if the user comes back after
                            // the success dialog.
                            submitted = false
                            findNavController().navigate(R.id.action_customerServiceFragment_to_uploadedRequestSuccessDialog)
                        }
                    }
            )

            // A manual submit does not set submitted, unlike the retry in onResume.
            sendRequestButton.setOnClickListener {
                KeyboardUtils.hideKeyboard(this@CustomerServiceFragment, requireView())
                submit()
            }
        }
    }

    /**
     * Recomputes send eligibility from the current subject, description and VIN text; once an
     * automatic resubmit has started, it disables the button directly.
     */
    private fun refreshSendState() {
        val b = requireBinding()
        if(!submitted) {
            b.viewModel?.updateSubmitButtonState(
                b.subject.text.toString(),
                b.description.text.toString(),
                b.vinEditText.editText.text.toString()
            )
        } else {
            b.sendRequestButton.isEnabled = false
        }
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, for
     * example from a late callback.
     */
    private fun requireBinding(): FragmentCustomerServiceBinding {
        return binding!!
    }

    /**
     * Only the subject, description and attachments are passed; category, bike, VIN and dealer
     * come from the view model's own state.
     */
    private fun submit() {
        val b = requireBinding()
        b.viewModel?.submitTicket(
                requireContext(),
                b.subject.text.toString(),
                b.description.text.toString(),
                attachmentAdapter.attachments
        )
    }
}
