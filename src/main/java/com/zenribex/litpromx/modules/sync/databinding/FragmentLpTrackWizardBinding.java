/*
 * Exposes the views of the fragment_lp_track_wizard layout (the LP track wizard) as typed final
 * fields; written in the form of the data binding compiler's output, as its siblings.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

/**
 * This holds fourteen views and one include binding. Every inflate overload passes
 * R.layout.fragment_lp_track_wizard to ViewDataBinding.inflateInternal, and both bind overloads
 * pass it to ViewDataBinding.bind.
 */
public abstract class FragmentLpTrackWizardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cancelTrackConfigBtn;

  @NonNull
  public final android.widget.FrameLayout expandedGateContainer;

  @NonNull
  public final android.widget.TextView fastest;

  @NonNull
  public final android.widget.TextView finds;

  @NonNull
  public final android.widget.LinearLayout gatesScrollView;

  @NonNull
  public final android.view.View heightEnforcement;

  @NonNull
  public final android.widget.HorizontalScrollView horizontalScrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView hoveringImage;

  /**
   * This is a custom view class from the ktmsync ui package, held directly as a view. loading, by
   * contrast, is an include binding.
   */
  @NonNull
  public final com.zenribex.ktmsync.ui.KTMSaveTrackConfigView includeSaveTrackConfig;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout lapInfoContainerView;

  /**
   * This is the loading include binding from the lpmain module, not a view. Its own views are
   * reached through it.
   */
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding loading;

  /**
   * This hosts a fragment instead of drawing content.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView mapContainer;

  @NonNull
  public final android.widget.TextView saveTrackConfigBtn;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View titleBg;

  /**
   * _localFieldCount sizes the parent's observed-field table. The views must arrive in this
   * parameter order, which is alphabetical by field and not layout order.
   */
  protected FragmentLpTrackWizardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView cancelTrackConfigBtn, android.widget.FrameLayout expandedGateContainer, android.widget.TextView fastest, android.widget.TextView finds, android.widget.LinearLayout gatesScrollView, android.view.View heightEnforcement, android.widget.HorizontalScrollView horizontalScrollView, androidx.appcompat.widget.AppCompatImageView hoveringImage, com.zenribex.ktmsync.ui.KTMSaveTrackConfigView includeSaveTrackConfig, androidx.constraintlayout.widget.ConstraintLayout lapInfoContainerView, com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding loading, androidx.fragment.app.FragmentContainerView mapContainer, android.widget.TextView saveTrackConfigBtn, android.widget.TextView title, android.view.View titleBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTrackConfigBtn = cancelTrackConfigBtn;
    this.expandedGateContainer = expandedGateContainer;
    this.fastest = fastest;
    this.finds = finds;
    this.gatesScrollView = gatesScrollView;
    this.heightEnforcement = heightEnforcement;
    this.horizontalScrollView = horizontalScrollView;
    this.hoveringImage = hoveringImage;
    this.includeSaveTrackConfig = includeSaveTrackConfig;
    this.lapInfoContainerView = lapInfoContainerView;
    this.loading = loading;
    this.mapContainer = mapContainer;
    this.saveTrackConfigBtn = saveTrackConfigBtn;
    this.title = title;
    this.titleBg = titleBg;
  }

  /**
   * This supplies the default component. A null root yields a detached tree whatever attachToRoot
   * is.
   */
  @NonNull
  public static FragmentLpTrackWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is forwarded as given and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentLpTrackWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLpTrackWizardBinding>inflateInternal(inflater, R.layout.fragment_lp_track_wizard, root, attachToRoot, component);
  }

  /**
   * This inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static FragmentLpTrackWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like the four-argument form, but with root fixed to null and attachToRoot to false.
   */
  @NonNull
  @Deprecated
  public static FragmentLpTrackWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLpTrackWizardBinding>inflateInternal(inflater, R.layout.fragment_lp_track_wizard, null, false, component);
  }

  /**
   * view should be the root of the wizard layout so the cast below succeeds.
   */
  public static FragmentLpTrackWizardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library resolves the binding from the view and the layout id; the result is cast to this
   * type.
   */
  @Deprecated
  public static FragmentLpTrackWizardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLpTrackWizardBinding)bind(component, view, R.layout.fragment_lp_track_wizard);
  }
}
