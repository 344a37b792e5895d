/*
 * Holds typed, non-null references to the thirty-three views of the fragment_profile layout and
 * the ProfileViewModel2 that layout binds to. Instances come from the static inflate and bind
 * methods. All of them resolve R.layout.fragment_profile through ViewDataBinding, and the shorter
 * overloads add DataBindingUtil's default component. A subclass calls the protected constructor
 * with views already found in the inflated hierarchy, and each field is set once there. The view
 * model is supplied afterwards through the abstract setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout;
import com.veldanix.bikeapp.viewmodel.ProfileViewModel2;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * One of eight AppEditTextLayout fields, together with ccuPassword, emailInput, firstNameInput,
   * gearWeightInput, lastNameInput, nicknameInput and riderNumberInput.
   */
  @NonNull
  public final AppEditTextLayout bodyWeightInput;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomPlaceholder;

  @NonNull
  public final AppEditTextLayout ccuPassword;

  /**
   * A platform android.widget.Switch, so its checked state is handled through the CompoundButton
   * methods.
   */
  @NonNull
  public final Switch consentSwitch;

  @NonNull
  public final TextView deleteAccountLink;

  @NonNull
  public final TextView editProfileLink;

  @NonNull
  public final AppEditTextLayout emailInput;

  @NonNull
  public final AppEditTextLayout firstNameInput;

  /**
   * Typed as LottieAnimationView from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView garagePageProgress;

  @NonNull
  public final AppEditTextLayout gearWeightInput;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final AppEditTextLayout lastNameInput;

  /**
   * Like bottomPlaceholder, this is held only as a plain View.
   */
  @NonNull
  public final View listDivider;

  @NonNull
  public final TextView logoffLink;

  @NonNull
  public final AppEditTextLayout nicknameInput;

  @NonNull
  public final TextView passwortResetLink;

  @NonNull
  public final TextView personalDataHeader;

  @NonNull
  public final ConstraintLayout personalDataLayout;

  @NonNull
  public final TextView preferredDealerInfo;

  @NonNull
  public final TextView proModeTitle;

  @NonNull
  public final ConstraintLayout profileHeaderLayout;

  /**
   * The three RadioButton fields and radioSkillModeGroup are separate references. Which buttons
   * the group contains is set by the layout, not by this class.
   */
  @NonNull
  public final RadioButton radioAdvanced;

  @NonNull
  public final RadioButton radioBasic;

  @NonNull
  public final RadioButton radioPro;

  @NonNull
  public final RadioGroup radioSkillModeGroup;

  @NonNull
  public final ConstraintLayout rideInformationLayout;

  @NonNull
  public final TextView riderInformationHintTitle;

  @NonNull
  public final TextView riderInformationTitle;

  @NonNull
  public final AppEditTextLayout riderNumberInput;

  @NonNull
  public final TextView selectPrefferedDealer;

  /**
   * Typed as FloatingActionButton from the Material components library.
   */
  @NonNull
  public final FloatingActionButton takePhotoImageButton;

  /**
   * One of five ConstraintLayout fields, with personalDataLayout, profileHeaderLayout and
   * rideInformationLayout among them.
   */
  @NonNull
  public final ConstraintLayout toolProModeLayout;

  @Bindable
  protected ProfileViewModel2 mViewModel;

  /**
   * Parameters follow the fields' alphabetical order. A subclass must keep exactly this order,
   * because many arguments share a type, such as the eight AppEditTextLayout and many TextView
   * arguments, and a swap would still compile.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppEditTextLayout bodyWeightInput, View bottomPlaceholder, AppEditTextLayout ccuPassword,
      Switch consentSwitch, TextView deleteAccountLink, TextView editProfileLink,
      AppEditTextLayout emailInput, AppEditTextLayout firstNameInput,
      LottieAnimationView garagePageProgress, AppEditTextLayout gearWeightInput,
      ImageView imageView10, ImageView imageView9, AppEditTextLayout lastNameInput,
      View listDivider, TextView logoffLink, AppEditTextLayout nicknameInput,
      TextView passwortResetLink, TextView personalDataHeader,
      ConstraintLayout personalDataLayout, TextView preferredDealerInfo, TextView proModeTitle,
      ConstraintLayout profileHeaderLayout, RadioButton radioAdvanced, RadioButton radioBasic,
      RadioButton radioPro, RadioGroup radioSkillModeGroup,
      ConstraintLayout rideInformationLayout, TextView riderInformationHintTitle,
      TextView riderInformationTitle, AppEditTextLayout riderNumberInput,
      TextView selectPrefferedDealer, FloatingActionButton takePhotoImageButton,
      ConstraintLayout toolProModeLayout) {
    // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyWeightInput = bodyWeightInput;
    this.bottomPlaceholder = bottomPlaceholder;
    this.ccuPassword = ccuPassword;
    this.consentSwitch = consentSwitch;
    this.deleteAccountLink = deleteAccountLink;
    this.editProfileLink = editProfileLink;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.garagePageProgress = garagePageProgress;
    this.gearWeightInput = gearWeightInput;
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.lastNameInput = lastNameInput;
    this.listDivider = listDivider;
    this.logoffLink = logoffLink;
    this.nicknameInput = nicknameInput;
    this.passwortResetLink = passwortResetLink;
    this.personalDataHeader = personalDataHeader;
    this.personalDataLayout = personalDataLayout;
    this.preferredDealerInfo = preferredDealerInfo;
    this.proModeTitle = proModeTitle;
    this.profileHeaderLayout = profileHeaderLayout;
    this.radioAdvanced = radioAdvanced;
    this.radioBasic = radioBasic;
    this.radioPro = radioPro;
    this.radioSkillModeGroup = radioSkillModeGroup;
    this.rideInformationLayout = rideInformationLayout;
    this.riderInformationHintTitle = riderInformationHintTitle;
    this.riderInformationTitle = riderInformationTitle;
    this.riderNumberInput = riderNumberInput;
    this.selectPrefferedDealer = selectPrefferedDealer;
    this.takePhotoImageButton = takePhotoImageButton;
    // Every field is final and assigned only here, so the references never change for the life of
    // the binding.
    this.toolProModeLayout = toolProModeLayout;
  }

  /**
   * Abstract here; getViewModel sees a value only once the implementing class has stored it in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel2 viewModel);

  @Nullable
  public ProfileViewModel2 getViewModel() {
    // Returns null if no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the returned root view is not
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_profile; the component comes from
    // DataBindingUtil's default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object, as the ViewDataBinding helper it goes to accepts it.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root view is never attached by this call.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to create, and the cast depends on
    // that.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
