/*
 * Binding of the fragment_garage layout: the bike pager with its page indicators, the plugin carousel, the welcome header, the swipe refresh and scroll containers, plus the GarageViewModel variable.
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.veldanix.bikeapp.ui.GarageScrollView;
import com.veldanix.bikeapp.ui.pageindicator.PageIndicatorRecyclerView;
import com.veldanix.databinding.UserWelcomeBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Holds typed, final references to the ten fragment_garage views plus the included welcome
 * layout's binding object. It also declares the GarageViewModel variable, whose setter a concrete
 * subclass implements. The static inflate and bind methods pass R.layout.fragment_garage and a
 * binding component, the default one unless given, to ViewDataBinding, which returns that
 * subclass. The protected constructor receives the ten views and welcomeUserLayout from that
 * subclass. getViewModel returns the last view model set, or null before any.
 */
public abstract class FragmentGarageBinding extends ViewDataBinding {

  @NonNull
  public final PageIndicatorRecyclerView fixedPageIndicator;

  @NonNull
  public final LottieAnimationView garagePageProgress;

  @NonNull
  public final ViewPager2 garageViewPager;

  @NonNull
  public final PageIndicatorRecyclerView movingPageIndicator;

  @NonNull
  public final GarageScrollView outerScroll;

  @NonNull
  public final LinearLayout outerScrollContent;

  @NonNull
  public final FrameLayout outermostLayout;

  @NonNull
  public final ViewPager2 pluginsCarouselPager;

  @NonNull
  public final TextView pluginsTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * An object of type UserWelcomeBinding rather than a view; like the view fields it is final and
   * set once in the constructor.
   */
  @NonNull
  public final UserWelcomeBinding welcomeUserLayout;

  @Bindable
  protected com.veldanix.bikeapp.viewmodel.GarageViewModel mViewModel;

  /**
   * Each argument is stored as passed; _localFieldCount tells ViewDataBinding how many observable
   * fields the subclass watches.
   */
  protected FragmentGarageBinding(Object _bindingComponent, View _root, int _localFieldCount, PageIndicatorRecyclerView fixedPageIndicator, LottieAnimationView garagePageProgress, ViewPager2 garageViewPager, PageIndicatorRecyclerView movingPageIndicator, GarageScrollView outerScroll, LinearLayout outerScrollContent, FrameLayout outermostLayout, ViewPager2 pluginsCarouselPager, TextView pluginsTitle, SwipeRefreshLayout swipeRefresh, UserWelcomeBinding welcomeUserLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixedPageIndicator = fixedPageIndicator;
    this.garagePageProgress = garagePageProgress;
    this.garageViewPager = garageViewPager;
    this.movingPageIndicator = movingPageIndicator;
    this.outerScroll = outerScroll;
    this.outerScrollContent = outerScrollContent;
    this.outermostLayout = outermostLayout;
    this.pluginsCarouselPager = pluginsCarouselPager;
    this.pluginsTitle = pluginsTitle;
    this.swipeRefresh = swipeRefresh;
    this.welcomeUserLayout = welcomeUserLayout;
  }

  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.GarageViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.GarageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives the app-wide component, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentGarageBinding>inflateInternal(inflater, R.layout.fragment_garage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters.
    return ViewDataBinding.<FragmentGarageBinding>inflateInternal(inflater, R.layout.fragment_garage, null, false, component);
  }

  public static FragmentGarageBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_garage; the deprecated overload below does the
    // lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGarageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of this layout.
    return (FragmentGarageBinding)bind(component, view, R.layout.fragment_garage);
  }
}
