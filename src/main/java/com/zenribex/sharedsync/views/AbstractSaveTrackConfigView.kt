/*
 * Lets the user name a track configuration before saving it, using a panel with a name field, a
 * list of suggested names and save, cancel and clear buttons. setupTrackConfigView must be called
 * first: it stores the view model, host callback, activity and KTM flag, wires the listeners and
 * hides the panel. Subclasses must assign the open view fields before that call.
 * showTrackConfigView then shows the panel, turns the view model's JSON suggestions into
 * TrackConfigName items, prefills the field with the first one and rebuilds the list. Tapping a
 * row sends its name back through suggestionSelected into the field, and saving writes the field's
 * text to the view model before the host is told.
 */
package com.zenribex.sharedsync.views

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.zenribex.litpromx.modules.lpmain.models.TrackConfigName
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.modules.lpmain.util.addThemedItemDecoration
import com.zenribex.litpromx.modules.lpmain.viewmodels.TrackWizardViewModel
import com.zenribex.sharedsync.R
import com.zenribex.sharedsync.databinding.LayoutKtmSaveTrackNameListItemBinding
import com.zenribex.sharedsync.databinding.LayoutLpSaveTrackNameListItemBinding
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class AbstractSaveTrackConfigView : ConstraintLayout, TrackNameSuggestionInteraction {
    /**
     * Background colors for the suggestion label. learningColor is used for a row whose track name
     * equals the my_first_test string, and recommendedColor for every other row; both stay 0 until
     * set.
     */
    var learningColor = 0
    var recommendedColor = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Subclasses supply these views, and all of them must be assigned before setupTrackConfigView,
     * because initListeners and initRecView dereference them at once.
     */
    open lateinit var binding: ViewDataBinding
    open lateinit var saveBtn: TextView
    open lateinit var cancelBtn: TextView
    open lateinit var clearBtn: TextView
    open lateinit var editTrackNameTxt: TextInputEditText
    open lateinit var recView: RecyclerView

    // Vars
    private var isKTM: Boolean = false
    private var dividerAdded: Boolean = false
    private lateinit var interaction: Interaction
    private lateinit var activity: FragmentActivity

    private lateinit var viewModel: TrackWizardViewModel
    private lateinit var recyclerAdapter: TrackNameSuggestionAdapter

    /**
     * Host callbacks: save calls only saveTrackConfig, while cancel calls canceledSaveTrackConfig
     * and then hideSoftKeyboard.
     */
    interface Interaction {
        fun saveTrackConfig()
        fun canceledSaveTrackConfig()
        fun hideSoftKeyboard()
    }

    /**
     * The name is stored in the view model before saveTrackConfig runs, so the host already sees
     * it; the panel is hidden first.
     */
    internal fun finishSaving() {
        viewModel.setTrackName(editTrackNameTxt.text.toString())
        toggleSaveTrackConfigLayoutVisibility(false)
        interaction.saveTrackConfig()
    }

    private fun initListeners() {
        saveBtn.setOnClickListener {
            // This is a substring test, so any name containing the my_first_test text raises the
            // warning dialog. finishSaving then runs only from the confirm action, and dismissing
            // the dialog leaves the text in place for editing.
            if (editTrackNameTxt.text.toString()
                .contains(context.getString(R.string.my_first_test))
            ) {
                DialogHelper.displayDialog(
                    activity,
                    message = context.getString(R.string.warning_info),
                    title = context.getString(R.string.warning_please_read),
                    negativeText = context.getString(R.string.change_track_name),
                    positiveText = context.getString(R.string.proceed),
                    isKTM = LPSessionManager.isKTMUser(),
                    positiveCallback = {
                        finishSaving()
                    }
                )
            } else {
                finishSaving()
            }
        }

        // Hides the panel first, then notifies the host, then closes the keyboard.
        cancelBtn.setOnClickListener {
            toggleSaveTrackConfigLayoutVisibility(false)
            interaction.canceledSaveTrackConfig()
            interaction.hideSoftKeyboard()
        }

        // The save button is re-evaluated after every edit, including setText calls from
        // suggestions and the clear button, and an empty field disables it.
        editTrackNameTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                toggleSaveBtnEnabled(editTrackNameTxt.text.toString().isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Clearing fires the text watcher, which disables the save button.
        clearBtn.setOnClickListener {
            editTrackNameTxt.text?.clear()
        }
    }

    /**
     * Builds a fresh adapter for the given list on each call instead of updating the old one, and
     * turns off item animations. The themed divider is added only in KTM mode.
     */
    private fun initRecView(suggestions: List<TrackConfigName>) {
        recyclerAdapter = TrackNameSuggestionAdapter(suggestions, this)
        recView.layoutManager = LinearLayoutManager(recView.context)
        recView.itemAnimator = null
        recView.adapter = recyclerAdapter

        if (isKTM && !dividerAdded) {
            recView.addThemedItemDecoration(
                R.drawable.list_divider_1dp,
                KTMThemeHelper.commonRuleColor
            )
            dividerAdded = true
        }
    }

    /**
     * A disabled save button is drawn at half opacity as well as ignoring taps.
     */
    private fun toggleSaveBtnEnabled(isEnabled: Boolean) {
        saveBtn.alpha = if (isEnabled) 1f else 0.5f
        saveBtn.isEnabled = isEnabled
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden panel takes no layout space.
     */
    private fun toggleSaveTrackConfigLayoutVisibility(isVisible: Boolean) {
        visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Starts with an empty suggestion list and the panel hidden; call this once before
     * showTrackConfigView or any button tap.
     */
    fun setupTrackConfigView(
        isKTM: Boolean,
        viewModel: TrackWizardViewModel,
        interaction: Interaction,
        activity: FragmentActivity,
    ) {
        this.isKTM = isKTM
        this.viewModel = viewModel
        this.interaction = interaction
        this.activity = activity

        initListeners()
        initRecView(listOf())
        toggleSaveTrackConfigLayoutVisibility(false)
    }

    fun showTrackConfigView() {
        toggleSaveTrackConfigLayoutVisibility(true)

        // Each element must be a JSON object. parkName is optional, but trackName, version and
        // parentLastUsed must exist or the !! throws. version must parse as an Int, and
        // parentLastUsed's content is parsed to a Long, so "42" becomes 42L. A null list from
        // getSuggestions gives an empty list.
        val suggestions = viewModel.getSuggestions()?.map {
            val obj = it.jsonObject
            TrackConfigName(
                parkName = obj.get("parkName")?.jsonPrimitive?.contentOrNull,
                trackName = obj["trackName"]!!.jsonPrimitive.content,
                version = obj["version"]!!.jsonPrimitive.int,
                parentLastUsed = obj["parentLastUsed"]!!.jsonPrimitive.content.toLong(),
            )
        } ?: emptyList()

        val firstItem = suggestions.firstOrNull()

        // With no suggestions the text is set to null, which leaves the field empty, and the
        // watcher then disables save.
        editTrackNameTxt.setText(firstItem?.let { LPFrameworkUtils.getFancyTrackName(it) })
        initRecView(suggestions)
    }

    /**
     * Called from a tapped row; setting the text fires the watcher, so save becomes enabled for a
     * non-empty name.
     */
    override fun suggestionSelected(trackName: SpannableStringBuilder) {
        editTrackNameTxt.setText(trackName)
    }

    /**
     * An inner class, so it reads the enclosing view's isKTM flag and color fields; each instance
     * holds one fixed list.
     */
    inner class TrackNameSuggestionAdapter(
        private val trackNameSuggestions: List<TrackConfigName>,
        private val interaction: TrackNameSuggestionInteraction
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = trackNameSuggestions.size
        /**
         * Every holder comes from onCreateViewHolder as a TrackNameViewHolder, so this cast always
         * holds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TrackNameViewHolder).bind(trackNameSuggestions[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding: ViewDataBinding
            val trackName: TextView
            val suggestionTypeLabel: TextView

            // Both binding classes expose trackName and suggestionTypeLabel, and the layout is
            // chosen by isKTM when the holder is created.
            if (isKTM) {
                val binderImp = LayoutKtmSaveTrackNameListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding = binderImp
                trackName = binderImp.trackName
                suggestionTypeLabel = binderImp.suggestionTypeLabel

            } else {
                val binderImp = LayoutLpSaveTrackNameListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding = binderImp
                trackName = binderImp.trackName
                suggestionTypeLabel = binderImp.suggestionTypeLabel
            }

            return TrackNameViewHolder(binding, trackName, suggestionTypeLabel, interaction)
        }

        inner class TrackNameViewHolder(
            val binding: ViewDataBinding,
            private val tvTrackName: TextView,
            private val tvSuggestionType: TextView,
            private val interaction: TrackNameSuggestionInteraction,
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The click listener is replaced on every bind, so a recycled row always reports the
             * item it currently shows; the label view is returned.
             */
            fun bind(item: TrackConfigName): TextView = with(itemView) {
                itemView.setOnClickListener {
                    interaction.suggestionSelected(
                        LPFrameworkUtils.getFancyTrackName(item)
                    )
                }

                tvTrackName.text = LPFrameworkUtils.getFancyTrackName(item)

                // Exact equality here, unlike the substring check done on save, so only a track
                // named exactly my_first_test is labelled as learning.
                if (item.trackName == tvSuggestionType.context.getString(R.string.my_first_test)) {
                    tvSuggestionType.text =
                        tvSuggestionType.context.getString(R.string.learning)
                    tvSuggestionType.setBackgroundColor(learningColor)
                } else {
                    tvSuggestionType.text =
                        tvSuggestionType.context.getString(R.string.recommended)
                    tvSuggestionType.setBackgroundColor(recommendedColor)
                }
                tvSuggestionType
            }
        }
    }
}
