/*
 * Binds a list of AppBikeError rows. Each row shows an optional timestamp, the error description
 * and a localized explanation. The explanation is found by treating the description as the name of
 * a string resource. Depending on the first supported brand, the row shows either one line with
 * the code in red followed by its explanation, or two separate fields. The Context used for
 * resource lookups is captured in onCreateViewHolder and read in bind. items is a plain list, so
 * the caller must notify the adapter after replacing it.
 */
package com.veldanix.bikeapp.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veldanix.R
import com.veldanix.bikeapp.model.impl.AppBikeError
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.databinding.BikeErrorListItemBinding

class BikeErrorAdapter : RecyclerView.Adapter<BikeErrorAdapter.BikeErrorViewHolder>() {

	/**
	 * Assigned in onCreateViewHolder. RecyclerView always creates a holder before binding it, so
	 * bind never reads this value unset.
	 */
	lateinit var context: Context
	/**
	 * Replacing this list does not notify the adapter on its own.
	 */
	var items: List<AppBikeError> = emptyList()

	inner class BikeErrorViewHolder(val binding: BikeErrorListItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(item: AppBikeError) {
			// A timestamp of -1 marks an error without a time, so its row hides the timestamp
			// view.
			if (item.timestamp == -1L)
				binding.timeStampTextView.visibility = View.GONE
			else {
				binding.timeStampTextView.visibility = View.VISIBLE
				binding.timestamp = item.formattedTimestamp
			}

			// getIdentifier returns 0 when no string resource has exactly the name in
			// item.description.
			val errorDescriptionID =
				context.resources.getIdentifier(item.description, "string", context.packageName)
			// getString(0) throws NotFoundException. Catching it turns an unknown code into an
			// empty explanation instead of a crash.
			val HQVErrorDescription = try { context.getString(errorDescriptionID) } catch (e: Resources.NotFoundException) { "" }
			val errorCollector = SpannableStringBuilder()

			// KTM and GASGAS show the error code and its explanation in one line, with the code highlighted
			if (BrandInfo().getSupportedBrands().first().toString() == "KTM" || BrandInfo().getSupportedBrands().first().toString() == "GASGAS") {
				// For example, a description "AB1" with resource text "Low voltage" produces "AB1
				// = Low voltage". The span covers only the first three characters, so only the
				// code is red.
				val hqvErrorExplanation =
					SpannableString(item.description + " = " + HQVErrorDescription)
				hqvErrorExplanation.setSpan(
					ForegroundColorSpan(
						context.getColor(R.color.errorRed)
					), 0, item.description.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
				)
				errorCollector.append(hqvErrorExplanation)
				binding.errorDescriptionTextView.setText(
					errorCollector, TextView.BufferType.SPANNABLE
				)
				// The text view already received the styled text above. The binding variable gets
				// the same text without styling.
				binding.description = hqvErrorExplanation.toString()
				// The separate explanation view is hidden because the explanation is already part
				// of the combined line.
				binding.HQVErrorExplanation.visibility = View.GONE
			} else {
				// In this branch the code and its explanation are shown in separate bound fields.
				binding.description = item.description
				binding.explanationHQV = HQVErrorDescription

			}
			// Applies the binding immediately so the row has its final content before RecyclerView
			// measures it.
			binding.executePendingBindings()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikeErrorViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = BikeErrorListItemBinding.inflate(inflater, parent, false)
		context = parent.context
		return BikeErrorViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: BikeErrorViewHolder, position: Int) {
		val item = items[position]
		holder.bind(item)
	}
}
