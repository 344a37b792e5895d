/*
 * The KTM themed panel in which the rider names a new track configuration: it inflates
 * view_ktm_save_track_config into itself and hands its views to AbstractSaveTrackConfigView,
 * which runs the panel (suggestions, save, cancel, clear).
 */
package com.zenribex.ktmsync.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.zenribex.ktmsync.databinding.ViewKtmSaveTrackConfigBinding
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.sharedsync.views.AbstractSaveTrackConfigView

class KTMSaveTrackConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractSaveTrackConfigView(context, attrs, defStyleAttr) {

    private val ktmBinding = ViewKtmSaveTrackConfigBinding.inflate(LayoutInflater.from(context), this, true)

    override var binding: ViewDataBinding = ktmBinding
    override var saveBtn: TextView = ktmBinding.saveBtn
    override var cancelBtn: TextView = ktmBinding.cancelBtn
    override var clearBtn: TextView = ktmBinding.clearBtn
    override var editTrackNameTxt: TextInputEditText = ktmBinding.editTrackNameTxt
    override var recView: RecyclerView = ktmBinding.recView

    init {
        learningColor = KTMThemeHelper.grayIconColor
        recommendedColor = KTMThemeHelper.highlightTextColor
    }
}
