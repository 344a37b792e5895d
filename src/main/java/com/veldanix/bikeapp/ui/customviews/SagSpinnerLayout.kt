/*
 * Expandable labelled picker for string values whose selection is committed only on collapse.
 * Scrolling stores the displayed string locally; collapsing writes that string into the bound
 * state and shows it as text. Opening the list calls the state's reset() and sets a flag, so the next
 * resetEvent() emission does not close it straight away; later emissions collapse the list and commit.
 * setViewState registers forever-observers that refill the entries, sync the chosen string and
 * collapse the list; they are added while the view is attached and removed on detach or rebind.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veldanix.R
import com.veldanix.databinding.SagSpinnerBinding

class SagSpinnerLayout : FrameLayout {

    private var label: String? = null

    /**
     * True from an open through toggleList until the next resetEvent() emission consumes it.
     */
    private var expanded = false

    /**
     * Pending string from the picker, pushed to the state only by showChosenValue.
     */
    private var chosenValue: String? = null

    private var _binding: SagSpinnerBinding? = null
    private val binding: SagSpinnerBinding get() = _binding!!

    /**
     * Adds (true) or removes (false) the observers setViewState made for the bound state.
     */
    private var observeViewState: (Boolean) -> Unit = {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewState(true)
    }

    override fun onDetachedFromWindow() {
        observeViewState(false)
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context) {
        if(!isInEditMode) {
            _binding = SagSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
                .also { it.lifecycleOwner = context as? LifecycleOwner }
        } else {
            _binding = SagSpinnerBinding
                .inflate(LayoutInflater.from(context), this, true)
        }
        setUpViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if(!isInEditMode) {
            _binding =
                SagSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
                    .also { it.lifecycleOwner = context as? LifecycleOwner }
        } else {
            _binding =
                SagSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
        }
        setUpViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if(!isInEditMode) {
            _binding =
                    SagSpinnerBinding
                            .inflate(LayoutInflater.from(context), this, true)
                            .also { it.lifecycleOwner = context as? LifecycleOwner }
        } else {
            _binding =
                SagSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
        }
        setUpViews(attrs)
    }

    /**
     * Hides the list of values and instead displays just chosen value.
     */
    private fun showChosenValue() {
        binding.sagSpinnerList.visibility = View.GONE
        binding.sagSpinnerChosenItem.visibility = View.VISIBLE
        binding.sagSpinnerLabel.setTextColor(context.getColor(R.color.secondaryTextColor))

        // Commits the pending selection; a null pending value is written through as null.
        binding.viewState?.selected()?.value = chosenValue
        binding.sagSpinnerChosenItem.text = chosenValue
    }

    private fun setUpViews(attributeSet: AttributeSet? = null) {
        readAttributes(attributeSet)
        binding.sagSpinnerLabel.text = label ?: "Spinner label"


        binding.sagSpinnerList.wrapSelectorWheel = false
        binding.itemForegroundLayout.setOnClickListener(::onForegroundClicked)
        binding.sagSpinnerList.setOnClickListener(::onListClicked)
        binding.sagSpinnerList.setOnValueChangedListener(::onValueChanged)

    }

    private fun onForegroundClicked(view: View) { toggleList() }

    /**
     * Overrides the attribute label. setUpViews runs only in the constructors, so the text set
     * here stays.
     */
    fun setSsl_labelText(labelText: String) {
        label = labelText
        binding.sagSpinnerLabel.text = labelText
    }

    private fun onListClicked(view: View) { toggleList() }

    private fun onValueChanged(view: NumberPicker, oldValue: Int, newValue: Int) {
        // Stores the display string rather than the index, so the committed value is always an
        // entry of the list.
        val chosenVal = binding.sagSpinnerList.displayedValues[newValue]
        chosenValue = chosenVal
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.SagSpinnerLayout,
                0,
                0
            )
            // Without attributes the label stays null, and the fallback text is shown.
            label = typedArray.getString(R.styleable.SagSpinnerLayout_ssl_labelText)
            typedArray.recycle()
        }
    }

    private fun toggleList() {
        if (binding.sagSpinnerList.visibility == View.GONE) {

            // The flag is set before reset() is called, so any resetEvent() emission from then on counts as
            // part of this open.
            expanded = true

            binding.viewState?.reset()

            binding.sagSpinnerList.visibility = View.VISIBLE
            binding.sagSpinnerChosenItem.visibility = View.GONE
            binding.sagSpinnerLabel.setTextColor(context.getColor(R.color.activeSpinnerTitleColor))
        } else {
            // Collapsing by a tap commits the pending value, just as a resetEvent() emission does.
            showChosenValue()
        }
    }

    /**
     * Binds the spinner to [sagSpinnerState]:
     * - shows the state's list of values on the spinner list
     * - shows and selects the state's chosen value
     * - collapses the list when the state asks for it
     */
    fun setViewState(sagSpinnerState: SagSpinnerHolder) {
        // The state bound before no longer reaches (or keeps) this view.
        observeViewState(false)
        binding.viewState = sagSpinnerState

        // observeForever fires without a lifecycle owner, so the entries update whatever the
        // context is; the observers are added only while the view is attached.
        val optionsObserver = Observer<List<String>> { listOfValues ->
            val arrayOfValues = listOfValues.toTypedArray()
            // The entries are cleared while the maximum changes, so the picker never indexes past
            // the old or the new ones; an empty list leaves none.
            binding.sagSpinnerList.displayedValues = null
            // The maximum is the last index, so 4 entries give 3; an empty list gives 0.
            binding.sagSpinnerList.maxValue = if (arrayOfValues.isEmpty()) 0 else arrayOfValues.indices.last
            binding.sagSpinnerList.displayedValues = arrayOfValues.takeIf { it.isNotEmpty() }
        }

        // set chosen value, used when the list is collapsed
        val inputObserver = Observer<String?> { chosenNewValue ->
            if (chosenNewValue != null) {
                binding.sagSpinnerChosenItem.text = chosenNewValue
                chosenValue = chosenNewValue
                val displayedValues = binding.sagSpinnerList.displayedValues
                if (displayedValues != null) {
                    // Finds the string's position: entries 10, 20, 30 with 20 chosen give 1, while
                    // a string not in the list gives -1 and selects index 0.
                    val indexOf = displayedValues.indexOf(chosenNewValue)
                    binding.sagSpinnerList.value =
                        if (indexOf < 0 || indexOf >= binding.sagSpinnerList.displayedValues.size) 0 else indexOf
                }
            }
        }

        // collapse the list unless it has just been expanded
        val resetObserver = Observer<Void?> { value ->
            if (!expanded) showChosenValue()
            expanded = false
        }
        observeViewState = { observe ->
            if (observe) {
                sagSpinnerState.options().observeForever(optionsObserver)
                sagSpinnerState.input().observeForever(inputObserver)
                sagSpinnerState.resetEvent().observeForever(resetObserver)
            } else {
                sagSpinnerState.options().removeObserver(optionsObserver)
                sagSpinnerState.input().removeObserver(inputObserver)
                sagSpinnerState.resetEvent().removeObserver(resetObserver)
            }
        }
        if (isAttachedToWindow) observeViewState(true)
    }
}
