/*
 * The data-binding mapper of this module's layouts: from an R.layout id and its inflated root view
 * to the binding class, and the reverse lookups the data binding framework asks for. Written by
 * hand in the form the data-binding compiler gives it; it lists the bindings that are in the build.
 */
package com.zenribex.litpromx.modules.sharedanalytics;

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
 * Three tables cover the same 24 layouts: the LAYOUT_ constants give each a local number,
 * INTERNAL_LAYOUT_ID_LOOKUP maps R.layout ids to those numbers, and InnerLayoutIdLookup maps tags
 * back to R.layout ids. A layout added to one of them must also be added to the others and to the
 * switch in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_LAYOUTDUMMYLISTITEM = 1;

  private static final int LAYOUT_LAYOUTDETAILSESSIONLISTITEMKTM = 2;

  private static final int LAYOUT_INCLUDEKTMDETAILSESSIONLAPITEMBIKESUMMARY = 3;

  private static final int LAYOUT_LAYOUTDETAILSESSIONLISTITEMHIDDENKTM = 4;

  private static final int LAYOUT_INCLUDEKTMDETAILSESSIONLAPSTAB = 5;

  private static final int LAYOUT_INCLUDEKTMDETAILSESSIONSUMMARYTAB = 6;

  private static final int LAYOUT_INCLUDEKTMDETAILSESSIONSEGMENTSTAB = 7;

  private static final int LAYOUT_INCLUDEKTMDETAILSESSIONNOTESTAB = 8;

  private static final int LAYOUT_INCLUDESUMMARYBLOCK = 9;

  private static final int LAYOUT_INCLUDETARGETPOTENTIALBLOCK = 10;

  private static final int LAYOUT_INCLUDEAIRTIMESUMMARYBLOCK = 11;

  /**
   * The numbers only need to be distinct and positive; the switch needs them to match the values
   * stored in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_FRAGMENTLAPDETAIL = 12;

  private static final int LAYOUT_VIEWDRIFTCORRECTIONOVERLAY = 13;

  private static final int LAYOUT_LAYOUTDRIFTHINTSKTMDIALOG = 14;

  private static final int LAYOUT_FRAGMENTLAPDETAILOPTIONS = 15;

  private static final int LAYOUT_ITEMDATAMODE = 16;

  private static final int LAYOUT_ITEMKTMSEGMENTDATA = 17;

  private static final int LAYOUT_ITEMKTMSEGMENTLAPDATA = 18;

  private static final int LAYOUT_ITEMLPSEGMENTLAPDATA = 19;

  private static final int LAYOUT_VIEWSEGMENTLAPRECYCLER = 20;

  private static final int LAYOUT_ITEMKTMSUMMARYDATA = 21;

  private static final int LAYOUT_ITEMKTMSUMMARYSEGMENTDATA = 22;

  private static final int LAYOUT_ITEMDETAILSESSIONLAPTIME = 23;

  /**
   * 24 is the highest; each number from 1 to 24 is used once, with one put below and one case in
   * the switch for each.
   */
  private static final int LAYOUT_ITEMDETAILSESSIONLAPTIMEHEADER = 24;

  /**
   * The capacity of 1 is only a starting size; the array grows as the 24 puts below run when the
   * class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // The puts run from 24 down to 1; the order does not matter because SparseIntArray keeps its
    // keys sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_detail_session_lap_time_header, LAYOUT_ITEMDETAILSESSIONLAPTIMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_detail_session_lap_time, LAYOUT_ITEMDETAILSESSIONLAPTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_segment_data, LAYOUT_ITEMKTMSUMMARYSEGMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_data, LAYOUT_ITEMKTMSUMMARYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.view_segment_lap_recycler, LAYOUT_VIEWSEGMENTLAPRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_lp_segment_lap_data, LAYOUT_ITEMLPSEGMENTLAPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_segment_lap_data, LAYOUT_ITEMKTMSEGMENTLAPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_segment_data, LAYOUT_ITEMKTMSEGMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_data_mode, LAYOUT_ITEMDATAMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.fragment_lap_detail_options, LAYOUT_FRAGMENTLAPDETAILOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_drift_hints_ktm_dialog, LAYOUT_LAYOUTDRIFTHINTSKTMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.view_drift_correction_overlay, LAYOUT_VIEWDRIFTCORRECTIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.fragment_lap_detail, LAYOUT_FRAGMENTLAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_airtime_summary_block, LAYOUT_INCLUDEAIRTIMESUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_target_potential_block, LAYOUT_INCLUDETARGETPOTENTIALBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_summary_block, LAYOUT_INCLUDESUMMARYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_notes_tab, LAYOUT_INCLUDEKTMDETAILSESSIONNOTESTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_segments_tab, LAYOUT_INCLUDEKTMDETAILSESSIONSEGMENTSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_summary_tab, LAYOUT_INCLUDEKTMDETAILSESSIONSUMMARYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_laps_tab, LAYOUT_INCLUDEKTMDETAILSESSIONLAPSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_detail_session_list_item_hidden_ktm, LAYOUT_LAYOUTDETAILSESSIONLISTITEMHIDDENKTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_lap_item_bike_summary, LAYOUT_INCLUDEKTMDETAILSESSIONLAPITEMBIKESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_detail_session_list_item_ktm, LAYOUT_LAYOUTDETAILSESSIONLISTITEMKTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_dummy_list_item, LAYOUT_LAYOUTDUMMYLISTITEM);
  }

  /**
   * Maps one inflated root view and its R.layout id to a new binding. The id becomes a local
   * number, the root's tag is checked against the tag expected for that layout, and the matching
   * BindingImpl is built; ids of other modules give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id of another module's layout is absent from the table, gives 0, and goes straight to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value here is one of the 24 local numbers; 0 means the id was absent.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so unknown layouts never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout a missing tag is a hard failure, while an unknown layout id only
        // returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 24 has a case, and each case either returns a new binding or
      // throws, so a known id never reaches the final return.
      switch(localizedLayoutId) {
        // The cases start with the highest number, 24, and follow the put order above; their order
        // has no effect.
        case  LAYOUT_ITEMDETAILSESSIONLAPTIMEHEADER: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // leads to the exception below.
          if ("layout/item_detail_session_lap_time_header_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemDetailSessionLapTimeHeaderBindingImpl(component, view);
          }
          // For example, passing the header's id with a root tagged 'layout/item_data_mode_0' ends
          // here, and the message shows the received tag.
          throw new IllegalArgumentException("The tag for item_detail_session_lap_time_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSESSIONLAPTIME: {
          // Only the '_0' tag is accepted for each layout; any other suffix on the same name falls
          // through to the throw.
          if ("layout/item_detail_session_lap_time_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemDetailSessionLapTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_session_lap_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKTMSUMMARYSEGMENTDATA: {
          if ("layout/item_ktm_summary_segment_data_0".equals(tag)) {
            // Each binding is built on the given root view and component; nothing is cached, so
            // each call returns a new object.
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSummarySegmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_summary_segment_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKTMSUMMARYDATA: {
          if ("layout/item_ktm_summary_data_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSummaryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_summary_data is invalid. Received: " + tag);
        }
        // A worked path: R.layout.view_segment_lap_recycler is stored as 20 by the puts, so its
        // root arrives here and, tagged 'layout/view_segment_lap_recycler_0', gets a
        // ViewSegmentLapRecyclerBindingImpl.
        case  LAYOUT_VIEWSEGMENTLAPRECYCLER: {
          if ("layout/view_segment_lap_recycler_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ViewSegmentLapRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_segment_lap_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLPSEGMENTLAPDATA: {
          if ("layout/item_lp_segment_lap_data_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemLpSegmentLapDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lp_segment_lap_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKTMSEGMENTLAPDATA: {
          if ("layout/item_ktm_segment_lap_data_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSegmentLapDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_segment_lap_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKTMSEGMENTDATA: {
          if ("layout/item_ktm_segment_data_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSegmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ktm_segment_data is invalid. Received: " + tag);
        }
        // Item, include, view and fragment layouts all take the same path; only the expected tag
        // and the binding class differ between cases.
        case  LAYOUT_ITEMDATAMODE: {
          if ("layout/item_data_mode_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemDataModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAPDETAILOPTIONS: {
          if ("layout/fragment_lap_detail_options_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lap_detail_options is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRIFTHINTSKTMDIALOG: {
          if ("layout/layout_drift_hints_ktm_dialog_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDriftHintsKtmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drift_hints_ktm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDRIFTCORRECTIONOVERLAY: {
          if ("layout/view_drift_correction_overlay_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.ViewDriftCorrectionOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_drift_correction_overlay is invalid. Received: " + tag);
        }
        // fragment_lap_detail has local number 12 and sits in the middle of the switch, because
        // the cases follow the puts rather than the numbers.
        case  LAYOUT_FRAGMENTLAPDETAIL: {
          if ("layout/fragment_lap_detail_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lap_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAIRTIMESUMMARYBLOCK: {
          if ("layout/include_airtime_summary_block_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeAirtimeSummaryBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_airtime_summary_block is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETARGETPOTENTIALBLOCK: {
          if ("layout/include_target_potential_block_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeTargetPotentialBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_target_potential_block is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUMMARYBLOCK: {
          if ("layout/include_summary_block_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeSummaryBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_summary_block is invalid. Received: " + tag);
        }
        // The four detail-session tab layouts (notes, segments, summary and laps) take cases 8
        // down to 5.
        case  LAYOUT_INCLUDEKTMDETAILSESSIONNOTESTAB: {
          if ("layout/include_ktm_detail_session_notes_tab_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionNotesTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_detail_session_notes_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMDETAILSESSIONSEGMENTSTAB: {
          if ("layout/include_ktm_detail_session_segments_tab_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSegmentsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_detail_session_segments_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMDETAILSESSIONSUMMARYTAB: {
          if ("layout/include_ktm_detail_session_summary_tab_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSummaryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_detail_session_summary_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMDETAILSESSIONLAPSTAB: {
          if ("layout/include_ktm_detail_session_laps_tab_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_detail_session_laps_tab is invalid. Received: " + tag);
        }
        // This layout and the one in case 2 differ in name only by 'hidden'; equals compares the
        // whole tag, so a root of one passed with the other's id throws.
        case  LAYOUT_LAYOUTDETAILSESSIONLISTITEMHIDDENKTM: {
          if ("layout/layout_detail_session_list_item_hidden_ktm_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDetailSessionListItemHiddenKtmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_session_list_item_hidden_ktm is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEKTMDETAILSESSIONLAPITEMBIKESUMMARY: {
          if ("layout/include_ktm_detail_session_lap_item_bike_summary_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapItemBikeSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ktm_detail_session_lap_item_bike_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILSESSIONLISTITEMKTM: {
          if ("layout/layout_detail_session_list_item_ktm_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDetailSessionListItemKtmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_session_list_item_ktm is invalid. Received: " + tag);
        }
        // This is the last case, local number 1; if its tag fails, the call ends in this throw and
        // never in the null return.
        case  LAYOUT_LAYOUTDUMMYLISTITEM: {
          if ("layout/layout_dummy_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDummyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dummy_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 24.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known id this overload checks only that the first view carries a tag and then returns
    // null; it builds no binding for any layout.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag back into its R.layout id, or 0 when the tag is null or not one of
   * this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, the same value an unlisted tag gives below.
    if (tag == null) {
      return 0;
    }
    // Tags are matched with their suffix as stored: 'layout/item_data_mode_0' gives
    // R.layout.item_data_mode, while 'layout/item_data_mode' gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing entry from being unboxed, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a BR id to its property name through InnerBrLookup; the SparseArray lookup is a
   * binary search over the 32 sorted ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 31 give a name; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The returned mappers are the ones this mapper depends on; a new list is made on each call,
    // with the base adapters' mapper first and the lpmain module's second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.lpmain.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised on its first use, so this table is filled when
   * convertBrIdToString first runs, not when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * The 32 ids run from 0 to 31 without gaps, with the names in alphabetical order after '_all';
     * the capacity matches the count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // '_all' at 0 is the data binding library's id for a change to every property at once.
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

  /**
   * Filled on the first getLayoutId call, for the same reason as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The starting capacity of 1 grows to hold the 24 entries; the keys are the same strings the
     * cases in getDataBinder compare, so a renamed tag must change in both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Each entry is the inverse of one INTERNAL_LAYOUT_ID_LOOKUP put, mapping a tag to an
      // R.layout id instead of an R.layout id to a local number.
      sKeys.put("layout/item_detail_session_lap_time_header_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_detail_session_lap_time_header);
      sKeys.put("layout/item_detail_session_lap_time_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_detail_session_lap_time);
      sKeys.put("layout/item_ktm_summary_segment_data_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_segment_data);
      sKeys.put("layout/item_ktm_summary_data_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_data);
      sKeys.put("layout/view_segment_lap_recycler_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.view_segment_lap_recycler);
      sKeys.put("layout/item_lp_segment_lap_data_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_lp_segment_lap_data);
      sKeys.put("layout/item_ktm_segment_lap_data_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_segment_lap_data);
      sKeys.put("layout/item_ktm_segment_data_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_segment_data);
      sKeys.put("layout/item_data_mode_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_data_mode);
      sKeys.put("layout/fragment_lap_detail_options_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.fragment_lap_detail_options);
      sKeys.put("layout/layout_drift_hints_ktm_dialog_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_drift_hints_ktm_dialog);
      sKeys.put("layout/view_drift_correction_overlay_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.view_drift_correction_overlay);
      sKeys.put("layout/fragment_lap_detail_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.fragment_lap_detail);
      sKeys.put("layout/include_airtime_summary_block_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_airtime_summary_block);
      sKeys.put("layout/include_target_potential_block_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_target_potential_block);
      sKeys.put("layout/include_summary_block_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_summary_block);
      sKeys.put("layout/include_ktm_detail_session_notes_tab_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_notes_tab);
      sKeys.put("layout/include_ktm_detail_session_segments_tab_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_segments_tab);
      sKeys.put("layout/include_ktm_detail_session_summary_tab_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_summary_tab);
      sKeys.put("layout/include_ktm_detail_session_laps_tab_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_laps_tab);
      sKeys.put("layout/layout_detail_session_list_item_hidden_ktm_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_detail_session_list_item_hidden_ktm);
      sKeys.put("layout/include_ktm_detail_session_lap_item_bike_summary_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.include_ktm_detail_session_lap_item_bike_summary);
      sKeys.put("layout/layout_detail_session_list_item_ktm_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_detail_session_list_item_ktm);
      // The entries are put in the same order as the INTERNAL_LAYOUT_ID_LOOKUP puts, though a
      // HashMap keeps no order.
      sKeys.put("layout/layout_dummy_list_item_0", com.zenribex.litpromx.modules.sharedanalytics.R.layout.layout_dummy_list_item);
    }
  }
}
