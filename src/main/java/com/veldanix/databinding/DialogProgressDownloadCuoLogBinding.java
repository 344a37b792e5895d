/*
 * Exposes the views of the dialog_progress_download_cuo_log layout as typed fields and holds the
 * DownloadProgressViewModel bound to it. Callers get an instance through the static inflate or
 * bind methods. Each of those ends in ViewDataBinding.inflateInternal or bind with that one layout
 * id. A concrete subclass implements the abstract setViewModel that attaches the view model.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.DownloadProgressViewModel;

public abstract class DialogProgressDownloadCuoLogBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar actualProgress;

    @NonNull
    public final ProgressBar animationAround;

    @NonNull
    public final ConstraintLayout outerLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * Only a subclass's setViewModel sets this field, so getViewModel returns null until that
     * runs.
     */
    @Bindable
    protected DownloadProgressViewModel mViewModel;

    /**
     * Takes views the subclass has already located, and _localFieldCount tells the base class how
     * many observable local fields it must track.
     */
    protected DialogProgressDownloadCuoLogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar actualProgress, ProgressBar animationAround,
            ConstraintLayout outerLayout, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actualProgress = actualProgress;
        this.animationAround = animationAround;
        this.outerLayout = outerLayout;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable DownloadProgressViewModel viewModel);

    @Nullable
    public DownloadProgressViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogProgressDownloadCuoLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent to the four-argument overload, so any component
        // installed through DataBindingUtil.setDefaultComponent applies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProgressDownloadCuoLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogProgressDownloadCuoLogBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProgressDownloadCuoLogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The fixed layout id decides what inflateInternal builds. When attachToRoot is true, the
        // inflated view is added to root, as LayoutInflater does.
        return ViewDataBinding.<DialogProgressDownloadCuoLogBinding>inflateInternal(inflater, R.layout.dialog_progress_download_cuo_log, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogProgressDownloadCuoLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogProgressDownloadCuoLogBinding>inflateInternal(inflater, R.layout.dialog_progress_download_cuo_log, null, false, component);
    }

    @Deprecated
    public static DialogProgressDownloadCuoLogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is needed because the inherited bind is not typed to this class.
        return (DialogProgressDownloadCuoLogBinding)bind(component, view, R.layout.dialog_progress_download_cuo_log);
    }
}
