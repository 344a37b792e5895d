/*
 * The data-binding mapper of this module's layouts: from an R.layout id and its inflated root view
 * to the binding class, and the reverse lookups the data binding framework asks for. Written by
 * hand in the form the data-binding compiler gives it; it lists the bindings that are in the build.
 */
package com.zenribex.litpromx.modules.lpmain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a layout id and its root view into that layout's binding class, and answers the reverse
 * lookups by tag string and by BR id. Layouts outside this module get null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers 1 to 29 are the switch keys in getDataBinder. Each is positive because
   * SparseIntArray.get returns 0 for an id it does not hold, and getDataBinder treats 0 as "not
   * ours".
   */
  private static final int LAYOUT_DIALOGKTMCONTENT = 1;

  private static final int LAYOUT_INCLUDEKTMLOADINGBG = 2;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETFRAGMENT = 3;

  private static final int LAYOUT_LAYOUTKTMBOTTOMSHEETFRAGMENTITEM = 4;

  private static final int LAYOUT_LAYOUTKTMBOTTOMSHEETFRAGMENTTITLE = 5;

  private static final int LAYOUT_LAYOUTLPBOTTOMSHEETFRAGMENTITEM = 6;

  private static final int LAYOUT_LAYOUTLPBOTTOMSHEETFRAGMENTTITLE = 7;

  private static final int LAYOUT_VIEWSWIPABLERECYCLER = 8;

  /**
   * The order of these numbers is not the order of the puts below. Only the pairing of each layout
   * with its number counts.
   */
  private static final int LAYOUT_INCLUDELOADINGBG = 9;

  private static final int LAYOUT_INCLUDEMENUCARD = 10;

  private static final int LAYOUT_INCLUDETITLEVALUEPAIR = 11;

  private static final int LAYOUT_INCLUDEKTMSPINNERBKGD = 12;

  private static final int LAYOUT_VIEWLAPCOMPARE = 13;

  private static final int LAYOUT_INCLUDECOMPARELAPCHIP = 14;

  private static final int LAYOUT_VIEWSUBSCRIPTIONPANEL = 15;

  private static final int LAYOUT_CARDSUBSCRIPTION = 16;

  private static final int LAYOUT_INCLUDEKTMHOTLAPPROFILE = 17;

  private static final int LAYOUT_VIEWHOTLAPPANEL = 18;

  private static final int LAYOUT_ITEMKTMHOTLAPRIDER = 19;

  private static final int LAYOUT_VIEWPRIVATEHOTLAPPANEL = 20;

  private static final int LAYOUT_INCLUDEKTMLEADERBOARDHEADER = 21;

  private static final int LAYOUT_INCLUDEKTMLEADERBOARDRIDER = 22;

  /**
   * The lap99 layouts get their own numbers and binding classes, apart from the plain rider rows.
   */
  private static final int LAYOUT_INCLUDEKTMLEADERBOARDRIDERLAP99 = 23;

  private static final int LAYOUT_ITEMKTMTEXTVIEW = 24;

  private static final int LAYOUT_ITEMLPTEXTVIEW = 25;

  private static final int LAYOUT_INCLUDEPROFILEPICWITHICON = 26;

  private static final int LAYOUT_INCLUDELPLEADERBOARDHEADER = 27;

  private static final int LAYOUT_INCLUDELPLEADERBOARDRIDER = 28;

  private static final int LAYOUT_INCLUDELPLEADERBOARDRIDERLAP99 = 29;

  /**
   * 8 is only the starting size: the array grows to hold all 29 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Maps each R.layout id to its local number. A layout added to the switch also needs a put
    // here, or getDataBinder will not reach its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_lp_leaderboard_rider_lap99, LAYOUT_INCLUDELPLEADERBOARDRIDERLAP99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_lp_leaderboard_rider, LAYOUT_INCLUDELPLEADERBOARDRIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_lp_leaderboard_header, LAYOUT_INCLUDELPLEADERBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_profile_pic_with_icon, LAYOUT_INCLUDEPROFILEPICWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.item_lp_text_view, LAYOUT_ITEMLPTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.item_ktm_text_view, LAYOUT_ITEMKTMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_leaderboard_rider_lap99, LAYOUT_INCLUDEKTMLEADERBOARDRIDERLAP99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_leaderboard_rider, LAYOUT_INCLUDEKTMLEADERBOARDRIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_leaderboard_header, LAYOUT_INCLUDEKTMLEADERBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.view_private_hot_lap_panel, LAYOUT_VIEWPRIVATEHOTLAPPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.item_ktm_hotlap_rider, LAYOUT_ITEMKTMHOTLAPRIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.view_hot_lap_panel, LAYOUT_VIEWHOTLAPPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_hot_lap_profile, LAYOUT_INCLUDEKTMHOTLAPPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.card_subscription, LAYOUT_CARDSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.view_subscription_panel, LAYOUT_VIEWSUBSCRIPTIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_compare_lap_chip, LAYOUT_INCLUDECOMPARELAPCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.view_lap_compare, LAYOUT_VIEWLAPCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_spinner_bkgd, LAYOUT_INCLUDEKTMSPINNERBKGD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_title_value_pair, LAYOUT_INCLUDETITLEVALUEPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_menu_card, LAYOUT_INCLUDEMENUCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg, LAYOUT_INCLUDELOADINGBG);
    // Both loading backgrounds and the KTM dialog content are registered just like the list rows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.dialog_ktm_content, LAYOUT_DIALOGKTMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_loading_bg, LAYOUT_INCLUDEKTMLOADINGBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.layout_bottom_sheet_fragment, LAYOUT_LAYOUTBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.layout_ktm_bottom_sheet_fragment_item, LAYOUT_LAYOUTKTMBOTTOMSHEETFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.layout_ktm_bottom_sheet_fragment_title, LAYOUT_LAYOUTKTMBOTTOMSHEETFRAGMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.layout_lp_bottom_sheet_fragment_item, LAYOUT_LAYOUTLPBOTTOMSHEETFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.layout_lp_bottom_sheet_fragment_title, LAYOUT_LAYOUTLPBOTTOMSHEETFRAGMENTTITLE);
    // The last entry. Twenty-nine layouts in all, the same 29 as the switch and
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.lpmain.R.layout.view_swipable_recycler, LAYOUT_VIEWSWIPABLERECYCLER);
  }

  /**
   * Trace for R.layout.view_lap_compare: the lookup gives 13, the root's tag
   * "layout/view_lap_compare_0" matches, and a new ViewLapCompareBindingImpl is returned. An id
   * not in the lookup skips straight to the null at the end.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent layout id yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout variant. Without it there is no way to check that the view
      // belongs to this layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown only for a layout of this module. A foreign layout never reaches the tag check.
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with the one string its layout accepts, "layout/<name>_0". On
      // a match it builds the binding from the component and the view; otherwise it throws, naming
      // the tag it received.
      switch(localizedLayoutId) {
        // The lp rider lap99 row. A tag of any other text throws below.
        case  LAYOUT_INCLUDELPLEADERBOARDRIDERLAP99: {
          if ("layout/include_lp_leaderboard_rider_lap99_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeLpLeaderboardRiderLap99BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_lp_leaderboard_rider_lap99 is invalid. Received: " + tag);
        }
        // The plain lp rider row, distinct from the lap99 one above.
        case  LAYOUT_INCLUDELPLEADERBOARDRIDER: {
          if ("layout/include_lp_leaderboard_rider_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeLpLeaderboardRiderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_lp_leaderboard_rider is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELPLEADERBOARDHEADER: {
          if ("layout/include_lp_leaderboard_header_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeLpLeaderboardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_lp_leaderboard_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROFILEPICWITHICON: {
          if ("layout/include_profile_pic_with_icon_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeProfilePicWithIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_profile_pic_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLPTEXTVIEW: {
          if ("layout/item_lp_text_view_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ItemLpTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lp_text_view is invalid. Received: " + tag);
        }
        // The KTM text item. Its binding class differs from the lp text item's just above.
        case  LAYOUT_ITEMKTMTEXTVIEW: {
          if ("layout/item_ktm_text_view_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ItemKtmTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMLEADERBOARDRIDERLAP99: {
          if ("layout/include_ktm_leaderboard_rider_lap99_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLeaderboardRiderLap99BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_leaderboard_rider_lap99 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMLEADERBOARDRIDER: {
          if ("layout/include_ktm_leaderboard_rider_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLeaderboardRiderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_leaderboard_rider is invalid. Received: " + tag);
        }
        // The KTM leaderboard header. Together with the rider and lap99 rows above, it makes up
        // the KTM leaderboard's three row layouts.
        case  LAYOUT_INCLUDEKTMLEADERBOARDHEADER: {
          if ("layout/include_ktm_leaderboard_header_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLeaderboardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_leaderboard_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRIVATEHOTLAPPANEL: {
          if ("layout/view_private_hot_lap_panel_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ViewPrivateHotLapPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_private_hot_lap_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKTMHOTLAPRIDER: {
          if ("layout/item_ktm_hotlap_rider_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ItemKtmHotlapRiderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_hotlap_rider is invalid. Received: " + tag);
        }
        // The public hot lap panel, beside the private one two cases up.
        case  LAYOUT_VIEWHOTLAPPANEL: {
          if ("layout/view_hot_lap_panel_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ViewHotLapPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hot_lap_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMHOTLAPPROFILE: {
          if ("layout/include_ktm_hot_lap_profile_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmHotLapProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_hot_lap_profile is invalid. Received: " + tag);
        }
        // The subscription card and panel come from separate layouts with separate bindings.
        case  LAYOUT_CARDSUBSCRIPTION: {
          if ("layout/card_subscription_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUBSCRIPTIONPANEL: {
          if ("layout/view_subscription_panel_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ViewSubscriptionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_subscription_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMPARELAPCHIP: {
          if ("layout/include_compare_lap_chip_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_compare_lap_chip is invalid. Received: " + tag);
        }
        // The lap compare view. Its chip has its own case just above.
        case  LAYOUT_VIEWLAPCOMPARE: {
          if ("layout/view_lap_compare_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ViewLapCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lap_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMSPINNERBKGD: {
          if ("layout/include_ktm_spinner_bkgd_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmSpinnerBkgdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_spinner_bkgd is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEVALUEPAIR: {
          if ("layout/include_title_value_pair_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeTitleValuePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_value_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUCARD: {
          if ("layout/include_menu_card_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeMenuCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_card is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOADINGBG: {
          if ("layout/include_loading_bg_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_loading_bg is invalid. Received: " + tag);
        }
        // The KTM dialog body.
        case  LAYOUT_DIALOGKTMCONTENT: {
          if ("layout/dialog_ktm_content_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.DialogKtmContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktm_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMLOADINGBG: {
          if ("layout/include_ktm_loading_bg_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_loading_bg is invalid. Received: " + tag);
        }
        // The bottom sheet container. Its KTM and lp item and title rows follow as their own
        // cases.
        case  LAYOUT_LAYOUTBOTTOMSHEETFRAGMENT: {
          if ("layout/layout_bottom_sheet_fragment_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.LayoutBottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKTMBOTTOMSHEETFRAGMENTITEM: {
          if ("layout/layout_ktm_bottom_sheet_fragment_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.LayoutKtmBottomSheetFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktm_bottom_sheet_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKTMBOTTOMSHEETFRAGMENTTITLE: {
          if ("layout/layout_ktm_bottom_sheet_fragment_title_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.LayoutKtmBottomSheetFragmentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktm_bottom_sheet_fragment_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLPBOTTOMSHEETFRAGMENTITEM: {
          if ("layout/layout_lp_bottom_sheet_fragment_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.LayoutLpBottomSheetFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lp_bottom_sheet_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLPBOTTOMSHEETFRAGMENTTITLE: {
          if ("layout/layout_lp_bottom_sheet_fragment_title_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.LayoutLpBottomSheetFragmentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lp_bottom_sheet_fragment_title is invalid. Received: " + tag);
        }
        // The last case, the swipable recycler view.
        case  LAYOUT_VIEWSWIPABLERECYCLER: {
          if ("layout/view_swipable_recycler_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.lpmain.databinding.ViewSwipableRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_swipable_recycler is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this module does not register. The null tells the caller that
    // this mapper has no binding for the layout.
    return null;
  }

  /**
   * The multi-view form. None of this module's layouts is built here: it returns null for every
   * input, after throwing if a registered layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of getDataBinder's tag check: "layout/include_menu_card_0" gives
   * R.layout.include_menu_card. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a BR id, for example 28 gives "viewModel". An id outside 0 to 31
   * gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Adds the data binding library's base adapters mapper, so its bindings and BR ids are looked up
   * alongside these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in the lazily initialised nested class, so the table is built on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * 32 slots for exactly the 32 ids 0 to 31.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Each id and name here must equal the matching BR constant, or the name lookup and
      // setVariable would disagree.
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
      // The highest id, 31. A new BR constant needs its line here too.
      sKeys.put(31, "welcomeName");
    }
  }

  /**
   * Built on the first getLayoutId call. Its keys are the same 29 tag strings that getDataBinder's
   * cases accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 8 is a starting capacity. The map grows to fit its 29 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Each key is the tag text and each value is the R.layout id of that layout. A mismatch with
      // the switch's string would make the reverse lookup return 0 for a layout that getDataBinder
      // accepts.
      sKeys.put("layout/include_lp_leaderboard_rider_lap99_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_lp_leaderboard_rider_lap99);
      sKeys.put("layout/include_lp_leaderboard_rider_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_lp_leaderboard_rider);
      sKeys.put("layout/include_lp_leaderboard_header_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_lp_leaderboard_header);
      sKeys.put("layout/include_profile_pic_with_icon_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_profile_pic_with_icon);
      sKeys.put("layout/item_lp_text_view_0", com.zenribex.litpromx.modules.lpmain.R.layout.item_lp_text_view);
      sKeys.put("layout/item_ktm_text_view_0", com.zenribex.litpromx.modules.lpmain.R.layout.item_ktm_text_view);
      sKeys.put("layout/include_ktm_leaderboard_rider_lap99_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_leaderboard_rider_lap99);
      sKeys.put("layout/include_ktm_leaderboard_rider_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_leaderboard_rider);
      sKeys.put("layout/include_ktm_leaderboard_header_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_leaderboard_header);
      sKeys.put("layout/view_private_hot_lap_panel_0", com.zenribex.litpromx.modules.lpmain.R.layout.view_private_hot_lap_panel);
      sKeys.put("layout/item_ktm_hotlap_rider_0", com.zenribex.litpromx.modules.lpmain.R.layout.item_ktm_hotlap_rider);
      sKeys.put("layout/view_hot_lap_panel_0", com.zenribex.litpromx.modules.lpmain.R.layout.view_hot_lap_panel);
      sKeys.put("layout/include_ktm_hot_lap_profile_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_hot_lap_profile);
      sKeys.put("layout/card_subscription_0", com.zenribex.litpromx.modules.lpmain.R.layout.card_subscription);
      sKeys.put("layout/view_subscription_panel_0", com.zenribex.litpromx.modules.lpmain.R.layout.view_subscription_panel);
      sKeys.put("layout/include_compare_lap_chip_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_compare_lap_chip);
      sKeys.put("layout/view_lap_compare_0", com.zenribex.litpromx.modules.lpmain.R.layout.view_lap_compare);
      sKeys.put("layout/include_ktm_spinner_bkgd_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_spinner_bkgd);
      sKeys.put("layout/include_title_value_pair_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_title_value_pair);
      sKeys.put("layout/include_menu_card_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_menu_card);
      sKeys.put("layout/include_loading_bg_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_loading_bg);
      sKeys.put("layout/dialog_ktm_content_0", com.zenribex.litpromx.modules.lpmain.R.layout.dialog_ktm_content);
      sKeys.put("layout/include_ktm_loading_bg_0", com.zenribex.litpromx.modules.lpmain.R.layout.include_ktm_loading_bg);
      sKeys.put("layout/layout_bottom_sheet_fragment_0", com.zenribex.litpromx.modules.lpmain.R.layout.layout_bottom_sheet_fragment);
      sKeys.put("layout/layout_ktm_bottom_sheet_fragment_item_0", com.zenribex.litpromx.modules.lpmain.R.layout.layout_ktm_bottom_sheet_fragment_item);
      sKeys.put("layout/layout_ktm_bottom_sheet_fragment_title_0", com.zenribex.litpromx.modules.lpmain.R.layout.layout_ktm_bottom_sheet_fragment_title);
      sKeys.put("layout/layout_lp_bottom_sheet_fragment_item_0", com.zenribex.litpromx.modules.lpmain.R.layout.layout_lp_bottom_sheet_fragment_item);
      sKeys.put("layout/layout_lp_bottom_sheet_fragment_title_0", com.zenribex.litpromx.modules.lpmain.R.layout.layout_lp_bottom_sheet_fragment_title);
      // The last of the 29 tags.
      sKeys.put("layout/view_swipable_recycler_0", com.zenribex.litpromx.modules.lpmain.R.layout.view_swipable_recycler);
    }
  }
}
