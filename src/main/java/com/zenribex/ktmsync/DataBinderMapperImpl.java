/*
 * Routes a layout resource id and its inflated root view to the matching binding class for three
 * layouts, and answers the reverse lookups the data binding framework asks for. getDataBinder
 * turns an R.layout id into a local case number 1–3 through INTERNAL_LAYOUT_ID_LOOKUP, then
 * requires the root view's tag to name that same layout. getLayoutId goes the other way, from tag
 * string to R.layout id, and convertBrIdToString turns variable ids into names.
 * collectDependencies lists the mappers of other modules so their layouts can be resolved as well.
 */
package com.zenribex.ktmsync;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.ktmsync.databinding.FragmentKtmQuickSyncBindingImpl;
import com.zenribex.ktmsync.databinding.FragmentKtmTrackWizardBindingImpl;
import com.zenribex.ktmsync.databinding.ViewKtmSaveTrackConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTKTMQUICKSYNC = 1;

  private static final int LAYOUT_FRAGMENTKTMTRACKWIZARD = 2;

  private static final int LAYOUT_VIEWKTMSAVETRACKCONFIG = 3;

  /**
   * Keyed by R.layout ids; SparseIntArray.get yields 0 for a missing key, which is why the case
   * numbers start at 1 and 0 means "not a layout handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.ktmsync.R.layout.fragment_ktm_quick_sync, LAYOUT_FRAGMENTKTMQUICKSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.ktmsync.R.layout.fragment_ktm_track_wizard, LAYOUT_FRAGMENTKTMTRACKWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenribex.ktmsync.R.layout.view_ktm_save_track_config, LAYOUT_VIEWKTMSAVETRACKCONFIG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_ktm_track_wizard gives 2, while a layout from another module
    // gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only check that the view came from the expected layout, so an untagged view
      // with a known id throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTKTMQUICKSYNC: {
          // Exact string match: a tag with another suffix or another layout's name throws, even
          // though the id matched.
          if ("layout/fragment_ktm_quick_sync_0".equals(tag)) {
            return new FragmentKtmQuickSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_quick_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKTMTRACKWIZARD: {
          if ("layout/fragment_ktm_track_wizard_0".equals(tag)) {
            return new FragmentKtmTrackWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ktm_track_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKTMSAVETRACKCONFIG: {
          if ("layout/view_ktm_save_track_config_0".equals(tag)) {
            return new ViewKtmSaveTrackConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ktm_save_track_config is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known id this only checks that the first view carries a tag and builds no binding, so
    // every path of this overload returns null.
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
    // A null tag, or one not in InnerLayoutIdLookup, maps to 0. For example,
    // "layout/fragment_ktm_quick_sync_0" gives R.layout.fragment_ktm_quick_sync and
    // "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0–6 resolve to names; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds fresh mapper instances in this fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenribex.litpromx.modules.lpmain.DataBinderMapperImpl());
    result.add(new com.zenribex.sharedsync.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is filled only when a lookup first touches the class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "boundMessage");
      sKeys.put(2, "boundTitle");
      sKeys.put(3, "boundValueString");
      sKeys.put(4, "item");
      sKeys.put(5, "model");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Keys are the exact root tags that getDataBinder accepts; values are the R.layout ids that
   * getDataBinder is entered with.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_ktm_quick_sync_0", com.zenribex.ktmsync.R.layout.fragment_ktm_quick_sync);
      sKeys.put("layout/fragment_ktm_track_wizard_0", com.zenribex.ktmsync.R.layout.fragment_ktm_track_wizard);
      sKeys.put("layout/view_ktm_save_track_config_0", com.zenribex.ktmsync.R.layout.view_ktm_save_track_config);
    }
  }
}
