/*
 * Bottom-anchored, non-cancelable dialog that asks whether to join a leaderboard and reports the
 * answer through ConfirmLeaderboardInteraction. onCreate inflates one of two layouts by isKTM and
 * copies the shared views into the lateinit fields. It then calls initWindow to set the content
 * and window, and initClickListeners to wire the buttons. That order matters because both helpers
 * read fields set during inflation.
 */
package com.zenribex.sharedsync.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.sharedsync.databinding.DialogKtmConfirmLeaderboardBinding
import com.zenribex.sharedsync.databinding.DialogLpConfirmLeaderboardBinding

open class ConfirmLeaderboardDialog(
    private val isKTM: Boolean,
    context: Context,
    private val interaction: ConfirmLeaderboardInteraction,
    private val description: String
) : Dialog(context) {

    /**
     * Holds whichever binding onCreate inflated; binding throws if it is read before onCreate.
     */
    private var _binding: ViewBinding? = null
    protected val binding: ViewBinding get() = _binding!!
    /**
     * Set in onCreate from either layout, so the listeners work the same for both variants.
     */
    private lateinit var closeButton: View
    private lateinit var negativeBtn: View
    private lateinit var positiveBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isKTM) {
            val ktmBinding = DialogKtmConfirmLeaderboardBinding.inflate(layoutInflater)
            _binding = ktmBinding
            with(ktmBinding) {
                this.description.text = this@ConfirmLeaderboardDialog.description
                this@ConfirmLeaderboardDialog.closeButton = this.closeButton
                this@ConfirmLeaderboardDialog.negativeBtn = this.negativeBtn
                this@ConfirmLeaderboardDialog.positiveBtn = this.positiveBtn
            }
        } else {
            val lpBinding = DialogLpConfirmLeaderboardBinding.inflate(layoutInflater)
            _binding = lpBinding

            with(lpBinding) {
                this.description.text = this@ConfirmLeaderboardDialog.description
                this@ConfirmLeaderboardDialog.closeButton = this.closeButton
                this@ConfirmLeaderboardDialog.negativeBtn = this.negativeBtn
                this@ConfirmLeaderboardDialog.positiveBtn = this.positiveBtn
            }
        }

        // With cancel turned off, back presses and taps outside don't close the dialog; only the
        // three buttons do.
        setCancelable(false)

        initWindow()
        initClickListeners()
    }

    /**
     * Every button dismisses first. Close reports nothing, while negative and positive pass false
     * or true to the interaction. The click animation runs only for the non-KTM layout.
     */
    private fun initClickListeners() {
        closeButton.setOnClickListener {
            if (!isKTM) it.animateViewClick()
            dismiss()
        }
        negativeBtn.setOnClickListener {
            if (!isKTM) it.animateViewClick()
            dismiss()
            interaction.setLeaderboardParticipation(false)
        }
        positiveBtn.setOnClickListener {
            if (!isKTM) it.animateViewClick()
            dismiss()
            interaction.setLeaderboardParticipation(true)
        }
    }

    private fun initWindow() {
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.apply {
            // A transparent background lets the layout's own shape show; the window spans the full
            // width and wraps its content height.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        //set bottom side dialog
        window?.let {
            val params = it.attributes
            // Assigning attributes back to the window is what applies the gravity change.
            params?.let { attributes ->
                attributes.gravity = Gravity.BOTTOM
                it.attributes = attributes
            }
        }
    }


    /**
     * Implemented by the host to receive the user's leaderboard choice.
     */
    interface ConfirmLeaderboardInteraction {
        fun setLeaderboardParticipation(isLapsPublic: Boolean)
    }
}
