/*
 * Shows a fixed full-screen layout in a modal dialog that closes only through its close button.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenribex.litpromx.modules.sharedanalytics.R

class TwelveWeekSeatTimeDialog(context: Context) : Dialog(context), View.OnClickListener {

   init {
      // Back presses and touches outside the dialog do not dismiss it.
      this.setCancelable(false)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // This must come before setContentView, or the window rejects the feature request.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      setContentView(R.layout.layout_twelve_week_target_dialog)
      findViewById<View>(R.id.closeButton)!!.setOnClickListener(this)
      // The transparent window background lets the layout draw its own backdrop, and setLayout
      // stretches the dialog to fill the screen.
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
   }

   override fun onClick(v: View?) {
      dismiss()
   }

}
