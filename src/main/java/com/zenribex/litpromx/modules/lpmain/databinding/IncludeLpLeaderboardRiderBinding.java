/*
 * Declares the view handles for one leaderboard rider row: position, name and lap-time texts plus
 * a profile picture view. It also holds the bound LeaderboardViewModel.Rider. The static inflate
 * and bind methods load or attach R.layout.include_lp_leaderboard_rider with the default binding
 * component. A new rider goes through the abstract setItem, which the implementation uses to store
 * mItem and schedule a rebind. getItem returns whatever was last set.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public abstract class IncludeLpLeaderboardRiderBinding extends ViewDataBinding {
    @NonNull
    public final TextView lapTimeTextView;
    @NonNull
    public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView leaderboardRiderProfileImage;
    @NonNull
    public final TextView positionTextView;
    @NonNull
    public final TextView riderNameTextView;
    @Bindable
    protected com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider mItem;

    /**
     * The profile picture view is passed in like the texts, but no binding expression writes to
     * it.
     */
    protected IncludeLpLeaderboardRiderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView lapTimeTextView, com.zenribex.litpromx.modules.lpmain.views.ProfilePicView leaderboardRiderProfileImage, TextView positionTextView, TextView riderNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lapTimeTextView = lapTimeTextView;
        this.leaderboardRiderProfileImage = leaderboardRiderProfileImage;
        this.positionTextView = positionTextView;
        this.riderNameTextView = riderNameTextView;
    }

    @NonNull
    public static IncludeLpLeaderboardRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, the same pattern the
        // other short factories follow.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLpLeaderboardRiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLpLeaderboardRiderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLpLeaderboardRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot, @Nullable Object component) {
        return ((IncludeLpLeaderboardRiderBinding)inflateInternal(inflater, R.layout.include_lp_leaderboard_rider,
                root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static IncludeLpLeaderboardRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((IncludeLpLeaderboardRiderBinding)inflateInternal(inflater, R.layout.include_lp_leaderboard_rider,
                null, false, component));
    }

    @Deprecated
    public static IncludeLpLeaderboardRiderBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeLpLeaderboardRiderBinding)bind(component, view, R.layout.include_lp_leaderboard_rider);
    }

    @Nullable
    public com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider getItem() {
        // null until setItem is called, and again after setItem(null).
        return mItem;
    }

    /**
     * setVariable with BR.item also ends up here, so both paths store the rider and request a
     * rebind the same way.
     */
    public abstract void setItem(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider item);
}
