/*
 * The data-binding mapper of this module's layouts: from an R.layout id and its inflated root view
 * to the binding class, and the reverse lookups the data binding framework asks for. Written by
 * hand in the form the data-binding compiler gives it; it lists the bindings that are in the build.
 */
package com.zenribex.litpromx.modules.sync;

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
 * Resolves this module's data-binding layouts. getDataBinder turns a layout resource id into a
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching
 * BindingImpl. getLayoutId goes from a tag back to the resource id, convertBrIdToString names a BR
 * variable id, and collectDependencies hands out the mappers of the other binding packages. Each
 * layout appears in four places that must stay in step: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, an entry in InnerLayoutIdLookup and a case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 15 and must stay distinct and above 0. SparseIntArray.get answers 0
   * for a key it does not hold, and getDataBinder reads 0 as a layout that is not this module's.
   */
  private static final int LAYOUT_FRAGMENTPASTSYNCS = 1;

  private static final int LAYOUT_LAYOUTSYNCHEADERLISTITEM = 2;

  private static final int LAYOUT_LAYOUTOFFLINESYNCLISTITEM = 3;

  private static final int LAYOUT_LAYOUTSYNCLISTITEM = 4;

  private static final int LAYOUT_FRAGMENTKTMTRACKCONFIGSETUPREVIEW = 5;

  private static final int LAYOUT_FRAGMENTLPTRACKCONFIGSETUPREVIEW = 6;

  private static final int LAYOUT_FRAGMENTMOBILETRACKING = 7;

  private static final int LAYOUT_FRAGMENTBKPAIRING = 8;

  private static final int LAYOUT_FRAGMENTBKDIAGNOSTICS = 9;

  private static final int LAYOUT_FRAGMENTPAIRSUCCESS = 10;

  private static final int LAYOUT_FRAGMENTRBPAIRING = 11;

  private static final int LAYOUT_FRAGMENTSYNCDATA = 12;

  private static final int LAYOUT_LAYOUTPAIRDEVICELISTITEM = 13;

  private static final int LAYOUT_LAYOUTRBPAIRINGLISTITEM = 14;

  private static final int LAYOUT_FRAGMENTLPTRACKWIZARD = 15;

  /**
   * Maps each R.layout id of this module to its local id. The static block fills it once when the
   * class loads, and afterwards it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  static {
    // The order of the puts does not matter, because SparseIntArray keeps its keys sorted. A
    // layout left out here counts as unknown, and this mapper builds no binding for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.layout_pair_device_list_item, LAYOUT_LAYOUTPAIRDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.layout_rb_pairing_list_item, LAYOUT_LAYOUTRBPAIRINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_bk_pairing, LAYOUT_FRAGMENTBKPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_bk_diagnostics, LAYOUT_FRAGMENTBKDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_pair_success, LAYOUT_FRAGMENTPAIRSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_rb_pairing, LAYOUT_FRAGMENTRBPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_sync_data, LAYOUT_FRAGMENTSYNCDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_mobile_tracking, LAYOUT_FRAGMENTMOBILETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_lp_track_config_setup_review, LAYOUT_FRAGMENTLPTRACKCONFIGSETUPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_ktm_track_config_setup_review, LAYOUT_FRAGMENTKTMTRACKCONFIGSETUPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.layout_sync_list_item, LAYOUT_LAYOUTSYNCLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.layout_offline_sync_list_item, LAYOUT_LAYOUTOFFLINESYNCLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.layout_sync_header_list_item, LAYOUT_LAYOUTSYNCHEADERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_past_syncs, LAYOUT_FRAGMENTPASTSYNCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.litpromx.modules.sync.R.layout.fragment_lp_track_wizard, LAYOUT_FRAGMENTLPTRACKWIZARD);
  }

  /**
   * Builds the binding for a single inflated root view, or returns null when layoutId is not one
   * of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_pair_success maps to 10, which selects the
    // LAYOUT_FRAGMENTPAIRSUCCESS case below. An unknown id yields 0 and skips straight to the
    // final return.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from. A view with no tag cannot be
      // matched, so it fails at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string of its own layout. A view from another layout,
      // or a renamed tag, throws IllegalArgumentException naming the layout and the tag received,
      // instead of building a binding over the wrong views.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLPTRACKWIZARD: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // rather than causing a cast error.
          if ("layout/fragment_lp_track_wizard_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentLpTrackWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lp_track_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAIRDEVICELISTITEM: {
          if ("layout/layout_pair_device_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.LayoutPairDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pair_device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRBPAIRINGLISTITEM: {
          if ("layout/layout_rb_pairing_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.LayoutRbPairingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rb_pairing_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBKPAIRING: {
          if ("layout/fragment_bk_pairing_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentBkPairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bk_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBKDIAGNOSTICS: {
          if ("layout/fragment_bk_diagnostics_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentBkDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bk_diagnostics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRSUCCESS: {
          if ("layout/fragment_pair_success_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentPairSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pair_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRBPAIRING: {
          if ("layout/fragment_rb_pairing_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentRbPairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rb_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNCDATA: {
          if ("layout/fragment_sync_data_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentSyncDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILETRACKING: {
          if ("layout/fragment_mobile_tracking_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentMobileTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLPTRACKCONFIGSETUPREVIEW: {
          if ("layout/fragment_lp_track_config_setup_review_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentLpTrackConfigSetupReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lp_track_config_setup_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMTRACKCONFIGSETUPREVIEW: {
          if ("layout/fragment_ktm_track_config_setup_review_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentKtmTrackConfigSetupReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_track_config_setup_review is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYNCLISTITEM: {
          if ("layout/layout_sync_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.LayoutSyncListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sync_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOFFLINESYNCLISTITEM: {
          if ("layout/layout_offline_sync_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.LayoutOfflineSyncListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_offline_sync_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYNCHEADERLISTITEM: {
          if ("layout/layout_sync_header_list_item_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.LayoutSyncHeaderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sync_header_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASTSYNCS: {
          if ("layout/fragment_past_syncs_0".equals(tag)) {
            return new com.zenribex.litpromx.modules.sync.databinding.FragmentPastSyncsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_past_syncs is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, since every listed
    // local id has a case that either returns or throws.
    return null;
  }

  /**
   * The overload for a layout inflated as several root views. Null or empty input returns null
   * before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. For one of this module's layouts a null tag throws;
      // otherwise nothing is built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every layout id ends here, so this overload returns null whenever it does not throw.
    return null;
  }

  /**
   * Maps a layout tag back to its R.layout id. Both a null tag and a tag missing from
   * InnerLayoutIdLookup give 0; for example, the fragment_bk_pairing tag gives
   * R.layout.fragment_bk_pairing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. That null is turned into 0 here instead of
    // being unboxed, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR variable id into its name, for instance 21 into params. An id that InnerBrLookup
   * does not hold gives null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Hands the data binding framework the other mappers it should ask as well: the library's base
   * adapters, the lpmain package and the sharedsync package. Each call builds a fresh list with
   * new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; adding another dependency just
    // grows the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.lpmain.DataBinderMapperImpl());
    result.add(new com.zenribex.sharedsync.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of BR variable ids and is read only by convertBrIdToString. As a nested class,
   * its table is filled on first use, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 1 to 31, with the names in alphabetical order, and the capacity of 31 equals
     * the number of entries. Id 0 is not listed, so it converts to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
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
   * The tag-to-resource table behind getLayoutId. Its keys are the same tag strings getDataBinder
   * compares against, so a tag renamed in one place must be renamed in both.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 0 only sizes the map at first; HashMap grows as the 15 entries are
     * added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    static {
      // Each entry reverses a tag check in getDataBinder, going from the tag string to the layout
      // that carries it.
      sKeys.put("layout/layout_pair_device_list_item_0", com.zenribex.litpromx.modules.sync.R.layout.layout_pair_device_list_item);
      sKeys.put("layout/layout_rb_pairing_list_item_0", com.zenribex.litpromx.modules.sync.R.layout.layout_rb_pairing_list_item);
      sKeys.put("layout/fragment_bk_pairing_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_bk_pairing);
      sKeys.put("layout/fragment_bk_diagnostics_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_bk_diagnostics);
      sKeys.put("layout/fragment_pair_success_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_pair_success);
      sKeys.put("layout/fragment_rb_pairing_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_rb_pairing);
      sKeys.put("layout/fragment_sync_data_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_sync_data);
      sKeys.put("layout/fragment_mobile_tracking_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_mobile_tracking);
      sKeys.put("layout/fragment_lp_track_config_setup_review_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_lp_track_config_setup_review);
      sKeys.put("layout/fragment_ktm_track_config_setup_review_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_ktm_track_config_setup_review);
      sKeys.put("layout/layout_sync_list_item_0", com.zenribex.litpromx.modules.sync.R.layout.layout_sync_list_item);
      sKeys.put("layout/layout_offline_sync_list_item_0", com.zenribex.litpromx.modules.sync.R.layout.layout_offline_sync_list_item);
      sKeys.put("layout/layout_sync_header_list_item_0", com.zenribex.litpromx.modules.sync.R.layout.layout_sync_header_list_item);
      sKeys.put("layout/fragment_past_syncs_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_past_syncs);
      sKeys.put("layout/fragment_lp_track_wizard_0", com.zenribex.litpromx.modules.sync.R.layout.fragment_lp_track_wizard);
    }
  }
}
