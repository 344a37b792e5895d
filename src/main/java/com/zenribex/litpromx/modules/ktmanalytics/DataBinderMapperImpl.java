/*
 * The data-binding mapper of this module's layouts: from an R.layout id and its inflated root view
 * to the binding class, and the reverse lookups the data binding framework asks for. Written by
 * hand in the form the data-binding compiler gives it; it lists the bindings that are in the build.
 */
package com.zenribex.litpromx.modules.ktmanalytics;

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
 * Maps this module's R.layout ids and their tagged root views to the matching binding classes. It
 * also answers the reverse lookups, from layout tag to layout id and from BR id to variable name.
 * A layout or id that is not listed here yields null or 0, which leaves it to the mappers returned
 * by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 17 with no duplicates. 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_FRAGMENTKTMFEED = 1;

  private static final int LAYOUT_FRAGMENTKTMSESSIONS = 2;

  private static final int LAYOUT_ITEMKTMFEEDHINT = 3;

  private static final int LAYOUT_LAYOUTFEEDLISTITEMIMAGEKTM = 4;

  private static final int LAYOUT_LAYOUTKTMHIDDENSESSIONSLISTITEM = 5;

  private static final int LAYOUT_LAYOUTKTMSESSIONSLISTITEM = 6;

  private static final int LAYOUT_LAYOUTKTMTWELVEWEEKTARGETDIALOG = 7;

  private static final int LAYOUT_FRAGMENTKTMDETAILSESSION = 8;

  private static final int LAYOUT_VIEWLAPDETAILTOOLBARKTM = 9;

  private static final int LAYOUT_VIEWDRAGGABLESPEEDKTM = 10;

  private static final int LAYOUT_VIEWCUSTOMSEGMENTUIOVERLAYKTM = 11;

  private static final int LAYOUT_FRAGMENTKTMLEADERBOARD = 12;

  private static final int LAYOUT_FRAGMENTKTMLEADERBOARDATHLETE = 13;

  private static final int LAYOUT_INCLUDEKTMLEADERBOARDHEADERITEM = 14;

  private static final int LAYOUT_INCLUDEKTMLEADERBOARDHIDDEN = 15;

  private static final int LAYOUT_INCLUDEKTMLEADERBOARDITEM = 16;

  private static final int LAYOUT_INCLUDEKTMTITLEVALUEPAIR = 17;

  /**
   * The key is the R.layout id and the value is the local number above. R ids of a library module
   * are not compile-time constants, so they cannot be switch labels; this table turns them into
   * numbers that can. The initial capacity of 7 is only a hint, and the array grows to hold all 17
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // A new layout needs four matching edits: a local constant, an entry here, a switch case with
    // its tag string in getDataBinder, and an entry in InnerLayoutIdLookup. The order of the puts
    // does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_title_value_pair, LAYOUT_INCLUDEKTMTITLEVALUEPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_leaderboard_item, LAYOUT_INCLUDEKTMLEADERBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_leaderboard_hidden, LAYOUT_INCLUDEKTMLEADERBOARDHIDDEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_leaderboard_header_item, LAYOUT_INCLUDEKTMLEADERBOARDHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_leaderboard_athlete, LAYOUT_FRAGMENTKTMLEADERBOARDATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_leaderboard, LAYOUT_FRAGMENTKTMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.view_custom_segment_ui_overlay_ktm, LAYOUT_VIEWCUSTOMSEGMENTUIOVERLAYKTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.view_draggable_speed_ktm, LAYOUT_VIEWDRAGGABLESPEEDKTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.view_lap_detail_toolbar_ktm, LAYOUT_VIEWLAPDETAILTOOLBARKTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_detail_session, LAYOUT_FRAGMENTKTMDETAILSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_feed, LAYOUT_FRAGMENTKTMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_sessions, LAYOUT_FRAGMENTKTMSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.item_ktm_feed_hint, LAYOUT_ITEMKTMFEEDHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_feed_list_item_image_ktm, LAYOUT_LAYOUTFEEDLISTITEMIMAGEKTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_ktm_hidden_sessions_list_item, LAYOUT_LAYOUTKTMHIDDENSESSIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_ktm_sessions_list_item, LAYOUT_LAYOUTKTMSESSIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_ktm_twelve_week_target_dialog, LAYOUT_LAYOUTKTMTWELVEWEEKTARGETDIALOG);
  }

  /**
   * Returns a new binding instance built over the given view on every call for a known layout. It
   * returns null for any other layout, and it throws when the view's tag does not fit the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_ktm_feed maps to LAYOUT_FRAGMENTKTMFEED, which is 1, and selects
    // the FragmentKtmFeedBindingImpl case. An id from another module maps to 0, skips the whole
    // block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag cannot be matched to a binding, so this throws rather than returning
      // null and letting another mapper try.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same one listed for that layout in
      // InnerLayoutIdLookup. Any other tag throws IllegalArgumentException with the layout name
      // and the received tag, so a view inflated from a different layout than the id claims fails
      // at once.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEKTMTITLEVALUEPAIR: {
          if ("layout/include_ktm_title_value_pair_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.IncludeKtmTitleValuePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_title_value_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMLEADERBOARDITEM: {
          if ("layout/include_ktm_leaderboard_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.IncludeKtmLeaderboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_leaderboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMLEADERBOARDHIDDEN: {
          if ("layout/include_ktm_leaderboard_hidden_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.IncludeKtmLeaderboardHiddenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_leaderboard_hidden is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMLEADERBOARDHEADERITEM: {
          if ("layout/include_ktm_leaderboard_header_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.IncludeKtmLeaderboardHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_leaderboard_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMLEADERBOARDATHLETE: {
          if ("layout/fragment_ktm_leaderboard_athlete_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmLeaderboardAthleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_leaderboard_athlete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMLEADERBOARD: {
          if ("layout/fragment_ktm_leaderboard_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMSEGMENTUIOVERLAYKTM: {
          if ("layout/view_custom_segment_ui_overlay_ktm_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewCustomSegmentUiOverlayKtmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_segment_ui_overlay_ktm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDRAGGABLESPEEDKTM: {
          if ("layout/view_draggable_speed_ktm_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewDraggableSpeedKtmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_draggable_speed_ktm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLAPDETAILTOOLBARKTM: {
          if ("layout/view_lap_detail_toolbar_ktm_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewLapDetailToolbarKtmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lap_detail_toolbar_ktm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMDETAILSESSION: {
          if ("layout/fragment_ktm_detail_session_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmDetailSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_detail_session is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMFEED: {
          if ("layout/fragment_ktm_feed_0".equals(tag)) {
            // The binding's constructor collects the child views through mapBindings. It then
            // clears the root tag that was just checked here.
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMSESSIONS: {
          if ("layout/fragment_ktm_sessions_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmSessionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_sessions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKTMFEEDHINT: {
          if ("layout/item_ktm_feed_hint_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.ItemKtmFeedHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_feed_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDLISTITEMIMAGEKTM: {
          if ("layout/layout_feed_list_item_image_ktm_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutFeedListItemImageKtmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feed_list_item_image_ktm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKTMHIDDENSESSIONSLISTITEM: {
          if ("layout/layout_ktm_hidden_sessions_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutKtmHiddenSessionsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktm_hidden_sessions_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKTMSESSIONSLISTITEM: {
          if ("layout/layout_ktm_sessions_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutKtmSessionsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktm_sessions_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKTMTWELVEWEEKTARGETDIALOG: {
          if ("layout/layout_ktm_twelve_week_target_dialog_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutKtmTwelveWeekTargetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktm_twelve_week_target_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every local number
    // in that table has its own case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For this module's layouts the first view must still carry a tag. No case here builds a
    // binding from several root views, so this method ends in null or an exception for every
    // input.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_ktm_feed_0" gives R.layout.fragment_ktm_feed. The unboxing on the
    // next line is guarded by the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 31, so an unknown BR id comes back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new instances of the three mappers: the data binding library's base
    // adapters, the lpmain module and the sharedanalytics module. The capacity of 3 matches that
    // count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.lpmain.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.sharedanalytics.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * BR id 0 is "_all", the field id that FragmentKtmLeaderboardAthleteBindingImpl.onFieldChange
     * reacts to for LiveData changes. Ids 1 to 31 are the variable names in alphabetical order, 32
     * entries in all, which matches the capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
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
      sKeys.put(31, "welcomeName");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check in getDataBinder: the same 17 tag strings, each mapped to its
     * R.layout id. The capacity of 7 is a hint and the map grows as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/include_ktm_title_value_pair_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_title_value_pair);
      sKeys.put("layout/include_ktm_leaderboard_item_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_leaderboard_item);
      sKeys.put("layout/include_ktm_leaderboard_hidden_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_leaderboard_hidden);
      sKeys.put("layout/include_ktm_leaderboard_header_item_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.include_ktm_leaderboard_header_item);
      sKeys.put("layout/fragment_ktm_leaderboard_athlete_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_leaderboard_athlete);
      sKeys.put("layout/fragment_ktm_leaderboard_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_leaderboard);
      sKeys.put("layout/view_custom_segment_ui_overlay_ktm_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.view_custom_segment_ui_overlay_ktm);
      sKeys.put("layout/view_draggable_speed_ktm_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.view_draggable_speed_ktm);
      sKeys.put("layout/view_lap_detail_toolbar_ktm_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.view_lap_detail_toolbar_ktm);
      sKeys.put("layout/fragment_ktm_detail_session_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_detail_session);
      sKeys.put("layout/fragment_ktm_feed_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_feed);
      sKeys.put("layout/fragment_ktm_sessions_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.fragment_ktm_sessions);
      sKeys.put("layout/item_ktm_feed_hint_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.item_ktm_feed_hint);
      sKeys.put("layout/layout_feed_list_item_image_ktm_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_feed_list_item_image_ktm);
      sKeys.put("layout/layout_ktm_hidden_sessions_list_item_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_ktm_hidden_sessions_list_item);
      sKeys.put("layout/layout_ktm_sessions_list_item_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_ktm_sessions_list_item);
      sKeys.put("layout/layout_ktm_twelve_week_target_dialog_0", com.zenribex.litpromx.modules.ktmanalytics.R.layout.layout_ktm_twelve_week_target_dialog);
    }
  }
}
