/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object for
 * this module's layouts, and answers the reverse and helper lookups the binding library asks a
 * mapper for. getDataBinder first narrows the resource id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against one exact expected string
 * before constructing the binding class for that layout. An id the table does not know yields
 * null, which tells the caller this mapper has no binding for it. getLayoutId runs the other way,
 * from tag string to resource id, and convertBrIdToString turns a numeric variable id into its
 * name. collectDependencies lists the further mappers that sit beside this one. Every table is
 * static, filled once when its class initializes, and nothing in this class writes to it
 * afterwards.
 */
package com.veldanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldanix.databinding.ActivityMainBindingImpl;
import com.veldanix.databinding.AlreadyClaimedBikeDialogBodyBindingImpl;
import com.veldanix.databinding.AppEditTextBindingImpl;
import com.veldanix.databinding.FragmentSuspensionSettingsBindingImpl;
import com.veldanix.databinding.DialogProgressEstablishingConnectionBindingImpl;
import com.veldanix.databinding.FragmentBluetoothConnectBindingImpl;
import com.veldanix.databinding.DialogInfoTwoButtonsBindingImpl;
import com.veldanix.databinding.FragmentRcmMainBindingImpl;
import com.veldanix.databinding.DialogErrorMsgBindingImpl;
import com.veldanix.databinding.DialogCardBindingImpl;
import com.veldanix.databinding.FragmentCustomerServiceBindingImpl;
import com.veldanix.databinding.FragmentRsaAssistanceInProgressBindingImpl;
import com.veldanix.databinding.FragmentGeneralConsentBindingImpl;
import com.veldanix.databinding.FragmentGarageBindingImpl;
import com.veldanix.databinding.ItemBikeGarageBindingImpl;
import com.veldanix.databinding.ItemBikeGarageOperatingConditionsBindingImpl;
import com.veldanix.databinding.ItemBikePluginBindingImpl;
import com.veldanix.databinding.ItemDotIndicatorBindingImpl;
import com.veldanix.databinding.FragmentLoginBindingImpl;
import com.veldanix.databinding.FragmentMainBindingImpl;
import com.veldanix.databinding.FragmentProfileBindingImpl;
import com.veldanix.databinding.FragmentSettingsBindingImpl;
import com.veldanix.databinding.FragmentSettingsGeneralAppBindingImpl;
import com.veldanix.databinding.FragmentSettingsLegalBindingImpl;
import com.veldanix.databinding.FragmentSettingsNavigationBindingImpl;
import com.veldanix.databinding.FragmentWebViewBindingImpl;
import com.veldanix.databinding.ItemSpinnerBindingImpl;
import com.veldanix.databinding.FragmentBikeListBindingImpl;
import com.veldanix.databinding.FragmentBikeFilterBindingImpl;
import com.veldanix.databinding.ItemBikeListBindingImpl;
import com.veldanix.databinding.ItemBikeFilterCategoryBindingImpl;
import com.veldanix.databinding.DialogLocationDisabledWarningBindingImpl;
import com.veldanix.databinding.FragmentOverlayNandAttentionBindingImpl;
import com.veldanix.databinding.FragmentNavWelcomeBindingImpl;
import com.veldanix.databinding.FragmentCuoDebugMenuBindingImpl;
import com.veldanix.databinding.SagSpinnerBindingImpl;
import com.veldanix.databinding.FragmentProfileCropImageBindingImpl;
import com.veldanix.databinding.FragmentAppDiagnosticsBindingImpl;
import com.veldanix.databinding.FragmentNavChooseAPlanBindingImpl;
import com.veldanix.databinding.ItemUserSettingsListBindingImpl;
import com.veldanix.databinding.ItemSuspensionSettingsListBindingImpl;
import com.veldanix.databinding.UserWelcomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts of this module, holding three lookup tables: resource id to local case
 * number, tag string to resource id, and variable id to variable name. The switch in
 * getDataBinder, the puts in the static block below and the entries in InnerLayoutIdLookup must
 * stay in step; a layout that is in one table but missing from another either returns null from
 * getDataBinder or returns 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold; getDataBinder treats that 0 as "not one of ours". If any constant were 0, its layout
   * could not be told apart from an unknown id and would always produce null.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Each constant is the label of one switch case in getDataBinder and the value stored for one
   * resource id in INTERNAL_LAYOUT_ID_LOOKUP. The numbers follow the alphabetical order of the
   * layout names, so they run 1, 2, 3 without gaps.
   */
  private static final int LAYOUT_ALREADYCLAIMEDBIKEDIALOGBODY = 2;

  private static final int LAYOUT_APPEDITTEXT = 3;

  private static final int LAYOUT_BIKEERRORLISTITEM = 4;

  /**
   * The dialog layouts occupy the numbers 5 through 22. Inserting a new layout alphabetically
   * among them shifts every later number by one. That is harmless while the constants stay private
   * and are used only through their names, as every use in this class does.
   */
  private static final int LAYOUT_DIALOGCARD = 5;

  private static final int LAYOUT_DIALOGCUSTOMPROGRESS = 6;

  private static final int LAYOUT_DIALOGDETERMINATEPROGRESS = 7;

  private static final int LAYOUT_DIALOGERROR = 8;

  private static final int LAYOUT_DIALOGERRORMSG = 9;

  private static final int LAYOUT_DIALOGINDETERMINATEPROGRESS = 10;

  private static final int LAYOUT_DIALOGINFOTWOBUTTONS = 11;

  private static final int LAYOUT_DIALOGINFOTWOBUTTONSV2 = 12;

  private static final int LAYOUT_DIALOGLOCATIONDISABLEDWARNING = 13;

  private static final int LAYOUT_DIALOGPHOTOSOURCEBOTTOMSHEET = 14;

  private static final int LAYOUT_DIALOGPROGRESSDOWNLOADCUOLOG = 15;

  private static final int LAYOUT_DIALOGPROGRESSESTABLISHINGCONNECTION = 16;

  private static final int LAYOUT_DIALOGSUCCESS = 17;

  private static final int LAYOUT_DIALOGUPDATEREQUIRED = 18;

  private static final int LAYOUT_DIALOGVINDIFFERENT = 19;

  private static final int LAYOUT_DIALOGVINENTER = 20;

  private static final int LAYOUT_DIALOGVINHELP = 21;

  private static final int LAYOUT_DIALOGVINMISSING = 22;

  /**
   * Numbers 23 to 66 cover the fragment layouts. These values are only case labels local to this
   * class; they have no relation to the R.layout ids they are paired with, which the resource
   * system assigns separately.
   */
  private static final int LAYOUT_FRAGMENTAPPDIAGNOSTICS = 23;

  private static final int LAYOUT_FRAGMENTBIKEFILTER = 24;

  private static final int LAYOUT_FRAGMENTBIKELIST = 25;

  private static final int LAYOUT_FRAGMENTBIKELOGDOWNLOAD = 26;

  private static final int LAYOUT_FRAGMENTBLUETOOTHCONNECT = 27;

  private static final int LAYOUT_FRAGMENTBLUETOOTHINFORMATION = 28;

  private static final int LAYOUT_FRAGMENTCCU3TEASER = 29;

  private static final int LAYOUT_FRAGMENTCHOOSEBIKEFORGPXIMPORT = 30;

  private static final int LAYOUT_FRAGMENTCUODEBUGMENU = 31;

  private static final int LAYOUT_FRAGMENTCUOOTAUPDATE = 32;

  private static final int LAYOUT_FRAGMENTCUSTOMERSERVICE = 33;

  private static final int LAYOUT_FRAGMENTGARAGE = 34;

  private static final int LAYOUT_FRAGMENTGENERALCONSENT = 35;

  private static final int LAYOUT_FRAGMENTHRMSETUP = 36;

  private static final int LAYOUT_FRAGMENTLOGIN = 37;

  private static final int LAYOUT_FRAGMENTMAIN = 38;

  private static final int LAYOUT_FRAGMENTNAVCHOOSEAPLAN = 39;

  private static final int LAYOUT_FRAGMENTNAVCONSENT = 40;

  private static final int LAYOUT_FRAGMENTNAVCONSENTFORNAVIPREPARATION = 41;

  private static final int LAYOUT_FRAGMENTNAVWELCOME = 42;

  private static final int LAYOUT_FRAGMENTOPERATINGCONDITION = 43;

  private static final int LAYOUT_FRAGMENTOVERLAYPREMIUMREQUIRED = 44;

  private static final int LAYOUT_FRAGMENTOVERLAYSUGGESTPREMIUM = 45;

  private static final int LAYOUT_FRAGMENTPROFILE = 46;

  private static final int LAYOUT_FRAGMENTPROFILECROPIMAGE = 47;

  /**
   * One constant serves both the landscape and the default variant of fragment_rcm_main, since
   * both share a single R.layout id. The variant is told apart only later, by the tag on the root
   * view.
   */
  private static final int LAYOUT_FRAGMENTRCMMAIN = 48;

  private static final int LAYOUT_FRAGMENTRSAASSISTANCEINPROGRESS = 49;

  private static final int LAYOUT_FRAGMENTRSACONSENT = 50;

  private static final int LAYOUT_FRAGMENTRSACREATEREQUEST = 51;

  private static final int LAYOUT_FRAGMENTRSAPROCESSINGREQUEST = 52;

  private static final int LAYOUT_FRAGMENTRSAREVIEW = 53;

  private static final int LAYOUT_FRAGMENTRSAREVIEWSUBMITTED = 54;

  private static final int LAYOUT_FRAGMENTRSASTARTASSISTANCE = 55;

  private static final int LAYOUT_FRAGMENTRSAWELCOME = 56;

  private static final int LAYOUT_FRAGMENTSAGASSISTANT = 57;

  private static final int LAYOUT_FRAGMENTSETTINGS = 58;

  private static final int LAYOUT_FRAGMENTSETTINGSGENERALAPP = 59;

  private static final int LAYOUT_FRAGMENTSETTINGSLEGAL = 60;

  private static final int LAYOUT_FRAGMENTSETTINGSNAVIGATION = 61;

  private static final int LAYOUT_FRAGMENTSETTINGSRIDINGCOACH = 62;

  private static final int LAYOUT_FRAGMENTSETTINGSRSA = 63;

  private static final int LAYOUT_FRAGMENTSUSPENSIONSETTINGS = 64;

  private static final int LAYOUT_FRAGMENTSUSPENSIONSETTINGSLIST = 65;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 66;

  /**
   * Numbers 67 to 77 cover the list-item layouts, which are typically inflated many times in
   * lists. Each inflation passes through the same lookup and tag comparison in getDataBinder.
   */
  private static final int LAYOUT_ITEMBIKEFILTERCATEGORY = 67;

  private static final int LAYOUT_ITEMBIKEGARAGE = 68;

  private static final int LAYOUT_ITEMBIKEGARAGEOPERATINGCONDITIONS = 69;

  private static final int LAYOUT_ITEMBIKELIST = 70;

  private static final int LAYOUT_ITEMBIKEPLUGIN = 71;

  private static final int LAYOUT_ITEMBLUETOOTHDEVICEHRM = 72;

  private static final int LAYOUT_ITEMDOTINDICATOR = 73;

  private static final int LAYOUT_ITEMEMPTYGARAGE = 74;

  private static final int LAYOUT_ITEMSPINNER = 75;

  private static final int LAYOUT_ITEMSUSPENSIONSETTINGSLIST = 76;

  private static final int LAYOUT_ITEMUSERSETTINGSLIST = 77;

  private static final int LAYOUT_LITPROFRAGMENTLAYOUT = 78;

  private static final int LAYOUT_NORESULTSLISTPLACEHOLDER = 79;

  /**
   * profile_fragment_layout (80) and fragment_profile (46) are different layouts with different
   * tags and different binding classes, even though their names are close.
   */
  private static final int LAYOUT_PROFILEFRAGMENTLAYOUT = 80;

  private static final int LAYOUT_PROGRESSPOPUP = 81;

  private static final int LAYOUT_RSADIALOGINFOTWOBUTTONS = 82;

  private static final int LAYOUT_SAGSPINNER = 83;

  private static final int LAYOUT_SETTINGSFRAGMENTLAYOUT = 84;

  /**
   * The last number, 85, equals the number of distinct layouts here. It matches the initial
   * capacity of INTERNAL_LAYOUT_ID_LOOKUP, so that table never has to grow while the static block
   * fills it.
   */
  private static final int LAYOUT_USERWELCOME = 85;

  private static final int LAYOUT_FRAGMENTOVERLAYNANDATTENTION = 86;

  /**
   * Maps an R.layout resource id to the local case number above. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so a lookup among 85 keys takes about seven
   * comparisons, and it stores primitive ints without boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // Filled once when the class initializes, before getDataBinder can run. Each put pairs a
    // resource id with its case number. A layout with a binding case but no put here is never
    // reached, because its lookup returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.already_claimed_bike_dialog_body, LAYOUT_ALREADYCLAIMEDBIKEDIALOGBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_edit_text, LAYOUT_APPEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bluetooth_connect, LAYOUT_FRAGMENTBLUETOOTHCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_establishing_connection, LAYOUT_DIALOGPROGRESSESTABLISHINGCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_two_buttons, LAYOUT_DIALOGINFOTWOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rcm_main, LAYOUT_FRAGMENTRCMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspension_settings, LAYOUT_FRAGMENTSUSPENSIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error_msg, LAYOUT_DIALOGERRORMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card, LAYOUT_DIALOGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_service, LAYOUT_FRAGMENTCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rsa_assistance_in_progress, LAYOUT_FRAGMENTRSAASSISTANCEINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_consent, LAYOUT_FRAGMENTGENERALCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    // There is only one put for fragment_rcm_main: the landscape and default files share this
    // resource id, so one entry covers both. The tag check in the switch decides which binding
    // class is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_general_app, LAYOUT_FRAGMENTSETTINGSGENERALAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_legal, LAYOUT_FRAGMENTSETTINGSLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_navigation, LAYOUT_FRAGMENTSETTINGSNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner, LAYOUT_ITEMSPINNER);
    // The 85th and last put, matching the capacity given to the SparseIntArray. If two resource
    // ids were ever equal, the later put would overwrite the earlier one and one layout would map
    // to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_garage, LAYOUT_FRAGMENTGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bike_garage, LAYOUT_ITEMBIKEGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bike_garage_operating_conditions, LAYOUT_ITEMBIKEGARAGEOPERATINGCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bike_plugin, LAYOUT_ITEMBIKEPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dot_indicator, LAYOUT_ITEMDOTINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bike_list, LAYOUT_FRAGMENTBIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bike_filter, LAYOUT_FRAGMENTBIKEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bike_list, LAYOUT_ITEMBIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bike_filter_category, LAYOUT_ITEMBIKEFILTERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_disabled_warning, LAYOUT_DIALOGLOCATIONDISABLEDWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overlay_nand_attention, LAYOUT_FRAGMENTOVERLAYNANDATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_welcome, LAYOUT_FRAGMENTNAVWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cuo_debug_menu, LAYOUT_FRAGMENTCUODEBUGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sag_spinner, LAYOUT_SAGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_crop_image, LAYOUT_FRAGMENTPROFILECROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_diagnostics, LAYOUT_FRAGMENTAPPDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_choose_a_plan, LAYOUT_FRAGMENTNAVCHOOSEAPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_settings_list, LAYOUT_ITEMUSERSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suspension_settings_list, LAYOUT_ITEMSUSPENSIONSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_welcome, LAYOUT_USERWELCOME);
  }

  /**
   * Builds the binding for a single inflated root. The result is always either a new binding
   * object or null, unless an exception is thrown. Null means the resource id is not one of the 85
   * layouts in the table. An exception means the id is known but the root view carries no tag, or
   * carries a tag that does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0 here, the SparseIntArray default. For example, a resource id from
    // another module's layout is absent from the table, so localizedLayoutId is 0, the whole block
    // is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of foreign layouts are
      // never checked for a tag by this mapper.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails at once with a RuntimeException, before any
      // case runs. A null tag therefore never reaches the equals calls or the error messages
      // below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. None falls through to the next case,
      // and none breaks out to the final return.
      switch(localizedLayoutId) {
        // Pattern shared by every case: the tag must equal one exact string made from the resource
        // folder and the layout name. Only then is the binding class for that layout constructed,
        // with the component and the root view passed straight to it.
        case  LAYOUT_ACTIVITYMAIN: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, compares false rather than failing. It then falls through to the
          // IllegalArgumentException below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message embeds the received tag through string concatenation, which calls the
          // tag's toString. A mismatch, for instance a view inflated from a different layout while
          // the caller passed this layout's id, shows the tag that was actually found.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ALREADYCLAIMEDBIKEDIALOGBODY: {
          if ("layout/already_claimed_bike_dialog_body_0".equals(tag)) {
            return new AlreadyClaimedBikeDialogBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for already_claimed_bike_dialog_body is invalid. Received: " + tag);
        }
        case  LAYOUT_APPEDITTEXT: {
          if ("layout/app_edit_text_0".equals(tag)) {
            return new AppEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_edit_text is invalid. Received: " + tag);
        }
        // The match is exact, with no prefix logic. A root tagged
        // "layout/dialog_info_two_buttons_0" reaches case 11 only if the caller passed that
        // layout's id; with the _v2 layout's id the same tag throws here.
        case  LAYOUT_FRAGMENTBLUETOOTHCONNECT: {
          if ("layout/fragment_bluetooth_connect_0".equals(tag)) {
            return new FragmentBluetoothConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESSESTABLISHINGCONNECTION: {
          if ("layout/dialog_progress_establishing_connection_0".equals(tag)) {
            return new DialogProgressEstablishingConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress_establishing_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRCMMAIN: {
          if ("layout/fragment_rcm_main_0".equals(tag)) {
            return new FragmentRcmMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rcm_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFOTWOBUTTONS: {
          if ("layout/dialog_info_two_buttons_0".equals(tag)) {
            return new DialogInfoTwoButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_two_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALCONSENT: {
          if ("layout/fragment_general_consent_0".equals(tag)) {
            return new FragmentGeneralConsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRSAASSISTANCEINPROGRESS: {
          if ("layout/fragment_rsa_assistance_in_progress_0".equals(tag)) {
            return new FragmentRsaAssistanceInProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rsa_assistance_in_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSERVICE: {
          if ("layout/fragment_customer_service_0".equals(tag)) {
            return new FragmentCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCARD: {
          if ("layout/dialog_card_0".equals(tag)) {
            return new DialogCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERRORMSG: {
          if ("layout/dialog_error_msg_0".equals(tag)) {
            return new DialogErrorMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUSPENSIONSETTINGS: {
          if ("layout/fragment_suspension_settings_0".equals(tag)) {
            return new FragmentSuspensionSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suspension_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // fragment_main and activity_main are separate cases (38 and 1) with separate tag strings,
        // so a fragment root passed with the activity's id is rejected rather than bound to the
        // wrong class.
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        // The only layout with two accepted tags. A root inflated from the landscape folder
        // carries the layout-land tag and gets the Land binding class. The two tags are distinct
        // strings, so the order of the two checks does not change which one matches.
        case  LAYOUT_FRAGMENTSETTINGSGENERALAPP: {
          if ("layout/fragment_settings_general_app_0".equals(tag)) {
            return new FragmentSettingsGeneralAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_general_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLEGAL: {
          if ("layout/fragment_settings_legal_0".equals(tag)) {
            return new FragmentSettingsLegalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_legal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSNAVIGATION: {
          if ("layout/fragment_settings_navigation_0".equals(tag)) {
            return new FragmentSettingsNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNER: {
          if ("layout/item_spinner_0".equals(tag)) {
            return new ItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner is invalid. Received: " + tag);
        }
        // Case 80 is for profile_fragment_layout, which is different from fragment_profile in case
        // 46. Each checks its own tag, so swapping the two ids on a call ends in this exception.
        // The last case, number 85. A new layout needs a case in this switch, a put in the static
        // block and an entry in InnerLayoutIdLookup; with the put missing, this switch is never
        // reached for it.
        case  LAYOUT_FRAGMENTGARAGE: {
          if ("layout/fragment_garage_0".equals(tag)) {
            return new FragmentGarageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIKEGARAGE: {
          if ("layout/item_bike_garage_0".equals(tag)) {
            return new ItemBikeGarageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bike_garage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIKEGARAGEOPERATINGCONDITIONS: {
          if ("layout/item_bike_garage_operating_conditions_0".equals(tag)) {
            return new ItemBikeGarageOperatingConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bike_garage_operating_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIKEPLUGIN: {
          if ("layout/item_bike_plugin_0".equals(tag)) {
            return new ItemBikePluginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bike_plugin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOTINDICATOR: {
          if ("layout/item_dot_indicator_0".equals(tag)) {
            return new ItemDotIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dot_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIKELIST: {
          if ("layout/fragment_bike_list_0".equals(tag)) {
            return new FragmentBikeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bike_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIKEFILTER: {
          if ("layout/fragment_bike_filter_0".equals(tag)) {
            return new FragmentBikeFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bike_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIKELIST: {
          if ("layout/item_bike_list_0".equals(tag)) {
            return new ItemBikeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bike_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIKEFILTERCATEGORY: {
          if ("layout/item_bike_filter_category_0".equals(tag)) {
            return new ItemBikeFilterCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bike_filter_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONDISABLEDWARNING: {
          if ("layout/dialog_location_disabled_warning_0".equals(tag)) {
            return new DialogLocationDisabledWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_disabled_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERLAYNANDATTENTION: {
          if ("layout/fragment_overlay_nand_attention_0".equals(tag)) {
            return new FragmentOverlayNandAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overlay_nand_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVWELCOME: {
          if ("layout/fragment_nav_welcome_0".equals(tag)) {
            return new FragmentNavWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUODEBUGMENU: {
          if ("layout/fragment_cuo_debug_menu_0".equals(tag)) {
            return new FragmentCuoDebugMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cuo_debug_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_SAGSPINNER: {
          if ("layout/sag_spinner_0".equals(tag)) {
            return new SagSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sag_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVCHOOSEAPLAN: {
          if ("layout/fragment_nav_choose_a_plan_0".equals(tag)) {
            return new FragmentNavChooseAPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_choose_a_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDIAGNOSTICS: {
          if ("layout/fragment_app_diagnostics_0".equals(tag)) {
            return new FragmentAppDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_diagnostics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILECROPIMAGE: {
          if ("layout/fragment_profile_crop_image_0".equals(tag)) {
            return new FragmentProfileCropImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERSETTINGSLIST: {
          if ("layout/item_user_settings_list_0".equals(tag)) {
            return new ItemUserSettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUSPENSIONSETTINGSLIST: {
          if ("layout/item_suspension_settings_list_0".equals(tag)) {
            return new ItemSuspensionSettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suspension_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_USERWELCOME: {
          if ("layout/user_welcome_0".equals(tag)) {
            return new UserWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_welcome is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every known case returns or throws. Null here
    // means the id does not belong to this mapper; it does not mean that binding failed.
    return null;
  }

  /**
   * Overload for a layout whose inflation produced several root views, identified by the same
   * resource id. In every path through the code shown it returns null; the only non-null outcome
   * is the exception for a known id whose first root has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same rule as the single-view overload: 0 means the id is not in
    // the table and the tag is not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. Tags on the other roots are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this table has a case here, so even a recognized id with a tagged first root
    // ends in null, and so does an unknown id.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root tag string, returns the R.layout id it
   * belongs to, or 0 when the tag is null or not known to this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. HashMap would accept a null key, but no entry
    // has one.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the Integer stays boxed until this null
    // check; unboxing directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, "layout/fragment_rcm_main_0" and "layout-land/fragment_rcm_main_0" both return
    // R.layout.fragment_rcm_main, while a tag from another module, such as an unrelated string,
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into the variable's name using InnerBrLookup. Ids 0
   * through 31 give names. Any other id gives null, because SparseArray.get returns null for keys
   * it does not hold, and this method passes that null through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that stand beside this one: the data binding library's base adapters
   * mapper and six mappers of further modules. Each call builds a new list holding new mapper
   * instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The base adapters mapper from the androidx data binding library comes first; the order of
    // the list is the order of the add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining six entries are the mappers of further modules, one each. A layout that one of
    // those modules owns is unknown to this class, so getDataBinder here returns null for it.
    result.add(new com.zenribex.ktmsync.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.ktmanalytics.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.lpmain.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.sharedanalytics.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.sync.DataBinderMapperImpl());
    result.add(new com.zenribex.sharedsync.DataBinderMapperImpl());
    result.add(new com.brilabex.navi.DataBinderMapperImpl());
    // No list is cached: a caller that invokes this twice receives two separate lists with
    // separate mapper objects.
    return result;
  }

  /**
   * Holder for the variable-id-to-name table used by convertBrIdToString. As a nested class it
   * initializes on the first access to sKeys, so its table is built only when convertBrIdToString
   * is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 32 matches the 32 puts for ids 0 through 31. The ids are contiguous, so
     * every key from 0 to 31 is present.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 maps to "_all"; the remaining ids follow the alphabetical order of the variable
      // names, from "adapter" at 1 to "welcomeName" at 31.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "airtimeSummaryParams");
      sKeys.put(3, "boundLeaderboardTitle");
      sKeys.put(4, "boundLeaderboardValue");
      sKeys.put(5, "boundMessage");
      sKeys.put(6, "boundTitle");
      sKeys.put(7, "boundValueString");
      sKeys.put(8, "boundValueTitle");
      sKeys.put(9, "description");
      sKeys.put(10, "explanationHQV");
      sKeys.put(11, "feed");
      sKeys.put(12, "helper");
      sKeys.put(13, "isLastUser");
      sKeys.put(14, "isSelected");
      sKeys.put(15, "item");
      sKeys.put(16, "itemState");
      sKeys.put(17, "lapSummaryParams");
      sKeys.put(18, "listener");
      sKeys.put(19, "metrics");
      sKeys.put(20, "model");
      sKeys.put(21, "params");
      sKeys.put(22, "purchasesSettingsViewModel");
      sKeys.put(23, "segmentSummaryParams");
      sKeys.put(24, "session");
      sKeys.put(25, "sessionsViewModel");
      sKeys.put(26, "targetPotentialParams");
      sKeys.put(27, "timestamp");
      sKeys.put(28, "viewModel");
      sKeys.put(29, "viewState");
      sKeys.put(30, "visible");
      // The highest id is 31. convertBrIdToString(32), or any negative id, finds no entry and
      // returns null.
      sKeys.put(31, "welcomeName");
    }
  }

  /**
   * Holder for the tag-to-resource-id table behind getLayoutId. It initializes lazily on the first
   * access to sKeys, so the 86-entry map is built on the first getLayoutId call with a non-null
   * tag, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 86 entries: one per layout, plus the extra landscape tag of fragment_rcm_main. HashMap
     * rounds the capacity of 86 up to 128 buckets, with a resize threshold of 96 at the default
     * load factor of 0.75, so filling it never triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Values here are the real R.layout resource ids, not the local case numbers 1 to 85;
      // getLayoutId returns them directly to its caller.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/already_claimed_bike_dialog_body_0", R.layout.already_claimed_bike_dialog_body);
      sKeys.put("layout/app_edit_text_0", R.layout.app_edit_text);
      sKeys.put("layout/fragment_bluetooth_connect_0", R.layout.fragment_bluetooth_connect);
      sKeys.put("layout/dialog_progress_establishing_connection_0", R.layout.dialog_progress_establishing_connection);
      sKeys.put("layout/dialog_info_two_buttons_0", R.layout.dialog_info_two_buttons);
      sKeys.put("layout/fragment_rcm_main_0", R.layout.fragment_rcm_main);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_suspension_settings_0", R.layout.fragment_suspension_settings);
      sKeys.put("layout/dialog_error_msg_0", R.layout.dialog_error_msg);
      sKeys.put("layout/dialog_card_0", R.layout.dialog_card);
      sKeys.put("layout/fragment_customer_service_0", R.layout.fragment_customer_service);
      sKeys.put("layout/fragment_rsa_assistance_in_progress_0", R.layout.fragment_rsa_assistance_in_progress);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_general_consent_0", R.layout.fragment_general_consent);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      // The landscape variant's tag maps to the same resource id as the default one on the next
      // line. This is the only place two keys share one value, which is why the map holds 86
      // entries for 85 layouts.
      // Default-folder tag for the same layout. Any tag accepted in getDataBinder has an entry
      // here, so each direction of the lookup agrees with the other.
      sKeys.put("layout/fragment_settings_general_app_0", R.layout.fragment_settings_general_app);
      sKeys.put("layout/fragment_settings_legal_0", R.layout.fragment_settings_legal);
      sKeys.put("layout/fragment_settings_navigation_0", R.layout.fragment_settings_navigation);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/item_spinner_0", R.layout.item_spinner);
      // The final entry. Each key is exactly the tag string compared in the switch of
      // getDataBinder; a typo in either place makes one direction of the lookup fail while the
      // other still works.
      sKeys.put("layout/fragment_garage_0", R.layout.fragment_garage);
      sKeys.put("layout/item_bike_garage_0", R.layout.item_bike_garage);
      sKeys.put("layout/item_bike_garage_operating_conditions_0", R.layout.item_bike_garage_operating_conditions);
      sKeys.put("layout/item_bike_plugin_0", R.layout.item_bike_plugin);
      sKeys.put("layout/item_dot_indicator_0", R.layout.item_dot_indicator);
      sKeys.put("layout/fragment_bike_list_0", R.layout.fragment_bike_list);
      sKeys.put("layout/fragment_bike_filter_0", R.layout.fragment_bike_filter);
      sKeys.put("layout/item_bike_list_0", R.layout.item_bike_list);
      sKeys.put("layout/item_bike_filter_category_0", R.layout.item_bike_filter_category);
      sKeys.put("layout/dialog_location_disabled_warning_0", R.layout.dialog_location_disabled_warning);
      sKeys.put("layout/fragment_overlay_nand_attention_0", R.layout.fragment_overlay_nand_attention);
      sKeys.put("layout/fragment_nav_welcome_0", R.layout.fragment_nav_welcome);
      sKeys.put("layout/fragment_cuo_debug_menu_0", R.layout.fragment_cuo_debug_menu);
      sKeys.put("layout/sag_spinner_0", R.layout.sag_spinner);
      sKeys.put("layout/fragment_profile_crop_image_0", R.layout.fragment_profile_crop_image);
      sKeys.put("layout/fragment_app_diagnostics_0", R.layout.fragment_app_diagnostics);
      sKeys.put("layout/fragment_nav_choose_a_plan_0", R.layout.fragment_nav_choose_a_plan);
      sKeys.put("layout/item_user_settings_list_0", R.layout.item_user_settings_list);
      sKeys.put("layout/item_suspension_settings_list_0", R.layout.item_suspension_settings_list);
      sKeys.put("layout/user_welcome_0", R.layout.user_welcome);
    }
  }
}
