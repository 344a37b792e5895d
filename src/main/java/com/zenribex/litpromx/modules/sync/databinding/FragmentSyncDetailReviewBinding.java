/*
 * Exposes typed, final references to the identified views of the fragment_sync_detail_review
 * layout, plus static factories that inflate that layout or attach to a view tree already inflated
 * from it. The factories delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which build the concrete subclass and assign each field once through the protected constructor.
 * There are no nested bindings, so every field is a plain view.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zenribex.litpromx.modules.lpmain.views.TrackConfigOverlay;
import com.zenribex.litpromx.modules.sync.R;

public abstract class FragmentSyncDetailReviewBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so any click handling is attached by callers rather than by this type;
   * the other *Btn fields are the same.
   */
  @NonNull
  public final TextView addTagBtn;

  @NonNull
  public final TextView changeTrackConfigBtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView editBikeInfoBtn;

  @NonNull
  public final TextView lapsFoundTxt;

  /**
   * A FragmentContainerView, so it hosts a child fragment instead of drawing content itself.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView previewLapNum;

  @NonNull
  public final TextView previewingLapTxt;

  @NonNull
  public final TextView startsFoundTxt;

  @NonNull
  public final TextView trackName;

  /**
   * A TrackConfigOverlay view from the lpmain module.
   */
  @NonNull
  public final TrackConfigOverlay trackOverlay;

  @NonNull
  public final TextView viewSessionAnalysisBtn;

  /**
   * Twelve views follow the base arguments in a fixed order; most are TextViews, so passing them
   * in the wrong order would still compile.
   */
  protected FragmentSyncDetailReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTagBtn, TextView changeTrackConfigBtn, TextView date,
      TextView editBikeInfoBtn, TextView lapsFoundTxt, FragmentContainerView map,
      TextView previewLapNum, TextView previewingLapTxt, TextView startsFoundTxt,
      TextView trackName, TrackConfigOverlay trackOverlay, TextView viewSessionAnalysisBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTagBtn = addTagBtn;
    this.changeTrackConfigBtn = changeTrackConfigBtn;
    this.date = date;
    this.editBikeInfoBtn = editBikeInfoBtn;
    this.lapsFoundTxt = lapsFoundTxt;
    this.map = map;
    this.previewLapNum = previewLapNum;
    this.previewingLapTxt = previewingLapTxt;
    this.startsFoundTxt = startsFoundTxt;
    this.trackName = trackName;
    this.trackOverlay = trackOverlay;
    this.viewSessionAnalysisBtn = viewSessionAnalysisBtn;
  }

  @NonNull
  public static FragmentSyncDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated root is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyncDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncDetailReviewBinding>inflateInternal(inflater, R.layout.fragment_sync_detail_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyncDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return ViewDataBinding.<FragmentSyncDetailReviewBinding>inflateInternal(inflater, R.layout.fragment_sync_detail_review, null, false, component);
  }

  public static FragmentSyncDetailReviewBinding bind(@NonNull View view) {
    // Binds with the default component to a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyncDetailReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_sync_detail_review; the cast relies on that layout id
    // matching the view's tree.
    return (FragmentSyncDetailReviewBinding)bind(component, view, R.layout.fragment_sync_detail_review);
  }
}
