/*
 * Expandable labelled picker: tapping the foreground or the NumberPicker switches between the open
 * picker and a collapsed text showing the chosen entry. The label is recoloured, and the optional
 * end icon is hidden, while the picker is open. Attributes supply the label, the end icon and its
 * padding. setViewState loads the entries from the bound state and, when a lifecycle owner exists,
 * follows the state's chosen index. Scrolling writes the index straight back to the state.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleOwner
import com.veldanix.R
import com.veldanix.databinding.ItemSpinnerBinding

class ItemSpinnerLayout : FrameLayout {

    private var label: String? = null
    private var endDrawable: Drawable? = null
    /**
     * End padding for the end icon, in pixels, read from the attributes; it is 0 when the
     * attribute is absent.
     */
    private var endPadding = 0

    private var _binding: ItemSpinnerBinding? = null
    /**
     * Non-null accessor that works from the constructor onward, because every constructor inflates
     * the binding before calling setUpViews.
     */
    private val binding: ItemSpinnerBinding get() = _binding!!

    constructor(context: Context) : super(context) {
        // Outside the layout editor, the context becomes the binding's lifecycle owner when it is
        // one, otherwise null. This later decides whether setViewState observes the chosen index.
        if(!isInEditMode) {
            _binding =
                ItemSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
                    .also { it.lifecycleOwner = context as? LifecycleOwner }
        } else {
            _binding =
                ItemSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
        }
        setUpViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if(!isInEditMode) {
            _binding =
                ItemSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
                    .also { it.lifecycleOwner = context as? LifecycleOwner }
        } else {
            _binding =
                ItemSpinnerBinding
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
                ItemSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
                    .also { it.lifecycleOwner = context as? LifecycleOwner }
        } else {
            _binding =
                ItemSpinnerBinding
                    .inflate(LayoutInflater.from(context), this, true)
        }
        setUpViews(attrs)
    }

    private fun setUpViews(attributeSet: AttributeSet? = null) {
        readAttributes(attributeSet)
        // The attribute label wins; the literal text is shown only when no label attribute was
        // given.
        binding.itemSpinnerLabel.text = label ?: "Spinner label"
        if (endDrawable != null) {
            binding.imageViewEnd.setImageDrawable(endDrawable)
            // Only the end padding is replaced; the start, top and bottom padding keep their
            // layout values.
            binding.imageViewEnd.setPaddingRelative(
                binding.imageViewEnd.paddingStart,
                binding.imageViewEnd.paddingTop,
                endPadding,
                binding.imageViewEnd.paddingBottom
            )
            binding.imageViewEnd.visibility = View.VISIBLE
        } else {
            binding.imageViewEnd.visibility = View.GONE
        }
        // Stops the picker from wrapping from the last entry back to the first.
        binding.itemSpinnerList.wrapSelectorWheel = false
        binding.itemForegroundLayout.setOnClickListener(::onForegroundClicked)
        binding.itemSpinnerList.setOnClickListener(::onListClicked)
        binding.itemSpinnerList.setOnValueChangedListener(::onValueChanged)
    }

    private fun onForegroundClicked(view: View) { toggleList() }

    private fun onListClicked(view: View) { toggleList() }

    /**
     * The new index is written to the state at once, even while the list stays open; nothing
     * happens if no state is bound.
     */
    private fun onValueChanged(view: NumberPicker, oldValue: Int, newValue: Int) {
        (binding.viewState?.pickedIndex())?.value = newValue
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ItemSpinnerLayout,
                0,
                0
            )
            label = typedArray.getString(R.styleable.ItemSpinnerLayout_islLabelText)
            endDrawable = typedArray.getDrawable(R.styleable.ItemSpinnerLayout_drawableEnd)
            endPadding =
                typedArray.getDimensionPixelOffset(R.styleable.ItemSpinnerLayout_drawableEndPadding, 0)
            typedArray.recycle()
        }
    }

    private fun toggleList() {
        // The picker's visibility is the only open/closed flag: GONE means collapsed, so this
        // branch opens the list.
        if (binding.itemSpinnerList.visibility == View.GONE) {
            binding.itemSpinnerList.visibility = View.VISIBLE
            binding.itemSpinnerChosenItem.visibility = View.GONE
            binding.itemSpinnerLabel.setTextColor(context.getColor(R.color.activeSpinnerTitleColor))
            if (endDrawable != null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // while the list is open.
                binding.imageViewEnd.visibility = View.INVISIBLE
            }
        } else {
            binding.itemSpinnerList.visibility = View.GONE
            binding.itemSpinnerChosenItem.visibility = View.VISIBLE
            binding.itemSpinnerLabel.setTextColor(context.getColor(R.color.secondaryTextColor))
            // The collapsed text is the displayed entry at the picker's current index; for
            // example, entries A, B, C with value 2 show C.
            binding.itemSpinnerChosenItem.text = binding.itemSpinnerList.displayedValues[binding.itemSpinnerList.value].toString()
            if (endDrawable != null) {
                binding.imageViewEnd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the spinner to [itemSpinnerState]:
     * - shows the state's list of values on the spinner list
     * - follows the state's chosen value while a lifecycle owner is set
     */
    fun setViewState(itemSpinnerState: ItemSpinnerState) {

        binding.lifecycleOwner?.also { binding.viewState?.chosenIndex()?.removeObservers(it) }
        binding.viewState = itemSpinnerState

        val listOfValues = itemSpinnerState.values().value?.toTypedArray() ?: emptyArray()
        binding.itemSpinnerList.displayedValues = if (listOfValues.isEmpty()) null else listOfValues
        // maxValue is the last index, so 3 entries give 2; an empty list leaves 0.
        binding.itemSpinnerList.maxValue = if (listOfValues.isEmpty()) 0 else listOfValues.indices.last

        binding.lifecycleOwner?.also { lifecycleOwner ->
            binding.viewState?.chosenIndex()?.removeObservers(lifecycleOwner)
            binding.viewState?.chosenIndex()?.observe(lifecycleOwner) { chosenIndex ->
                if (chosenIndex != null && chosenIndex in listOfValues.indices) {
                    binding.itemSpinnerList.value = chosenIndex
                    binding.itemSpinnerChosenItem.text = listOfValues[chosenIndex]
                }
            }
        }
    }
}
