/*
 * Declares the view handles for the leaderboard header layout, a title text and a filter-button
 * text, and the static factories that inflate that layout or bind an existing view to it. The
 * short inflate and bind overloads pass the default binding component to the deprecated overloads.
 * Those call into ViewDataBinding with R.layout.include_lp_leaderboard_header and cast the result
 * to this type.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public abstract class IncludeLpLeaderboardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView filterButton;
    @NonNull
    public final TextView leaderboardTitle;

    /**
     * Takes views the subclass has already located. The fields are final, so they are set once
     * here and stay fixed for the life of the binding.
     */
    protected IncludeLpLeaderboardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView filterButton, TextView leaderboardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
        this.leaderboardTitle = leaderboardTitle;
    }

    @NonNull
    public static IncludeLpLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLpLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLpLeaderboardHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLpLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules. With attachToRoot false, the inflated
        // view takes layout parameters from root but is not added to it.
        return ((IncludeLpLeaderboardHeaderBinding)inflateInternal(inflater, R.layout.include_lp_leaderboard_header,
                root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static IncludeLpLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no parent layout parameters and is not
        // attached anywhere.
        return ((IncludeLpLeaderboardHeaderBinding)inflateInternal(inflater, R.layout.include_lp_leaderboard_header,
                null, false, component));
    }

    @Deprecated
    public static IncludeLpLeaderboardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeLpLeaderboardHeaderBinding)bind(component, view, R.layout.include_lp_leaderboard_header);
    }
}
