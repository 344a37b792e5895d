/*
 * Shows a non-cancelable full-screen card dialog whose body lists four points, each starting with
 * two bold characters, and closes when the view model fires confirmEvent. The card is inflated and
 * bound to the Koin view model in onCreateView, and the body is added and styled in onViewCreated.
 * The window is resized on every resume.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.veldanix.bikeapp.viewmodel.dialog.AlreadyClaimedDialogViewModel
import com.veldanix.databinding.AlreadyClaimedBikeDialogBodyBinding
import com.veldanix.databinding.DialogCardBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class AlreadyClaimedBikeFragment : DialogFragment() {

  private var binding: DialogCardBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView, because outside that span binding is null
   * and this throws.
   */
  private val requireBinding get():DialogCardBinding = binding!!
  val viewModel: AlreadyClaimedDialogViewModel by viewModel()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DialogCardBinding.inflate(inflater, container, false)
    requireBinding.viewModel = viewModel
    // Back presses and outside taps no longer dismiss the dialog, which leaves confirmEvent as the
    // way out.
    isCancelable = false
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    val window: Window? = dialog!!.window
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    window?.setGravity(Gravity.CENTER)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val bodyBinding = AlreadyClaimedBikeDialogBodyBinding.inflate(layoutInflater, requireBinding.cardBodyContainer, true)
    fun TextView.boldLeadingChars() {
      val b = SpannableStringBuilder()
      val s = SpannableString(text)
      // Bolds the first two characters, so "1. Register" shows "1." in bold. Text shorter than two
      // characters makes setSpan throw IndexOutOfBoundsException.
      s.setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      b.append(s)
      setText(b, TextView.BufferType.SPANNABLE)
    }
    with(bodyBinding) {
      point1.boldLeadingChars()
      point2.boldLeadingChars()
      point3.boldLeadingChars()
      point4.boldLeadingChars()
    }

    // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
    // cannot call dismiss afterwards.
    viewModel.confirmEvent.observe(viewLifecycleOwner, Observer{
      dismiss()
    })
  }
}
