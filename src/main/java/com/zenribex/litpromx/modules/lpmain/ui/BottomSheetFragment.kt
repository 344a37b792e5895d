/*
 * Shows a bottom sheet menu whose list starts with a title row followed by option rows, styled one
 * of two ways depending on isKTM. It can be fed in two ways: a list of MenuOption objects, each
 * with its own click callback, or a string list, call tag, title and description placed in the
 * arguments bundle, with clicks reported through Interaction. onViewCreated picks the adapter from
 * whichever source is present. BottomSheetItemAdapter maps adapter positions to that source and
 * builds the matching title or option holder. Any option click runs its handler and then dismisses
 * the sheet.
 */
package com.zenribex.litpromx.modules.lpmain.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.LayoutBottomSheetFragmentBinding
import com.zenribex.litpromx.modules.lpmain.databinding.LayoutKtmBottomSheetFragmentItemBinding
import com.zenribex.litpromx.modules.lpmain.databinding.LayoutKtmBottomSheetFragmentTitleBinding
import com.zenribex.litpromx.modules.lpmain.databinding.LayoutLpBottomSheetFragmentItemBinding
import com.zenribex.litpromx.modules.lpmain.databinding.LayoutLpBottomSheetFragmentTitleBinding
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LineDividerItemDecoration
import com.zenribex.litpromx.modules.lpmain.util.addThemedItemDecoration
import kotlinx.parcelize.Parcelize

/**
 * isKTM, read from the arguments, selects the layouts, colors and dividers used throughout.
 * interaction is only used by string-based rows, and menuItems, when non-empty, takes precedence
 * over the arguments bundle. Every parameter has a default, so the fragment manager can recreate
 * the sheet.
 */
class BottomSheetFragment(
    private val interaction: Interaction? = null,
    private val menuItems: List<MenuOption>? = null
) : BottomSheetDialogFragment() {

    private val isKTM: Boolean get() = arguments?.getBoolean(ARG_IS_KTM) ?: false

    /**
     * Applies a dialog style whose background is set by the resource, so the list's own background
     * and tint show through.
     */
    override fun getTheme(): Int {
        return R.style.TransparentBGBottomSheetDialogTheme
    }

    /**
     * In menu mode the first entry of the list supplies the title row and only its title and
     * description are read. colorType null means the normal text color, and DISABLED also turns
     * the row's enabled state off.
     */
    @Parcelize
    data class MenuOption(
        val title: String?,
        val description: String? = null,
        val callback: () -> Unit = { },
        val colorType: MenuOptionColorType? = null,
        val isBold: Boolean = false
    ) : Parcelable

    /**
     * position is the adapter position, which counts the title row, so the first option arrives as
     * 1.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: String, callTag: String)
    }

    /**
     * Makes the sheet cancelable by back press and by a tap outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    private var _binding: LayoutBottomSheetFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: LayoutBottomSheetFragmentBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutBottomSheetFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet recreated by the fragment manager has lost its menu items and interaction,
        // so it closes instead of showing rows that do nothing.
        if (savedInstanceState != null && menuItems == null && interaction == null) {
            dismiss()
            return
        }
        binding.bottomSheetRecView.apply {
            layoutManager = LinearLayoutManager(this@BottomSheetFragment.context)

            // With no item animator, row updates appear without animation.
            itemAnimator = null

            // A null or empty menuItems falls back to the string data stored in arguments by the
            // first newInstance overload.
            adapter = if (menuItems != null && menuItems.isNotEmpty()) {
                BottomSheetItemAdapter(menuItems = menuItems)
            } else {
                BottomSheetItemAdapter(
                    mOptionsStringArray = arguments?.getStringArrayList(ARG_OPTIONS_ARRAY),
                    callTag = arguments?.getString(ARG_CALL_TAG),
                    title = arguments?.getString(ARG_SHEET_TITLE),
                    description = arguments?.getString(ARG_SHEET_DESC)
                )
            }
        }
        binding.bottomSheetRecView.apply {
            // KTM tints the list with the theme's primary color and uses a themed 1dp divider.
            // Otherwise a grey line drawable becomes the divider, and no divider is added if that
            // drawable cannot be loaded.
            if (isKTM) {
                backgroundTintList = ColorStateList.valueOf(KTMThemeHelper.primaryThemeColor)
                addThemedItemDecoration(
                    R.drawable.list_divider_1dp,
                    KTMThemeHelper.commonRuleTransparentColor
                )
            } else {
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.line_thin_grey_horizontal,
                    null
                )?.let {
                    addItemDecoration(
                        LineDividerItemDecoration(
                            context,
                            it,
                        ),
                    )
                }
            }
        }
    }

    private inner class OptionViewHolder(private val optionsListItem: TextView) :
        RecyclerView.ViewHolder(optionsListItem) {
        /**
         * Resolved once per holder and used whenever an option has no colorType of its own, or
         * when the row shows a plain string.
         */
        private val normalTextColor: Int = MenuOptionColorType.NORMAL.getColor(
            isKTM = isKTM,
            context = optionsListItem.context
        )

        private val normalTypeface: Typeface? = optionsListItem.typeface

        fun bind(
            item: String? = null,
            callTag: String? = null,
            menuOption: MenuOption? = null
        ) {
            itemView.apply {
                if (menuOption != null) {
                    optionsListItem.apply {
                        text = menuOption.title
                        // Only DISABLED turns the row off. DISABLED_CLICKABLE keeps it clickable
                        // while using that type's color, which is how the added dismiss row stays
                        // tappable.
                        isEnabled = menuOption.colorType != MenuOptionColorType.DISABLED
                        setTextColor(
                            menuOption.colorType?.getColor(
                                isKTM = isKTM,
                                context = optionsListItem.context
                            ) ?: normalTextColor
                        )
                        // Bold is applied only in the non-KTM style, so KTM rows never get it from
                        // isBold.
                        if (!isKTM && menuOption.isBold) {
                            setTypeface(null, Typeface.BOLD)
                        } else {
                            typeface = normalTypeface
                        }

                        setOnClickListener {
                            menuOption.callback.invoke()
                            dismiss()
                        }
                    }
                } else {
                    optionsListItem.apply {
                        isEnabled = true
                        setTextColor(normalTextColor)
                        text = item
                        // In the non-KTM style, a row whose text equals the cancel string is
                        // bolded, matching the dismiss row of menu mode.
                        if (!isKTM && item == getString(R.string.cancel)) {
                            setTypeface(null, Typeface.BOLD)
                        } else {
                            typeface = normalTypeface
                        }
                    }

                    setOnClickListener {
                        // callTag is always set by the first newInstance overload, and item comes
                        // from the non-null string list.
                        interaction?.onItemSelected(bindingAdapterPosition, item!!, callTag!!)
                        dismiss()
                    }
                }
            }
        }
    }

    private inner class TitleViewHolder(rootView: View, private val tvTitle: TextView, private val tvDesc:TextView) : RecyclerView.ViewHolder(rootView) {
        fun bind(title: String?, description: String?=null) {
            tvTitle.text = title
            tvDesc.apply {
                text = description
                // Hides the description line when it is null, empty or whitespace only.
                isVisible = !description.isNullOrBlank()
            }
        }
    }

    inner class BottomSheetItemAdapter(
        private val mOptionsStringArray: ArrayList<String>? = null,
        private val callTag: String? = null,
        private val title: String? = null,
        private val menuItems: List<MenuOption>? = null,
        private val description: String? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // In menu mode the list already holds the title entry, so its size is the count. In
            // string mode one row is added for the title. For example, three strings give four
            // rows.
            return if (menuItems != null) menuItems.size else (mOptionsStringArray!!.size + 1)
        }

        override fun getItemViewType(position: Int): Int {
            // Title
            return if (position == 0) BOTTOM_SHEET_TITLE else BOTTOM_SHEET_LIST_ITEM // Option List
        }

        /**
         * String rows are shifted by one for the title. Position 2 reads string index 1. Menu rows
         * index the list directly, so index 0 (the title entry) is never bound as an option.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is OptionViewHolder -> {
                    if (menuItems != null) holder.bind(
                        menuOption = menuItems[position]
                    ) else holder.bind(mOptionsStringArray?.get(position - 1), callTag)
                }
                is TitleViewHolder -> {
                    // The title row in menu mode reads the list's first entry, which newInstance
                    // inserts at index 0.
                    if (menuItems != null) menuItems.first().let { menuOption ->
                        holder.bind(
                            title = menuOption.title,
                            description = menuOption.description
                        )
                    } else holder.bind(
                        title = title,
                        description = description
                    )
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The view type picks title or option, and isKTM picks which of the two layout
            // families to inflate. Both title layouts expose the same title and description views.
            return if (viewType == BOTTOM_SHEET_TITLE) (
                if (isKTM) LayoutKtmBottomSheetFragmentTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { TitleViewHolder(it.root, it.title, it.description) } else LayoutLpBottomSheetFragmentTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { TitleViewHolder(it.root, it.title, it.description) }
            ) else OptionViewHolder(
                if (isKTM) LayoutKtmBottomSheetFragmentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).optionsListItem else LayoutLpBottomSheetFragmentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).optionsListItem
            )
        }

    }

    companion object {
        /**
         * Keys for the bundle written by the string-based newInstance and read back in
         * onViewCreated.
         */
        private const val ARG_OPTIONS_ARRAY = "options_array"

        private const val ARG_CALL_TAG = "call_tag"

        private const val ARG_SHEET_TITLE = "sheet_title"

        private const val ARG_SHEET_DESC = "sheet_description"

        private const val ARG_IS_KTM = "is_ktm"

        /**
         * View type ids returned by getItemViewType. Only position 0 gets the title type.
         */
        private const val BOTTOM_SHEET_LIST_ITEM = 1
        private const val BOTTOM_SHEET_TITLE = 2

        /**
         * String-based builder. isKTM, the options, tag, title and description go into arguments,
         * while interaction is passed through the constructor.
         */
        fun newInstance(
            isKTM: Boolean,
            optionsStringArray: ArrayList<String>,
            interaction: Interaction? = null,
            callTag: String,
            title: String,
            description: String? = null
        ): BottomSheetFragment {
            return BottomSheetFragment(interaction = interaction).apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_KTM, isKTM)
                    putStringArrayList(ARG_OPTIONS_ARRAY, optionsStringArray)
                    putString(ARG_CALL_TAG, callTag)
                    putString(ARG_SHEET_TITLE, title)
                    putString(ARG_SHEET_DESC, description)
                }
            }
        }

        /**
         * Show a menu with the given items, if dismissText is provided, a cancel button will be shown, pass null to disable
         */
        fun newInstance(
            isKTM: Boolean,
            title: String?,
            description: String? = null,
            menuItems: List<MenuOption>,
            dismissText: String? = LPSessionManager.appContext.getString(R.string.cancel)
        ): BottomSheetFragment {
            // Builds the final list: a header entry at index 0, then the caller's items, then an
            // optional dismiss entry. With items [A, B], a null title and the default dismissText,
            // the result is [Options, A, B, Cancel], which gives a sheet of four rows.
            val actualMenu = menuItems.toMutableList().apply {
                add(
                    0, MenuOption(
                        title = title ?: LPSessionManager.appContext.getString(
                            R.string.options
                        ), description = description
                    )
                )

                // The dismiss entry uses the default empty callback, so tapping it only dismisses
                // the sheet.
                dismissText?.let {
                    add(
                        MenuOption(
                            title = it,
                            description = null,
                            colorType = MenuOptionColorType.DISABLED_CLICKABLE,
                            isBold = true
                        )
                    )
                }
            }

            // The list always has at least the header entry, so onViewCreated always uses menu
            // mode for sheets built here.
            return BottomSheetFragment(menuItems = actualMenu).apply {
                arguments = Bundle().apply { putBoolean(ARG_IS_KTM, isKTM) }
            }
        }

    }
}
