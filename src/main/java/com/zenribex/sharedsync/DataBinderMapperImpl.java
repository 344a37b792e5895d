/*
 * The data-binding mapper of this module's layouts: from an R.layout id and its inflated root view
 * to the binding class, and the reverse lookups the data binding framework asks for. Written by
 * hand in the form the data-binding compiler gives it; it lists the bindings that are in the build.
 */
package com.zenribex.sharedsync;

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
 * A lookup by R.layout id runs in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns the id into one of
 * the local constants below, then the switch in getDataBinder turns that constant and the root's
 * tag into a binding. The two inner classes serve the reverse lookups by tag and by BR id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not know; the values only need to be distinct and to match the
   * switch cases.
   */
  private static final int LAYOUT_LAYOUTKTMSAVETRACKNAMELISTITEM = 1;

  private static final int LAYOUT_LAYOUTLPSAVETRACKNAMELISTITEM = 2;

  private static final int LAYOUT_VIEWGATEEXPANDED = 3;

  private static final int LAYOUT_VIEWKTMEXPANDEDGATEERROR = 4;

  private static final int LAYOUT_VIEWLPEXPANDEDGATEERROR = 5;

  private static final int LAYOUT_VIEWKTMEXPANDEDHOWTO = 6;

  private static final int LAYOUT_VIEWLPEXPANDEDHOWTO = 7;

  private static final int LAYOUT_VIEWKTMEXPANDEDVALID = 8;

  private static final int LAYOUT_VIEWLPEXPANDEDVALID = 9;

  private static final int LAYOUT_INCLUDESYNCPROGRESS = 10;

  private static final int LAYOUT_INCLUDECONNECTINGDEVICEBG = 11;

  private static final int LAYOUT_VIEWKTMGATEHELPER = 12;

  private static final int LAYOUT_VIEWLPGATEHELPER = 13;

  private static final int LAYOUT_VIEWKTMVALIDGATE = 14;

  private static final int LAYOUT_VIEWLPVALIDGATE = 15;

  /**
   * The 2 is only a starting capacity; put grows the array to hold all 15 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Adding a layout takes four edits kept in step: a constant above, an entry here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup; a layout missing here is never bound
    // by this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_ktm_gate_helper, LAYOUT_VIEWKTMGATEHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_lp_gate_helper, LAYOUT_VIEWLPGATEHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_ktm_valid_gate, LAYOUT_VIEWKTMVALIDGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_lp_valid_gate, LAYOUT_VIEWLPVALIDGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.include_connecting_device_bg, LAYOUT_INCLUDECONNECTINGDEVICEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.include_sync_progress, LAYOUT_INCLUDESYNCPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_lp_expanded_valid, LAYOUT_VIEWLPEXPANDEDVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_ktm_expanded_valid, LAYOUT_VIEWKTMEXPANDEDVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_lp_expanded_howto, LAYOUT_VIEWLPEXPANDEDHOWTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_ktm_expanded_howto, LAYOUT_VIEWKTMEXPANDEDHOWTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_lp_expanded_gate_error, LAYOUT_VIEWLPEXPANDEDGATEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_ktm_expanded_gate_error, LAYOUT_VIEWKTMEXPANDEDGATEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.view_gate_expanded, LAYOUT_VIEWGATEEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.layout_ktm_save_track_name_list_item, LAYOUT_LAYOUTKTMSAVETRACKNAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.sharedsync.R.layout.layout_lp_save_track_name_list_item, LAYOUT_LAYOUTLPSAVETRACKNAMELISTITEM);
  }

  /**
   * Called with the root view of an inflated layout; returns the binding for a layout of this
   * module, or null for any other layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.view_lp_valid_gate gives 15 (LAYOUT_VIEWLPVALIDGATE), while an id from
    // another module gives 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout id with an untagged view is treated as an error, not a miss, so this throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name followed by _0, and builds the matching
      // Impl on the given view; any other tag for a known id throws IllegalArgumentException
      // naming the tag received.
      switch(localizedLayoutId) {
        // The case order does not follow the constant values; matching is by value only.
        case  LAYOUT_VIEWKTMGATEHELPER: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw below.
          if ("layout/view_ktm_gate_helper_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewKtmGateHelperBindingImpl(component, view);
          }
          // The message carries the actual tag, so a mismatched layout file can be traced from the
          // log.
          throw new IllegalArgumentException("The tag for view_ktm_gate_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPGATEHELPER: {
          if ("layout/view_lp_gate_helper_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewLpGateHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lp_gate_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKTMVALIDGATE: {
          if ("layout/view_ktm_valid_gate_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewKtmValidGateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ktm_valid_gate is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPVALIDGATE: {
          if ("layout/view_lp_valid_gate_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewLpValidGateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lp_valid_gate is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECONNECTINGDEVICEBG: {
          if ("layout/include_connecting_device_bg_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.IncludeConnectingDeviceBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_connecting_device_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESYNCPROGRESS: {
          if ("layout/include_sync_progress_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.IncludeSyncProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_sync_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPEXPANDEDVALID: {
          if ("layout/view_lp_expanded_valid_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewLpExpandedValidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lp_expanded_valid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKTMEXPANDEDVALID: {
          if ("layout/view_ktm_expanded_valid_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewKtmExpandedValidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ktm_expanded_valid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPEXPANDEDHOWTO: {
          if ("layout/view_lp_expanded_howto_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewLpExpandedHowtoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lp_expanded_howto is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKTMEXPANDEDHOWTO: {
          if ("layout/view_ktm_expanded_howto_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewKtmExpandedHowtoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ktm_expanded_howto is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPEXPANDEDGATEERROR: {
          if ("layout/view_lp_expanded_gate_error_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewLpExpandedGateErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lp_expanded_gate_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKTMEXPANDEDGATEERROR: {
          if ("layout/view_ktm_expanded_gate_error_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewKtmExpandedGateErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ktm_expanded_gate_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGATEEXPANDED: {
          if ("layout/view_gate_expanded_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.ViewGateExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_gate_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKTMSAVETRACKNAMELISTITEM: {
          if ("layout/layout_ktm_save_track_name_list_item_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.LayoutKtmSaveTrackNameListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ktm_save_track_name_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLPSAVETRACKNAMELISTITEM: {
          if ("layout/layout_lp_save_track_name_list_item_0".equals(tag)) {
            return new com.zenribex.sharedsync.databinding.LayoutLpSaveTrackNameListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lp_save_track_name_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every listed constant has
    // a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-view form: a null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a layout id of this module; a missing
      // tag throws, and every other path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: a tag such as layout/include_sync_progress_0
    // gives R.layout.include_sync_progress, and a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    // Reads InnerLayoutIdLookup, whose table is filled the first time that nested class is used,
    // so it costs nothing until a tag lookup happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when the lookup found a value, so an unknown tag cannot raise a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not listed, so any id outside 0 to 31 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers returned here are consulted as well, so layouts and BR ids of the base adapters
    // library and of the lpmain module resolve through their own mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.lpmain.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR id to variable name, 32 entries with ids 0 to 31; id 0 is _all, the id ViewDataBinding
   * uses for a change to every property.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Positions must match the BR ids the binding classes use, since the lookup is by id, not by
      // name.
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
   * Maps tag to R.layout id, one entry per layout in INTERNAL_LAYOUT_ID_LOOKUP, each keyed by the
   * same tag string its switch case accepts; a tag missing here makes getLayoutId return 0 for
   * that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Each key is the root tag a layout file gets, the layout name followed by _0; the value is
      // the R.layout id returned for it.
      sKeys.put("layout/view_ktm_gate_helper_0", com.zenribex.sharedsync.R.layout.view_ktm_gate_helper);
      sKeys.put("layout/view_lp_gate_helper_0", com.zenribex.sharedsync.R.layout.view_lp_gate_helper);
      sKeys.put("layout/view_ktm_valid_gate_0", com.zenribex.sharedsync.R.layout.view_ktm_valid_gate);
      sKeys.put("layout/view_lp_valid_gate_0", com.zenribex.sharedsync.R.layout.view_lp_valid_gate);
      sKeys.put("layout/include_connecting_device_bg_0", com.zenribex.sharedsync.R.layout.include_connecting_device_bg);
      sKeys.put("layout/include_sync_progress_0", com.zenribex.sharedsync.R.layout.include_sync_progress);
      sKeys.put("layout/view_lp_expanded_valid_0", com.zenribex.sharedsync.R.layout.view_lp_expanded_valid);
      sKeys.put("layout/view_ktm_expanded_valid_0", com.zenribex.sharedsync.R.layout.view_ktm_expanded_valid);
      sKeys.put("layout/view_lp_expanded_howto_0", com.zenribex.sharedsync.R.layout.view_lp_expanded_howto);
      sKeys.put("layout/view_ktm_expanded_howto_0", com.zenribex.sharedsync.R.layout.view_ktm_expanded_howto);
      sKeys.put("layout/view_lp_expanded_gate_error_0", com.zenribex.sharedsync.R.layout.view_lp_expanded_gate_error);
      sKeys.put("layout/view_ktm_expanded_gate_error_0", com.zenribex.sharedsync.R.layout.view_ktm_expanded_gate_error);
      sKeys.put("layout/view_gate_expanded_0", com.zenribex.sharedsync.R.layout.view_gate_expanded);
      sKeys.put("layout/layout_ktm_save_track_name_list_item_0", com.zenribex.sharedsync.R.layout.layout_ktm_save_track_name_list_item);
      sKeys.put("layout/layout_lp_save_track_name_list_item_0", com.zenribex.sharedsync.R.layout.layout_lp_save_track_name_list_item);
    }
  }
}
