/*
 * Gives typed access to the fragment_suspension_settings layout (the suspension setting form: name,
 * rider skill, weights, track type, terrain or enduro style, the recommended fork and shock values,
 * notes) and its SuspensionSettingViewModel variable, in the form of the generated sibling
 * bindings. The subclass implements setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel;

/**
 * Holds 74 typed references into the suspension setting layout, each final and assigned once in
 * the protected constructor. A subclass maps the views out of the inflated tree and implements
 * setViewModel. The static inflate and bind factories create instances through the data binding
 * library, either from the layout id or from an already inflated root view.
 */
public abstract class FragmentSuspensionSettingsBinding extends ViewDataBinding {
    /**
     * Dividers such as this one are typed as plain View, so only View methods such as
     * setVisibility are reachable without a cast.
     */
    @NonNull
    public final android.view.View aboveWeightDivider;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.view.View belowWeightDivider;

    @NonNull
    public final android.view.View betweenWeightDivider;

    /**
     * bottomBarLayout is a ConstraintLayout, so a view added to it at runtime needs constraints or
     * it is placed at the parent's top-left corner.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBarLayout;

    @NonNull
    public final android.view.View buttonDivider;

    /**
     * The RadioButton fields expose isChecked and setChecked. Inside a RadioGroup, checking one
     * button unchecks the other buttons of that group.
     */
    @NonNull
    public final android.widget.RadioButton classicRadio;

    @NonNull
    public final android.view.View compressionDivider;

    @NonNull
    public final android.view.View compressionHsDivider;

    /**
     * Titles and values are separate TextViews, as with compressionHsTitle and compressionHsValue,
     * so a new value is set with setText on the ...Value field and leaves the title untouched.
     */
    @NonNull
    public final android.widget.TextView compressionHsTitle;

    @NonNull
    public final android.widget.TextView compressionHsValue;

    @NonNull
    public final android.widget.TextView compressionTitle;

    @NonNull
    public final android.widget.TextView compressionValue;

    @NonNull
    public final android.widget.RadioButton crossCountryRadio;

    /**
     * Guidelines are ConstraintLayout helpers that are never drawn. Moving one with
     * setGuidelineBegin, setGuidelineEnd or setGuidelinePercent shifts every view constrained to
     * it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline endInfoButtonsGuideline;

    /**
     * The info buttons are ImageButtons; this class attaches no click listener to them.
     */
    @NonNull
    public final android.widget.ImageButton enduroStyleInfoImageButton;

    /**
     * getCheckedRadioButtonId on this group returns -1 when no button is checked, so code reading
     * the group must handle that value.
     */
    @NonNull
    public final android.widget.RadioGroup enduroStyleRadioGroup;

    @NonNull
    public final android.widget.TextView enduroStyleTitle;

    @NonNull
    public final android.widget.TextView factorySettingsTitle;

    @NonNull
    public final android.view.View forkCompressionDivider;

    @NonNull
    public final android.widget.TextView forkCompressionTitle;

    @NonNull
    public final android.widget.TextView forkCompressionValue;

    @NonNull
    public final android.view.View forkDivider;

    @NonNull
    public final android.view.View forkHeightDivider;

    @NonNull
    public final android.widget.TextView forkHeightTitle;

    @NonNull
    public final android.widget.TextView forkHeightValue;

    @NonNull
    public final android.view.View forkPressureDivider;

    @NonNull
    public final android.widget.TextView forkPressureTitle;

    @NonNull
    public final android.widget.TextView forkPressureValue;

    @NonNull
    public final android.view.View forkReboundDivider;

    @NonNull
    public final android.widget.TextView forkReboundTitle;

    @NonNull
    public final android.widget.TextView forkReboundValue;

    @NonNull
    public final android.widget.TextView forkTitle;

    /**
     * gearWeightEditText, riderWeightEditText and suspensionSettingsNameEditText share the custom
     * AppEditTextLayout type, so code written against one of them applies to the others without a
     * cast.
     */
    @NonNull
    public final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout gearWeightEditText;

    @NonNull
    public final android.widget.RadioButton hardEnduroRadio;

    @NonNull
    public final android.widget.RadioButton hardRadio;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContainer;

    @NonNull
    public final android.widget.RadioButton mediumRadio;

    @NonNull
    public final android.view.View nameDivider;

    @NonNull
    public final android.view.View notesDivider;

    /**
     * The only field typed as the custom BackEventAwareEditText, so this is where that class's own
     * methods can be reached without a cast.
     */
    @NonNull
    public final com.veldanix.bikeapp.ui.customviews.BackEventAwareEditText personalNotesEditText;

    @NonNull
    public final android.widget.ImageButton personalNotesImageButton;

    @NonNull
    public final android.widget.TextView personalNotesTitle;

    @NonNull
    public final android.widget.RadioButton radioAdvanced;

    @NonNull
    public final android.widget.RadioButton radioBasic;

    @NonNull
    public final android.widget.RadioButton radioEnduro;

    /**
     * Like the other RadioGroups, it reports -1 from getCheckedRadioButtonId while no track type
     * button is checked.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroupTrackType;

    @NonNull
    public final android.widget.RadioButton radioMx;

    @NonNull
    public final android.widget.RadioButton radioPro;

    /**
     * Reading the checked id from this group takes one call, instead of testing radioBasic,
     * radioAdvanced and radioPro one by one with isChecked.
     */
    @NonNull
    public final android.widget.RadioGroup radioSkillModeGroup;

    @NonNull
    public final android.view.View reboundDivider;

    @NonNull
    public final android.widget.TextView reboundTitle;

    @NonNull
    public final android.widget.TextView reboundValue;

    @NonNull
    public final android.view.View recommendationsDivider;

    @NonNull
    public final android.widget.TextView riderInformationTitle;

    @NonNull
    public final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout riderWeightEditText;

    @NonNull
    public final android.widget.RadioButton sandRadio;

    @NonNull
    public final android.view.View shockDivider;

    @NonNull
    public final android.widget.TextView shockTitle;

    @NonNull
    public final android.widget.ImageButton skillLevelInfoImageButton;

    @NonNull
    public final android.widget.TextView skillModeTitle;

    @NonNull
    public final android.widget.RadioButton softRadio;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    @NonNull
    public final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout suspensionSettingsNameEditText;

    /**
     * Returns -1 from getCheckedRadioButtonId until a terrain button is checked.
     */
    @NonNull
    public final android.widget.RadioGroup terrainRadioGroup;

    @NonNull
    public final android.widget.ImageButton terrainTypeInfoImageButton;

    @NonNull
    public final android.widget.TextView terrainTypeTitle;

    /**
     * A TextView separate from toolbar, so setting the Toolbar's own title does not change the
     * text shown here.
     */
    @NonNull
    public final android.widget.TextView title;

    /**
     * An appcompat Toolbar. An activity can install it with setSupportActionBar, after which menu
     * and navigation callbacks go through that activity.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Unlike the other dividers, topBarDivider is an ImageView, so a drawable or tint can be set
     * on it directly.
     */
    @NonNull
    public final android.widget.ImageView topBarDivider;

    @NonNull
    public final android.widget.ImageButton trackTypeInfoImageButton;

    @NonNull
    public final android.widget.TextView trackTypeTitle;

    /**
     * An AppCompatButton, the appcompat Button subclass that adds background tinting support on
     * older platform versions.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton tutorialButton;

    @Bindable
    protected SuspensionSettingViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the field names, and a subclass must pass the
     * views in exactly this order. Many neighbours share a type, such as the title and value
     * TextViews or the divider Views, so a swap still compiles but wires the wrong view.
     */
    protected FragmentSuspensionSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View aboveWeightDivider,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            android.view.View belowWeightDivider,
            android.view.View betweenWeightDivider,
            androidx.constraintlayout.widget.ConstraintLayout bottomBarLayout,
            android.view.View buttonDivider,
            android.widget.RadioButton classicRadio,
            android.view.View compressionDivider,
            android.view.View compressionHsDivider,
            android.widget.TextView compressionHsTitle,
            android.widget.TextView compressionHsValue,
            android.widget.TextView compressionTitle,
            android.widget.TextView compressionValue,
            android.widget.RadioButton crossCountryRadio,
            androidx.constraintlayout.widget.Guideline endGuideline,
            androidx.constraintlayout.widget.Guideline endInfoButtonsGuideline,
            android.widget.ImageButton enduroStyleInfoImageButton,
            android.widget.RadioGroup enduroStyleRadioGroup,
            android.widget.TextView enduroStyleTitle,
            android.widget.TextView factorySettingsTitle,
            android.view.View forkCompressionDivider,
            android.widget.TextView forkCompressionTitle,
            android.widget.TextView forkCompressionValue,
            android.view.View forkDivider,
            android.view.View forkHeightDivider,
            android.widget.TextView forkHeightTitle,
            android.widget.TextView forkHeightValue,
            android.view.View forkPressureDivider,
            android.widget.TextView forkPressureTitle,
            android.widget.TextView forkPressureValue,
            android.view.View forkReboundDivider,
            android.widget.TextView forkReboundTitle,
            android.widget.TextView forkReboundValue,
            android.widget.TextView forkTitle,
            com.veldanix.bikeapp.ui.customviews.AppEditTextLayout gearWeightEditText,
            android.widget.RadioButton hardEnduroRadio,
            android.widget.RadioButton hardRadio,
            androidx.constraintlayout.widget.ConstraintLayout layoutContainer,
            android.widget.RadioButton mediumRadio,
            android.view.View nameDivider,
            android.view.View notesDivider,
            com.veldanix.bikeapp.ui.customviews.BackEventAwareEditText personalNotesEditText,
            android.widget.ImageButton personalNotesImageButton,
            android.widget.TextView personalNotesTitle,
            android.widget.RadioButton radioAdvanced,
            android.widget.RadioButton radioBasic,
            android.widget.RadioButton radioEnduro,
            android.widget.RadioGroup radioGroupTrackType,
            android.widget.RadioButton radioMx,
            android.widget.RadioButton radioPro,
            android.widget.RadioGroup radioSkillModeGroup,
            android.view.View reboundDivider,
            android.widget.TextView reboundTitle,
            android.widget.TextView reboundValue,
            android.view.View recommendationsDivider,
            android.widget.TextView riderInformationTitle,
            com.veldanix.bikeapp.ui.customviews.AppEditTextLayout riderWeightEditText,
            android.widget.RadioButton sandRadio,
            android.view.View shockDivider,
            android.widget.TextView shockTitle,
            android.widget.ImageButton skillLevelInfoImageButton,
            android.widget.TextView skillModeTitle,
            android.widget.RadioButton softRadio,
            androidx.constraintlayout.widget.Guideline startGuideline,
            com.veldanix.bikeapp.ui.customviews.AppEditTextLayout suspensionSettingsNameEditText,
            android.widget.RadioGroup terrainRadioGroup,
            android.widget.ImageButton terrainTypeInfoImageButton,
            android.widget.TextView terrainTypeTitle,
            android.widget.TextView title,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.ImageView topBarDivider,
            android.widget.ImageButton trackTypeInfoImageButton,
            android.widget.TextView trackTypeTitle,
            androidx.appcompat.widget.AppCompatButton tutorialButton) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks;
        // this constructor passes it on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies only a reference: the views remain part of the inflated tree and
        // live as long as that tree.
        this.aboveWeightDivider = aboveWeightDivider;
        this.appBarLayout = appBarLayout;
        this.belowWeightDivider = belowWeightDivider;
        this.betweenWeightDivider = betweenWeightDivider;
        this.bottomBarLayout = bottomBarLayout;
        this.buttonDivider = buttonDivider;
        this.classicRadio = classicRadio;
        this.compressionDivider = compressionDivider;
        this.compressionHsDivider = compressionHsDivider;
        this.compressionHsTitle = compressionHsTitle;
        this.compressionHsValue = compressionHsValue;
        this.compressionTitle = compressionTitle;
        this.compressionValue = compressionValue;
        this.crossCountryRadio = crossCountryRadio;
        this.endGuideline = endGuideline;
        this.endInfoButtonsGuideline = endInfoButtonsGuideline;
        this.enduroStyleInfoImageButton = enduroStyleInfoImageButton;
        this.enduroStyleRadioGroup = enduroStyleRadioGroup;
        this.enduroStyleTitle = enduroStyleTitle;
        this.factorySettingsTitle = factorySettingsTitle;
        this.forkCompressionDivider = forkCompressionDivider;
        this.forkCompressionTitle = forkCompressionTitle;
        this.forkCompressionValue = forkCompressionValue;
        this.forkDivider = forkDivider;
        this.forkHeightDivider = forkHeightDivider;
        this.forkHeightTitle = forkHeightTitle;
        this.forkHeightValue = forkHeightValue;
        this.forkPressureDivider = forkPressureDivider;
        this.forkPressureTitle = forkPressureTitle;
        this.forkPressureValue = forkPressureValue;
        this.forkReboundDivider = forkReboundDivider;
        this.forkReboundTitle = forkReboundTitle;
        this.forkReboundValue = forkReboundValue;
        this.forkTitle = forkTitle;
        this.gearWeightEditText = gearWeightEditText;
        this.hardEnduroRadio = hardEnduroRadio;
        this.hardRadio = hardRadio;
        this.layoutContainer = layoutContainer;
        this.mediumRadio = mediumRadio;
        this.nameDivider = nameDivider;
        this.notesDivider = notesDivider;
        this.personalNotesEditText = personalNotesEditText;
        this.personalNotesImageButton = personalNotesImageButton;
        this.personalNotesTitle = personalNotesTitle;
        this.radioAdvanced = radioAdvanced;
        this.radioBasic = radioBasic;
        this.radioEnduro = radioEnduro;
        this.radioGroupTrackType = radioGroupTrackType;
        this.radioMx = radioMx;
        this.radioPro = radioPro;
        this.radioSkillModeGroup = radioSkillModeGroup;
        this.reboundDivider = reboundDivider;
        this.reboundTitle = reboundTitle;
        this.reboundValue = reboundValue;
        this.recommendationsDivider = recommendationsDivider;
        this.riderInformationTitle = riderInformationTitle;
        this.riderWeightEditText = riderWeightEditText;
        this.sandRadio = sandRadio;
        this.shockDivider = shockDivider;
        this.shockTitle = shockTitle;
        this.skillLevelInfoImageButton = skillLevelInfoImageButton;
        this.skillModeTitle = skillModeTitle;
        this.softRadio = softRadio;
        this.startGuideline = startGuideline;
        this.suspensionSettingsNameEditText = suspensionSettingsNameEditText;
        this.terrainRadioGroup = terrainRadioGroup;
        this.terrainTypeInfoImageButton = terrainTypeInfoImageButton;
        this.terrainTypeTitle = terrainTypeTitle;
        this.title = title;
        this.toolbar = toolbar;
        this.topBarDivider = topBarDivider;
        this.trackTypeInfoImageButton = trackTypeInfoImageButton;
        this.trackTypeTitle = trackTypeTitle;
        this.tutorialButton = tutorialButton;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored and when the views are rebound.
     */
    public abstract void setViewModel(@Nullable SuspensionSettingViewModel viewModel);

    @Nullable
    public SuspensionSettingViewModel getViewModel() {
        // Returns null before setViewModel has been called, or after it was called with null.
        return mViewModel;
    }

    @NonNull
    public static FragmentSuspensionSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil's default component, which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSuspensionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent and
        // the caller must add it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSuspensionSettingsBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component; the view is expected to be
        // the root of fragment_suspension_settings.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSuspensionSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_suspension_settings under the given parent and returns
        // the binding the library creates for it. With attachToRoot true, the root is also added
        // to root.
        return ViewDataBinding.<FragmentSuspensionSettingsBinding>inflateInternal(inflater, R.layout.fragment_suspension_settings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSuspensionSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the layout params written on the layout's root
        // element are not applied to the inflated root.
        return ViewDataBinding.<FragmentSuspensionSettingsBinding>inflateInternal(inflater, R.layout.fragment_suspension_settings, null, false, component);
    }

    @Deprecated
    public static FragmentSuspensionSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding class registered for this layout id. The cast holds
        // when the view came from fragment_suspension_settings.
        return (FragmentSuspensionSettingsBinding)bind(component, view, R.layout.fragment_suspension_settings);
    }
}
