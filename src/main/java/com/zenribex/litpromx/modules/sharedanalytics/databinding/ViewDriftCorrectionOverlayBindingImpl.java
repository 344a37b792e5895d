/*
 * Binds the drift-correction overlay layout, which declares no data variables: it styles eight
 * TextViews with theme-adjusted sizes and typefaces and hosts one included loading layout. The
 * styling runs only when the full-invalidate bit is set, which the constructor does once. A change
 * reported by the loading include marks a separate bit, and every pass ends by executing the
 * loading binding's own pending bindings.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.sharedanalytics.BR;
import com.zenribex.litpromx.modules.sharedanalytics.views.SimpleTrackConfig;

public class ViewDriftCorrectionOverlayBindingImpl extends ViewDriftCorrectionOverlayBinding {
	/**
	 * Only index 9 is an include; its layout resource comes from the imported lpmain R, while the
	 * view ids below are qualified with this module's R.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
	/**
	 * Indices 10 to 23 are views with ids but no bound expressions, handed to the constructor by
	 * mapBindings; the 24-slot array covers indices 0 to 23.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sIncludes.setIncludes(0, new String[]{"include_loading_bg"}, new int[]{9}, new int[]{R.layout.include_loading_bg});
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.container, 10);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.viewContainer, 11);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.imageBackShade, 12);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.satelliteView, 13);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.trackConfig, 14);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.metricsPanel, 15);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.metricsPanelTop, 16);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.reviewButton, 17);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.resetButton, 18);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.driftControl, 19);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.driftCorrectUp, 20);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.driftCorrectDown, 21);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.driftCorrectLeft, 22);
		sViewsWithIds.put(com.zenribex.litpromx.modules.sharedanalytics.R.id.driftCorrectRight, 23);
	}

	/**
	 * Bit 0x1 means the loading include reported a change and bit 0x2 a full invalidate; it holds
	 * all ones until the constructor's invalidateAll sets it to 0x2.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final CoordinatorLayout mboundView0;

	public ViewDriftCorrectionOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}

	private ViewDriftCorrectionOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the single local observer slot, used by the loading include in onFieldChange.
		super(bindingComponent, root, 1, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[19], (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23], (ImageView) bindings[20], (View) bindings[12], (IncludeLoadingBgBinding) bindings[9], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[16], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[18], (TextView) bindings[8], (ConstraintLayout) bindings[17], (TextView) bindings[7], (ImageView) bindings[13], (TextView) bindings[6], (TextView) bindings[3], (SimpleTrackConfig) bindings[14], (FrameLayout) bindings[11]);
		setContainedBinding(this.loading);
		this.offsetLatLabel.setTag(null);
		this.offsetLatValue.setTag(null);
		this.offsetLongLabel.setTag(null);
		this.offsetLongValue.setTag(null);
		this.mboundView0 = (CoordinatorLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.resetButtonText.setTag(null);
		this.reviewButtonText.setTag(null);
		this.startingLatOffsetLabel.setTag(null);
		this.startingLongOffsetLabel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only the styling bit is set; the loading include is invalidated too so it rebinds in
			// the same flush.
			mDirtyFlags = 0x2L;
		}
		loading.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// The lock guards only this binding's flags; pending work in the loading include also
			// counts.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (loading.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		loading.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeLoading((IncludeLoadingBgBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeLoading(IncludeLoadingBgBinding ViewBinding, int fieldId) {
		// Only whole-binding changes of the loading include set bit 0x1; no branch of
		// executeBindings tests that bit alone, so such a change only leads to the loading binding
		// being flushed.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing under the lock means a change during this pass sets a new bit
			// and triggers a later rebind.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Typeface boundBeRiderSansHeavyorItalic = null;
		Typeface boundBeRiderSansMediumorItalic = null;

		// Typefaces are fetched only on a full invalidate; otherwise they stay null and go unused,
		// because the block below checks the same bit.
		if ((dirtyFlags & 0x2L) != 0) {
			boundBeRiderSansHeavyorItalic = KTMThemeHelper.INSTANCE.getHeavyOrItalicTypeface();
			boundBeRiderSansMediumorItalic = KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
		}

		if ((dirtyFlags & 0x2L) != 0) {
			// Base sp values go through themeAdjustedSP: 12 for labels, 27 for the two offset
			// values, 18 for button texts. Labels and button texts take the medium-or-italic face,
			// the values the heavy-or-italic face.
			TextViewBindingAdapter.setTextSize(this.offsetLatLabel, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
			this.offsetLatLabel.setTypeface(boundBeRiderSansMediumorItalic);
			TextViewBindingAdapter.setTextSize(this.offsetLatValue, KTMThemeHelper.INSTANCE.themeAdjustedSP(27));
			this.offsetLatValue.setTypeface(boundBeRiderSansHeavyorItalic);
			TextViewBindingAdapter.setTextSize(this.offsetLongLabel, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
			this.offsetLongLabel.setTypeface(boundBeRiderSansMediumorItalic);
			TextViewBindingAdapter.setTextSize(this.offsetLongValue, KTMThemeHelper.INSTANCE.themeAdjustedSP(27));
			this.offsetLongValue.setTypeface(boundBeRiderSansHeavyorItalic);
			TextViewBindingAdapter.setTextSize(this.resetButtonText, KTMThemeHelper.INSTANCE.themeAdjustedSP(18));
			this.resetButtonText.setTypeface(boundBeRiderSansMediumorItalic);
			TextViewBindingAdapter.setTextSize(this.reviewButtonText, KTMThemeHelper.INSTANCE.themeAdjustedSP(18));
			this.reviewButtonText.setTypeface(boundBeRiderSansMediumorItalic);
			// The two starting-offset labels get only a size; their typeface is left as inflated.
			TextViewBindingAdapter.setTextSize(this.startingLatOffsetLabel, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
			TextViewBindingAdapter.setTextSize(this.startingLongOffsetLabel, KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
		}
		// Runs on every pass, including passes triggered only by bit 0x1.
		executeBindingsOn(loading);
	}
}
