/*
 * Binds the session summary tab layout: four included summary blocks plus a set of styled
 * TextViews under a ConstraintLayout root. Four setters each store block parameters, set one dirty
 * bit and request a rebind. executeBindings later takes and clears the bits under a lock and
 * pushes only the changed parameters into the matching included binding. Theme typefaces, text
 * sizes, colors and block titles are applied only on a full invalidate, which the constructor
 * triggers once, and every pass ends by flushing the included bindings.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.sharedanalytics.BR;
import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters;
import com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters;
import com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters;
import com.zenribex.litpromx.modules.sharedanalytics.views.DetailSessionSummaryLapView;

public class IncludeKtmDetailSessionSummaryTabBindingImpl extends IncludeKtmDetailSessionSummaryTabBinding {
	/**
	 * The array has 18 slots, indices 0 to 17; the root (slot 0) holds four includes at indices 10
	 * to 13, and both include_summary_block slots use the same layout, giving two separate
	 * IncludeSummaryBlockBinding instances.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
	/**
	 * Views that have ids but no bound expressions get indices 14 to 17 so mapBindings can still
	 * hand them to the constructor.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sIncludes.setIncludes(0, new String[]{"include_summary_block", "include_target_potential_block", "include_summary_block", "include_airtime_summary_block"}, new int[]{10, 11, 12, 13}, new int[]{R.layout.include_summary_block, R.layout.include_target_potential_block, R.layout.include_summary_block, R.layout.include_airtime_summary_block});
		sViewsWithIds.put(R.id.guideline_left, 14);
		sViewsWithIds.put(R.id.guideline_right, 15);
		sViewsWithIds.put(R.id.summaryLapOverview, 16);
		sViewsWithIds.put(R.id.summaryRecycler, 17);
	}

	/**
	 * Bits 0x1 segment, 0x2 airtime, 0x4 target potential and 0x8 lap block report a change from
	 * an include; 0x10 airtime, 0x20 lap, 0x40 segment and 0x80 target potential parameters were
	 * set; 0x100 is a full invalidate. It holds all ones until the constructor's invalidateAll
	 * narrows it to 0x100.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout mboundView0;

	public IncludeKtmDetailSessionSummaryTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the inflated tree and fills the 18-slot array, with indices matching
		// sIncludes and sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	private IncludeKtmDetailSessionSummaryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of local observer slots, matching the four cases in onFieldChange;
		// each array element is cast to the type the superclass expects, so a layout whose views
		// do not match fails here with a ClassCastException.
		super(bindingComponent, root, 4, (IncludeAirtimeSummaryBlockBinding) bindings[13], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (Guideline) bindings[14], (Guideline) bindings[15], (IncludeSummaryBlockBinding) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (IncludeSummaryBlockBinding) bindings[12], (TextView) bindings[1], (DetailSessionSummaryLapView) bindings[16], (RecyclerView) bindings[17], (IncludeTargetPotentialBlockBinding) bindings[11]);
		setContainedBinding(this.airtimeSummaryBlock);
		// Tags are cleared only on the root and on the TextViews that executeBindings styles.
		this.avgSpeed.setTag(null);
		this.avgSpeedTitle.setTag(null);
		this.distance.setTag(null);
		this.distanceTitle.setTag(null);
		this.duration.setTag(null);
		this.durationTitle.setTag(null);
		setContainedBinding(this.lapSummaryBlock);
		this.laps.setTag(null);
		this.lapsTitle.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setContainedBinding(this.segmentSummaryBlock);
		this.sessionSummaryTxt.setTag(null);
		setContainedBinding(this.targetPotentialBlock);
		setRootTag(root);
		// The first bind applies all theme styling and pushes whatever parameters are set at that
		// moment, null if none.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only the full-invalidate bit is set; because every branch mask in executeBindings
			// contains 0x100, the next pass re-runs all of them, including every setParams call.
			mDirtyFlags = 0x100L;
		}
		// Children are invalidated as well so they redo their own bindings in the following flush.
		lapSummaryBlock.invalidateAll();
		targetPotentialBlock.invalidateAll();
		segmentSummaryBlock.invalidateAll();
		airtimeSummaryBlock.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// The lock guards only this binding's flags; the included bindings are asked
			// afterwards, and any one with pending work makes the result true.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (lapSummaryBlock.hasPendingBindings()) {
			return true;
		}
		if (targetPotentialBlock.hasPendingBindings()) {
			return true;
		}
		if (segmentSummaryBlock.hasPendingBindings()) {
			return true;
		}
		if (airtimeSummaryBlock.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Unknown ids return false so the caller can tell the variable was ignored; a value of the
		// wrong type for a known id throws ClassCastException, while null is accepted and is
		// passed on to the block.
		boolean variableSet = true;
		if (BR.airtimeSummaryParams == variableId) {
			setAirtimeSummaryParams((AirtimeSummaryBlockParameters) variable);
		} else if (BR.lapSummaryParams == variableId) {
			setLapSummaryParams((SummaryBlockParameters) variable);
		} else if (BR.segmentSummaryParams == variableId) {
			setSegmentSummaryParams((SummaryBlockParameters) variable);
		} else if (BR.targetPotentialParams == variableId) {
			setTargetPotentialParams((TargetPotentialBlockParameters) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setAirtimeSummaryParams(@Nullable AirtimeSummaryBlockParameters AirtimeSummaryParams) {
		// The field is written before the lock is taken; the bit set inside it is what makes
		// executeBindings forward the value. Example: setting only these parameters leaves dirty
		// flags 0x10, which matches mask 0x110 and updates just the airtime block.
		this.mAirtimeSummaryParams = AirtimeSummaryParams;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		// requestRebind schedules executeBindings rather than binding immediately, so several
		// setters in a row are applied in one pass.
		notifyPropertyChanged(BR.airtimeSummaryParams);
		super.requestRebind();
	}

	@Override
	public void setLapSummaryParams(@Nullable SummaryBlockParameters LapSummaryParams) {
		// Example: dirty flags 0x20 match mask 0x120 only, so the lap block gets its parameters
		// while theme styling (0x100) is skipped.
		this.mLapSummaryParams = LapSummaryParams;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.lapSummaryParams);
		super.requestRebind();
	}

	@Override
	public void setSegmentSummaryParams(@Nullable SummaryBlockParameters SegmentSummaryParams) {
		// Bit 0x40 pairs with mask 0x140, which feeds only the segment block.
		this.mSegmentSummaryParams = SegmentSummaryParams;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BR.segmentSummaryParams);
		super.requestRebind();
	}

	@Override
	public void setTargetPotentialParams(@Nullable TargetPotentialBlockParameters TargetPotentialParams) {
		// Bit 0x80 pairs with mask 0x180, which feeds only the target potential block.
		this.mTargetPotentialParams = TargetPotentialParams;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(BR.targetPotentialParams);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		// Forwards the owner to all four included bindings so their lifecycle-aware bindings
		// follow the same owner.
		super.setLifecycleOwner(lifecycleOwner);
		lapSummaryBlock.setLifecycleOwner(lifecycleOwner);
		targetPotentialBlock.setLifecycleOwner(lifecycleOwner);
		segmentSummaryBlock.setLifecycleOwner(lifecycleOwner);
		airtimeSummaryBlock.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the observer slot of an included binding; true means this binding marked
		// itself dirty, and unknown slots return false.
		switch (localFieldId) {
			case 0:
				return onChangeSegmentSummaryBlock((IncludeSummaryBlockBinding) object, fieldId);
			case 1:
				return onChangeAirtimeSummaryBlock((IncludeAirtimeSummaryBlockBinding) object, fieldId);
			case 2:
				return onChangeTargetPotentialBlock((IncludeTargetPotentialBlockBinding) object, fieldId);
			case 3:
				return onChangeLapSummaryBlock((IncludeSummaryBlockBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeSegmentSummaryBlock(IncludeSummaryBlockBinding ViewBinding, int fieldId) {
		// Only a whole-binding change (BR._all) is recorded; a specific property id from the child
		// returns false and sets nothing.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAirtimeSummaryBlock(IncludeAirtimeSummaryBlockBinding ViewBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTargetPotentialBlock(IncludeTargetPotentialBlockBinding ViewBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLapSummaryBlock(IncludeSummaryBlockBinding ViewBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and cleared in one locked step, so a setter that runs during this pass
		// sets a fresh bit and gets its own later rebind instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		AirtimeSummaryBlockParameters airtimeSummaryParams = mAirtimeSummaryParams;
		SummaryBlockParameters lapSummaryParams = mLapSummaryParams;
		SummaryBlockParameters segmentSummaryParams = mSegmentSummaryParams;
		TargetPotentialBlockParameters targetPotentialParams = mTargetPotentialParams;
		// These stay null or zero unless the full-invalidate bit is set, and they are read only
		// inside blocks guarded by that same bit.
		Typeface boundBeRiderSansBoldorItalic = null;
		int boundBlackorOrangeTextColor = 0;
		float boundBodyText15 = 0;
		float boundBodyText18Dot5 = 0;
		int boundBodyTextColorRes = 0;
		int boundSessionsBackgroundColor = 0;
		Typeface boundSubtitle2 = null;

		if ((dirtyFlags & 0x100L) != 0) {
			// All styling is read from KTMThemeHelper at bind time, so a theme change shows only
			// after invalidateAll.
			boundBeRiderSansBoldorItalic = KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
			boundBlackorOrangeTextColor = KTMThemeHelper.INSTANCE.getOrangeOrBlackTextColor();
			boundBodyText15 = KTMThemeHelper.INSTANCE.getThemedSP15();
			boundBodyText18Dot5 = KTMThemeHelper.INSTANCE.getThemedSP19();
			// boundBodyTextColorRes receives the view background color and
			// boundSessionsBackgroundColor the body text color, and each is used that way below.
			boundBodyTextColorRes = KTMThemeHelper.INSTANCE.getViewBackgroundColor();
			boundSessionsBackgroundColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
			boundSubtitle2 = KTMThemeHelper.INSTANCE.getSubtitle2Typeface();
		}

		// Mask 0x110 fires when the airtime parameters were set or on a full invalidate.
		if ((dirtyFlags & 0x110L) != 0) {
			this.airtimeSummaryBlock.setParams(airtimeSummaryParams);
		}
		if ((dirtyFlags & 0x100L) != 0) {
			// Value views get the body text color, the getThemedSP19 size and the bold-or-italic
			// face; title views get the getThemedSP15 size, the subtitle face and the
			// orange-or-black color.
			this.avgSpeed.setTextColor(boundSessionsBackgroundColor);
			TextViewBindingAdapter.setTextSize(this.avgSpeed, boundBodyText18Dot5);
			this.avgSpeed.setTypeface(boundBeRiderSansBoldorItalic);
			TextViewBindingAdapter.setTextSize(this.avgSpeedTitle, boundBodyText15);
			this.avgSpeedTitle.setTypeface(boundSubtitle2);
			this.avgSpeedTitle.setTextColor(boundBlackorOrangeTextColor);
			this.distance.setTextColor(boundSessionsBackgroundColor);
			TextViewBindingAdapter.setTextSize(this.distance, boundBodyText18Dot5);
			this.distance.setTypeface(boundBeRiderSansBoldorItalic);
			TextViewBindingAdapter.setTextSize(this.distanceTitle, boundBodyText15);
			this.distanceTitle.setTypeface(boundSubtitle2);
			this.distanceTitle.setTextColor(boundBlackorOrangeTextColor);
			this.duration.setTextColor(boundSessionsBackgroundColor);
			TextViewBindingAdapter.setTextSize(this.duration, boundBodyText18Dot5);
			this.duration.setTypeface(boundBeRiderSansBoldorItalic);
			TextViewBindingAdapter.setTextSize(this.durationTitle, boundBodyText15);
			this.durationTitle.setTypeface(boundSubtitle2);
			this.durationTitle.setTextColor(boundBlackorOrangeTextColor);
			// Block titles are resource strings rather than data, so they are set only on a full
			// invalidate; the target potential block gets a title but no value title.
			this.lapSummaryBlock.setBoundTitle(getRoot().getResources().getString(R.string.lap_summary));
			this.lapSummaryBlock.setBoundValueTitle(getRoot().getResources().getString(R.string.consistency_score));
			TextViewBindingAdapter.setTextSize(this.laps, boundBodyText18Dot5);
			this.laps.setTypeface(boundBeRiderSansBoldorItalic);
			this.laps.setTextColor(boundSessionsBackgroundColor);
			TextViewBindingAdapter.setTextSize(this.lapsTitle, boundBodyText15);
			this.lapsTitle.setTypeface(boundSubtitle2);
			this.lapsTitle.setTextColor(boundBlackorOrangeTextColor);
			// The background color int is wrapped as a drawable for the root layout.
			ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(boundBodyTextColorRes));
			this.segmentSummaryBlock.setBoundTitle(getRoot().getResources().getString(R.string.segment_summary));
			this.segmentSummaryBlock.setBoundValueTitle(getRoot().getResources().getString(R.string.improvement_opportunity));
			TextViewBindingAdapter.setTextSize(this.sessionSummaryTxt, boundBodyText18Dot5);
			this.sessionSummaryTxt.setTypeface(boundBeRiderSansBoldorItalic);
			this.sessionSummaryTxt.setTextColor(boundSessionsBackgroundColor);
			this.targetPotentialBlock.setBoundTitle(getRoot().getResources().getString(R.string.target_potential));
		}
		if ((dirtyFlags & 0x120L) != 0) {
			this.lapSummaryBlock.setParams(lapSummaryParams);
		}
		if ((dirtyFlags & 0x140L) != 0) {
			this.segmentSummaryBlock.setParams(segmentSummaryParams);
		}
		if ((dirtyFlags & 0x180L) != 0) {
			this.targetPotentialBlock.setParams(targetPotentialParams);
		}
		// Included bindings are flushed last, so the titles and parameters set on them above reach
		// their views in this same pass.
		executeBindingsOn(lapSummaryBlock);
		executeBindingsOn(targetPotentialBlock);
		executeBindingsOn(segmentSummaryBlock);
		executeBindingsOn(airtimeSummaryBlock);
	}
}
