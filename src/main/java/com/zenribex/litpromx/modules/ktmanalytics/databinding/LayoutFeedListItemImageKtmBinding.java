/*
 * Binding of the layout_feed_list_item_image_ktm layout, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;

/**
 * Abstract binding for layout_feed_list_item_image_ktm. It holds ten views of a feed list item and
 * two bindable variables, a Feed and a KTMFeedHelper. On each rebind the subclass reads the text
 * for six of the views from these two objects.
 */
public abstract class LayoutFeedListItemImageKtmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView fastestLapText;

    /**
     * The variable bindings never write to this view; only trackName and the five views driven by
     * the helper are set on rebind. Image content here, like feedProfileImg, imageFailureFallback
     * and trackOverlay, is left to the caller.
     */
    @NonNull
    public final android.widget.ImageView feedImage;

    @NonNull
    public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView feedProfileImg;

    @NonNull
    public final android.view.View imageFailureFallback;

    @NonNull
    public final android.widget.TextView overallText;

    @NonNull
    public final android.widget.TextView rankingText;

    @NonNull
    public final android.widget.TextView trackDate;

    @NonNull
    public final android.widget.TextView trackName;

    @NonNull
    public final com.zenribex.litpromx.modules.ktmanalytics.util.KTMTrackConfigOverlay trackOverlay;

    @NonNull
    public final android.widget.TextView usernameText;

    /**
     * Supplies only the track name shown in trackName.
     */
    @Bindable
    protected com.zenribex.litpromx.modules.lpmain.models.Feed mFeed;

    /**
     * Supplies the preformatted strings for the date, user name, ranking, overall result and
     * fastest lap.
     */
    @Bindable
    protected com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper mHelper;

  /**
   * Arguments arrive in the order in which the subclass casts slots 1 to 10 of the bindings array.
   * Fields of the same type, such as the six TextViews, could be swapped without a compile error.
   */
  protected LayoutFeedListItemImageKtmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView fastestLapText
      , android.widget.ImageView feedImage
      , com.zenribex.litpromx.modules.lpmain.views.ProfilePicView feedProfileImg
      , android.view.View imageFailureFallback
      , android.widget.TextView overallText
      , android.widget.TextView rankingText
      , android.widget.TextView trackDate
      , android.widget.TextView trackName
      , com.zenribex.litpromx.modules.ktmanalytics.util.KTMTrackConfigOverlay trackOverlay
      , android.widget.TextView usernameText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastestLapText = fastestLapText;
    this.feedImage = feedImage;
    this.feedProfileImg = feedProfileImg;
    this.imageFailureFallback = imageFailureFallback;
    this.overallText = overallText;
    this.rankingText = rankingText;
    this.trackDate = trackDate;
    this.trackName = trackName;
    this.trackOverlay = trackOverlay;
    this.usernameText = usernameText;
  }

  /**
   * Implemented by the subclass, which flags only the text that depends on the feed for the next
   * rebind.
   */
  public abstract void setFeed(@Nullable com.zenribex.litpromx.modules.lpmain.models.Feed feed);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.models.Feed getFeed() {
    return mFeed;
  }

  /**
   * Implemented by the subclass, which flags only the text that depends on the helper for the next
   * rebind.
   */
  public abstract void setHelper(@Nullable com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper helper);

  @Nullable
  public com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper getHelper() {
    return mHelper;
  }

  @NonNull
  public static LayoutFeedListItemImageKtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeedListItemImageKtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_feed_list_item_image_ktm and returns its binding. The root view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<LayoutFeedListItemImageKtmBinding>inflateInternal(inflater, R.layout.layout_feed_list_item_image_ktm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeedListItemImageKtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeedListItemImageKtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is inflated detached and without layout parameters from a parent.
    return ViewDataBinding.<LayoutFeedListItemImageKtmBinding>inflateInternal(inflater, R.layout.layout_feed_list_item_image_ktm, null, false, component);
  }

  public static LayoutFeedListItemImageKtmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeedListItemImageKtmBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated tree of this layout instead of inflating a new one.
    return (LayoutFeedListItemImageKtmBinding)bind(component, view, R.layout.layout_feed_list_item_image_ktm);
  }
}
