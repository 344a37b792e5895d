/*
 * Puts a data-bound search layout inside NaviIconToolbar and offers small methods that forward to
 * its input field, icon switcher, clear button and voice button. Each constructor inflates the
 * binding and attaches it to this toolbar, so the binding exists before any forwarding method can
 * run. Callers set listeners, hints and text through these methods instead of touching the child
 * views.
 */
package com.brilabex.navi.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.brilabex.navi.databinding.LayoutSearchToolbarBinding
import com.brilabex.navi.utils.focusAndShowKeyboard

/**
 * Custom toolbar with a search input field, action icon, clear and voice buttons.
 */
class SearchToolbar : NaviIconToolbar {

    private val binding: LayoutSearchToolbarBinding

    constructor(context: Context) : super(context) {
        binding = LayoutSearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutSearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutSearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Provides the binding.inputField listener for text changes.
     *
     * @param textWatcher The textWatcher to add to the binding.inputField.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        // Watchers add up. Each call adds one more, and none is removed here, so adding the same
        // watcher twice makes it run twice on every change.
        binding.inputField.addTextChangedListener(textWatcher)
    }

    /**
     * Clears the search field focus.
     */
    fun clearSearchFocus() {
        binding.inputField.clearFocus()
    }

    /**
     * Requests the focus for @inputField and shows the soft keyboard to the user
     */
    fun focusAndShowKeyboard() {
        binding.inputField.focusAndShowKeyboard()
    }

    /**
     * Switches the displayed action icon.
     *
     * @param index index of displayed child.
     */
    fun setActionViewChild(index: Int) {
        // The index picks a child of the icon switcher by position, so it must be within the
        // switcher's child count.
        binding.iconSwitcher.displayedChild = index
    }

    /**
     * Changes the clear button listener.
     *
     * @param listener new clear click listener.
     */
    fun setClearClick(listener: View.OnClickListener) {
        // Replaces any earlier clear listener instead of adding another one, unlike
        // addTextChangedListener.
        binding.clearButton.setOnClickListener(listener)
    }

    /**
     * Changes the toolbar hint.
     *
     * @param textId new hint resource id.
     */
    fun setHint(@StringRes textId: Int) {
        binding.inputField.setHint(textId)
    }

    /**
     * Changes the input field editor action listener.
     *
     * @param listener new editor action listener.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.inputField.setOnEditorActionListener(listener)
    }

    /**
     * Changes the displayed text of editText.
     *
     * @param text new displayed text.
     */
    fun setText(text: String) {
        binding.inputField.setText(text)
        // Moves the cursor to the end of the new text. For example, after setText with a
        // four-letter word the cursor sits at 4. If the field has no text object, the null check
        // gives position 0.
        binding.inputField.setSelection(binding.inputField.text?.length ?: 0)
    }

    /**
     * Changes the toolbar voice button click listener.
     *
     * @param listener new click listener.
     */
    fun setVoiceClick(listener: View.OnClickListener) {
        binding.voiceButton.setOnClickListener(listener)
    }
}
