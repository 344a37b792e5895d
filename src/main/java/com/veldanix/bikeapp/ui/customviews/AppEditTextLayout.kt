/*
 * Wraps an inner edit field with a label, a hint, error and success texts and an underline image,
 * and keeps them in step with one of five visual states. Texts come from XML attributes or setters
 * and reach the views through refreshTexts. Focus changes, text edits and the mode and enabled
 * LiveData of an EditTextViewState all feed applyState. applyState is the only place that restyles
 * the views. The LiveData is observed only when a lifecycle owner is known, either from the
 * constructor's context or from setLifecycleOwner. In the layout editor preview, placeholder texts
 * are shown instead.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veldanix.R
import com.veldanix.databinding.AppEditTextBinding
import app.theme.resolveThemeColor
import java.util.Locale

class AppEditTextLayout : FrameLayout, View.OnKeyListener {

    /**
     * Stays null in layout editor preview, where the layout is inflated without a binding.
     */
    private var binding: AppEditTextBinding? = null

    /**
     * Non-null access; every caller assumes a constructor inflated the binding outside preview.
     */
    private val viewBinding
        get() = binding!!

    /**
     * Shared by the focus listener, the text watcher and the LiveData observers. The focus
     * listener reads it to keep ERROR and SUCCESS through focus changes, and the text watcher
     * reapplies it unchanged.
     */
    private var currentState: State = State.INACTIVE

    // Text changed listener
    private var afterTextChangedListener: AfterTextChangedListener? = null

    // Edit confirmed listener
    private var editConfirmedListener: EditConfirmedListener? = null

    private var labelText: String? = null
    private var hintText: String? = null
    private var errorText: String? = null
    private var successText: String? = null
    /**
     * -1 means no length limit, and applyMaxLength then adds no filter.
     */
    private var maxLength: Int = -1
    private var initialText: String? = null
    /**
     * Plain text unless android:inputType in XML overrides it.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var digitsFilter: String? = null

    /**
     * The one observer of the enabled LiveData, removed by instance: the binding's own observer of
     * it (and other fields sharing it) stays. A true value leaves the state as it is. DISABLED is
     * left only through a later mode value or a focus change.
     */
    private val enabledObserver = Observer<Boolean> {
        if (!it)
            applyState(State.DISABLED)
    }

    /**
     * Started by setHintVisibility when the hint goes from visible to hidden.
     */
    private val showHintAnimation = AnimationUtils.
    loadAnimation(context, R.anim.slide_input_hint_to_label)

    /**
     * Started by setHintVisibility when the hint goes from hidden back to visible.
     */
    private val hideHintAnimation = AnimationUtils.
    loadAnimation(context, R.anim.slide_input_label_to_hint)

    /**
     * Application text layout mode
     */
    enum class Mode {
        /** Normal edit text mode */
        NORMAL,

        /** App error mode */
        ERROR,

        /** App success mode */
        SUCCESS
    }

    /**
     * After text changed listener
     */
    interface AfterTextChangedListener {

        /**
         * Called after text changed
         */
        fun afterTextChanged(s: Editable?)
    }

    /**
     * Interface to detect on edit confirmed
     */
    interface EditConfirmedListener {

        /**
         * Called when edit has been confirmed by the user
         */
        fun onEditConfirmed()
    }

    /**
     * All states possible.
     */
    private enum class State {
        /** Edit text mode is active - has user focus */
        ACTIVE,

        /** Edit text has no focus and inactive mode */
        INACTIVE,

        /** Edit text has error */
        ERROR,

        /** Edit text is in success state */
        SUCCESS,

        /** Edit text is disabled **/
        DISABLED

    }

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            binding = AppEditTextBinding
                    .inflate(LayoutInflater.from(context), this, true)
            // Only a context that is itself a LifecycleOwner is used. Otherwise the owner stays
            // null and no LiveData is observed until setLifecycleOwner is called.
            viewBinding.lifecycleOwner = context as? LifecycleOwner
        } else {
            LayoutInflater.from(context).inflate(R.layout.app_edit_text, this, true)
        }

        currentState = State.INACTIVE


        // With null attributes every text stays null, and maxLength and inputType keep their
        // defaults.
        initFromAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            binding = AppEditTextBinding
                    .inflate(LayoutInflater.from(context), this, true)
            viewBinding.lifecycleOwner = context as? LifecycleOwner
        } else {
            LayoutInflater.from(context).inflate(R.layout.app_edit_text, this, true)
        }

        currentState = State.INACTIVE


        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            binding = AppEditTextBinding
                    .inflate(LayoutInflater.from(context), this, true)
            viewBinding.lifecycleOwner = context as? LifecycleOwner
        } else {
            LayoutInflater.from(context).inflate(R.layout.app_edit_text, this, true)
        }


        currentState = State.INACTIVE
        initFromAttributes(attrs)
    }

    /**
     * Returns the inner editable text field
     */
    val editText: EditText
        get() = viewBinding.editTextEditable

    /**
     * Removes the custom after text changed listener
     */
    fun clearAfterTextChangedListener() {
        afterTextChangedListener = null
    }

    /**
     * Programmatically set listener for on focus changed callback
     */
    fun setFocusCallbacks(onHasFocus: () -> Unit, onLoseFocus: () -> Unit) {
        // Replaces any earlier focus listener. setupListeners installs empty callbacks so focus
        // alone still switches between ACTIVE and INACTIVE.
        viewBinding.editTextEditable.setOnFocusChangeListener { view, state ->
            val currentState = this@AppEditTextLayout.currentState
            // ERROR and SUCCESS survive focus changes, but DISABLED does not: gaining focus while
            // DISABLED moves the state to ACTIVE.
            if (currentState != State.ERROR && currentState != State.SUCCESS) {
                applyState(if (state) State.ACTIVE else State.INACTIVE)
            }

            if (state) {
                onHasFocus()
            } else {
                onLoseFocus()
            }
        }
    }

    /**
     * Disable or enables edit text input
     *
     * @param enabled Enable
     */
    fun setEnabledState(enabled: Boolean) {
        // Only the inner field is toggled. The DISABLED look comes from the enabled LiveData
        // handled in setViewState.
        viewBinding.editTextEditable.isEnabled = enabled
    }

    /**
     * Dispatches request focus
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests on the wrapper go straight to the inner field, so callers can focus the
        // layout itself.
        return viewBinding.editTextEditable.
                requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Handles key event
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only an Enter key-down with a registered listener is consumed. Key-ups, other keys and
        // Enter without a listener return false and reach the field's normal handling.
        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Emit to calling object
                    editConfirmedListener?.let { listener ->
                        listener.onEditConfirmed()
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Sets on edit confirmed listener
     */
    fun setOnEditConfirmedListener(listener: EditConfirmedListener) {
        editConfirmedListener = listener
    }

    /**
     * Sets custom after text changed listener
     */
    fun setAfterTextChangedListener(listener: AfterTextChangedListener) {
        this.afterTextChangedListener = listener
    }

    /**
     * Sets error text
     */
    fun setErrorText(text: String) {
        // Stores the text, then refreshTexts pushes every non-null text to its view.
        errorText = text;
        refreshTexts()
    }

    /**
     * Sets hint text
     */
    fun setHintText(text: String) {
        hintText = text
        refreshTexts()
    }

    /**
     * Sets label text
     */
    fun setLabelText(text: String) {
        labelText = text;
        refreshTexts()
    }

    /**
     * Sets success text
     */
    fun setSuccessText(text: String) {
        successText = text
        refreshTexts()
    }

    /**
     * Sets max length for editable
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength;
        // Each call replaces the earlier length filter. For example, setMaxLength(10) then
        // setMaxLength(5) caps input at 5.
        applyMaxLength()
    }

    /**
     * Sets optional search icon
     */
    fun setSearchIcon(visibility: Int) {
        // Takes a View visibility constant and applies it to both the icon and its margin.
        viewBinding.editTextSearchIcon.visibility = visibility
        viewBinding.editTextSearchMargin.visibility = visibility
    }

    /**
     * Programmatically dispatches lifecycle owner to binding
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Also lets binding layout expressions observe with this owner.
        viewBinding.lifecycleOwner = lifecycleOwner

        // Clear old observers before observing again
        val liveData = viewBinding.viewState?.mode
        // Removes every observer this owner had on the mode LiveData, and this view's observer of
        // the enabled LiveData, including ones added by setViewState, so changes are not handled
        // twice.
        liveData?.removeObservers(lifecycleOwner)
        liveData?.observe(lifecycleOwner, Observer<Mode> {
            applyState(resolveMode(it))
        })
        viewBinding.viewState?.enabled?.let {
            it.removeObserver(enabledObserver)
            it.observe(lifecycleOwner, enabledObserver)
        }
    }

    /**
     * For example, TYPE_CLASS_NUMBER or'ed with TYPE_NUMBER_FLAG_DECIMAL gives a class match,
     * decimal true and signed false. The field then accepts digits and the default locale's
     * decimal separator. Non-number classes keep the field's own key listener.
     */
    private fun applyInputType() {
        // Restrict input to digits for number input types
        if (inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_NUMBER) {
            val locale = Locale.getDefault()
            val isNumberDecimalEnabled = inputType and InputType.TYPE_NUMBER_FLAG_DECIMAL != 0
            val isNumberSignedEnabled = inputType and InputType.TYPE_NUMBER_FLAG_SIGNED != 0
            viewBinding.editTextEditable.keyListener = DigitsKeyListener.getInstance(locale,
                    isNumberSignedEnabled, isNumberDecimalEnabled)
        }
    }

    /**
     * Attributes are read first in both branches, so the preview can show any texts set in XML.
     */
    private fun initFromAttributes(attrs: AttributeSet?) {
        readAttributes(attrs) // Read attributes incl. adequate edittext attributes

        when (isInEditMode) {
            false -> {
                setupListeners()
            }

            // Display placeholder texts else
            else -> {
                // Placeholders appear only for texts left unset in XML.
                findViewById<TextView>(R.id.editTextLabel)?.text = labelText ?: "AppEditTextLayout label"
                findViewById<TextView>(R.id.editTextHint)?.text = hintText ?: "AppEditTextLayout hint"
                findViewById<TextView>(R.id.editTextError)?.text = errorText ?: "AppEditTextLayout error"
                findViewById<TextView>(R.id.editTextSuccess)?.text = successText ?: "AppEditTextLayout success"
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.AppEditTextLayout, 0, 0)

            labelText = typedArray.getString(R.styleable.AppEditTextLayout_labelText)
            hintText = typedArray.getString(R.styleable.AppEditTextLayout_hintText)
            errorText = typedArray.getString(R.styleable.AppEditTextLayout_errorText)
            successText = typedArray.getString(R.styleable.AppEditTextLayout_successText)
            initialText = typedArray.getString(R.styleable.AppEditTextLayout_initialText)
            maxLength = typedArray.getInt(R.styleable.AppEditTextLayout_maxLength, -1);
            // Reads android:inputType through this styleable and falls back to the current
            // TYPE_CLASS_TEXT.
            inputType = typedArray.getInt(R.styleable.AppEditTextLayout_android_inputType, inputType)
            digitsFilter = typedArray.getString(R.styleable.AppEditTextLayout_android_digits)

            // Returns the array to the shared pool, so every read must come before this call.
            typedArray.recycle()
        }
    }

    /**
     * Sets initial texts and listeners for UI
     */
    private fun setupListeners() {
        refreshTexts()

        // Set initial texts onto edit field
        if (initialText != null) {
            // Set before the text watcher is added, so the initial text never reaches
            // afterTextChangedListener. It is also set before applyState, so label and hint
            // visibility already account for it.
            viewBinding.editTextEditable.setText(initialText)
        }

        applyMaxLength()
        applyState(State.INACTIVE)
        setErrorVisibility(State.INACTIVE)
        setFocusCallbacks({ }, {})
        // Set before applyInputType so that, for number classes, the digits listener replaces the
        // one that setting the input type installs.
        viewBinding.editTextEditable.inputType = inputType
        applyInputType()
        digitsFilter?.let {
            viewBinding.editTextEditable.keyListener = DigitsKeyListener.getInstance(it)
        }
        
        /**
         * Adds text changed listener
         */
        viewBinding.editTextEditable.addTextChangedListener(object : TextWatcher {
            // Reapplies the current state because label and hint visibility depend on whether the
            // field is empty. For example, the first typed character while INACTIVE shows the
            // label and hides the hint.
            override fun afterTextChanged(s: Editable) {
                // Re-apply current state
                applyState(currentState)

                // Emit to calling object
                afterTextChangedListener?.afterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Routes key events to onKey for the Enter confirmation.
        viewBinding.editTextEditable.setOnKeyListener(this)
    }

    /**
     * Null texts leave the view's current text untouched.
     */
    private fun refreshTexts() {
        labelText?.let { viewBinding.editTextLabel.text = it }
        hintText?.let { viewBinding.editTextHint.text = it }
        errorText?.let { viewBinding.editTextError.text = it }
        successText?.let { viewBinding.editTextSuccess.text = it }
    }

    /**
     * Replaces any earlier length filter and keeps the other existing filters.
     */
    private fun applyMaxLength() {
        if (maxLength != -1) {
            val filterArray = arrayOf(InputFilter.LengthFilter(maxLength))
            viewBinding.editTextEditable.filters = viewBinding.
                editTextEditable.filters.filterNot { it is InputFilter.LengthFilter }
                .toTypedArray().plus(filterArray)
        }
    }

    /**
     * Applies state to edit text layout
     */
    private fun applyState(state: State) {
        // Each helper below reads only the given state and the field's text, so their order does
        // not change the result.
        currentState = state

        setEditTextColor(state)
        setErrorVisibility(state)
        setEditTextLineMode(state)
        setLabelTextColor(state)
        setHintVisibility(state)
        updateLabelVisibility(state)
    }

    private fun updateLabelVisibility(state: State) {
        // For example, INACTIVE with an empty field makes the label INVISIBLE, keeping its space,
        // while INACTIVE with "abc" makes it VISIBLE.
        val hasText = viewBinding.editTextEditable.text.isNotEmpty()

        val newLabelVisibility = when(state) {
            State.ACTIVE,
            State.DISABLED -> View.VISIBLE

            State.INACTIVE,
            State.ERROR,
            State.SUCCESS -> if (hasText) View.VISIBLE else View.INVISIBLE
        }

        viewBinding.editTextLabel.visibility = newLabelVisibility
    }

    private fun setHintVisibility(state: State) {
        // shouldBeShown is true exactly when the hint is currently not visible.
        var newHintVisibility = viewBinding.editTextHint.visibility
        val shouldBeShown =
                newHintVisibility != View.VISIBLE  // True if the hint is currently hidden
        val containsText = viewBinding.editTextEditable.text.isNotEmpty()

        val shouldBeHidden = when (state) {
            // Explicitly hide hint if in error, or success/ disabled state
            State.ERROR, State.SUCCESS, State.DISABLED -> true

            // Must contain text to hide hint in inactive state
            State.INACTIVE -> containsText

            // Always hide in active state
            State.ACTIVE -> true
        }

        /**
         * Nothing to do if the hint is already in the wanted state
         */
        val canBeConfirmedAlready: Boolean = shouldBeShown == shouldBeHidden
        // For example, a visible hint in INACTIVE with an empty field gives false == false, so
        // nothing changes. A visible hint in ACTIVE gives false != true, so the hint animates out.
        if (canBeConfirmedAlready) {
            return
        }

        // Commence animation only for when change required
        when (shouldBeHidden) {
            // showHintAnimation plays when the hint is being hidden, and hideHintAnimation plays
            // when it reappears.
            true -> viewBinding.editTextHint.startAnimation(showHintAnimation)
            else -> viewBinding.editTextHint.startAnimation(hideHintAnimation)
        }

        newHintVisibility = if (shouldBeHidden) {
            // GONE, unlike INVISIBLE, frees the hint's space in the layout.
            View.GONE
        } else {
            View.VISIBLE
        }

        viewBinding.editTextHint.visibility = newHintVisibility
    }

    private fun setEditTextColor(state: State) {
        // Only DISABLED changes the text color; every other state uses the secondary text color.
        val color = when (state) {
            State.DISABLED -> {
                resources.getColor(R.color.disabledColor, null)
            }

            else -> {
                resources.getColor(R.color.secondaryTextColor, null)
            }
        }

        viewBinding.editTextEditable.setTextColor(color)
    }

    private fun setEditTextLineMode(state: State) {
        // The when is exhaustive over State, so adding a state forces a choice of underline here.
        val background = when (state) {
            State.ACTIVE -> R.drawable.textline_enabled
            State.ERROR -> R.drawable.textline_error
            State.INACTIVE -> R.drawable.textline_filled
            State.SUCCESS -> R.drawable.textline_success
            State.DISABLED -> R.drawable.textline_disabled
        }

        viewBinding.editTextLine.setImageResource(background)
    }

    private fun setErrorVisibility(state: State) {
        // INVISIBLE keeps the error text's space, so the layout does not shift when errors come
        // and go.
        if (state == State.ERROR) {
            viewBinding.editTextError.visibility = View.VISIBLE
        } else {
            viewBinding.editTextError.visibility = View.INVISIBLE
        }
    }

    private fun setLabelTextColor(state: State) {
        // Theme attributes are resolved against the label's own context.
        val context = viewBinding.editTextLabel.context
        val colour = when (state) {
            State.ACTIVE, State.INACTIVE ->
                context.resolveThemeColor(R.attr.appEditTextLabelTextColor)

            State.ERROR ->
                context.resolveThemeColor(R.attr.appEditTextErrorLabelTextColor)

            State.SUCCESS ->
                context.resolveThemeColor(R.attr.appEditTextSuccessLabelTextColor)

            State.DISABLED ->
                context.resolveThemeColor(R.attr.appEditTextDisabledColor)
        }

        viewBinding.editTextLabel.setTextColor(colour)
    }

    /**
     * Resolves live data mode to current state.
     */
    private fun resolveMode(mode: Mode): State {
        return when (mode) {
            // hasFocus is also true when a child has focus, so a focused inner field maps NORMAL
            // to ACTIVE.
            Mode.NORMAL -> if (hasFocus()) State.ACTIVE else State.INACTIVE
            Mode.ERROR -> State.ERROR
            Mode.SUCCESS -> State.SUCCESS
        }
    }

    /**
     * Updates edit text values and statuses
     */
    fun setViewState(editTextState: EditTextViewState) {
        // Stored on the binding for layout expressions. Without a lifecycle owner no observers are
        // added, and mode changes are ignored until setLifecycleOwner is called.
        val previousState = viewBinding.viewState
        viewBinding.viewState = editTextState

        val owner: LifecycleOwner? = viewBinding.lifecycleOwner
        owner?.let {
            // Reset previous observers
            previousState?.mode?.removeObservers(owner)
            previousState?.enabled?.removeObserver(enabledObserver)
            editTextState.mode.removeObservers(owner)
            editTextState.enabled.removeObserver(enabledObserver)

            // Add new listener
            editTextState.mode.observe(owner, Observer {
                applyState(resolveMode(it))
            })

            editTextState.enabled.observe(owner, enabledObserver)
        }
    }
}
