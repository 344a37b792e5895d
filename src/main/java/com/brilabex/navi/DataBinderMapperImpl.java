/*
 * Data binding mapper of the navigation module (R and BR package com.brilabex.navi): turns a layout
 * id and its inflated root (or roots, for merge layouts) into the module's binding class, after
 * checking the root's tag, and maps tags back to layout ids and BR ids to names.
 */
package com.brilabex.navi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.databinding.ActivityMapBindingImpl;
import com.brilabex.navi.databinding.ActivitySplashBindingImpl;
import com.brilabex.navi.databinding.ItemDashboardGridBindingImpl;
import com.brilabex.navi.databinding.FragmentSearchBindingImpl;
import com.brilabex.navi.databinding.ItemRouteplannerRouteButtonsBindingImpl;
import com.brilabex.navi.databinding.LayoutCircleProgressButtonBindingImpl;
import com.brilabex.navi.databinding.LayoutCompassViewBindingImpl;
import com.brilabex.navi.databinding.LayoutConfirmBottomSheetViewBindingImpl;
import com.brilabex.navi.databinding.LayoutPreferenceItemBindingImpl;
import com.brilabex.navi.databinding.LayoutResumeButtonBindingImpl;
import com.brilabex.navi.databinding.LayoutZoomControlsMenuBindingImpl;
import com.brilabex.navi.databinding.FragmentMultidayListBindingImpl;
import com.brilabex.navi.databinding.ItemMultidayBindingImpl;
import com.brilabex.navi.databinding.LayoutTextInputAlertBindingImpl;
import com.brilabex.navi.databinding.FragmentContinentsBindingImpl;
import com.brilabex.navi.databinding.FragmentOnlineMapsBindingImpl;
import com.brilabex.navi.databinding.ItemContinentBindingImpl;
import com.brilabex.navi.databinding.ItemMapEntryBindingImpl;
import com.brilabex.navi.databinding.ItemTextEntryBindingImpl;
import com.brilabex.navi.databinding.FragmentCountrySplitMapBindingImpl;
import com.brilabex.navi.databinding.FragmentAvoidsBindingImpl;
import com.brilabex.navi.databinding.ItemAvoidsBindingImpl;
import com.brilabex.navi.databinding.ItemAvoidsHeaderBindingImpl;
import com.brilabex.navi.databinding.ItemTwistyRoadBindingImpl;
import com.brilabex.navi.databinding.ItemRouteplannerRouteInfoBindingImpl;
import com.brilabex.navi.databinding.ItemRouteplannerRouteWaypointBindingImpl;
import com.brilabex.navi.databinding.ItemRouteplannerRouteWaypointInfoBindingImpl;
import com.brilabex.navi.databinding.FragmentResultBindingImpl;
import com.brilabex.navi.databinding.ItemPoiDetailRowSimpleBindingImpl;
import com.brilabex.navi.databinding.ItemSearchResultBindingImpl;
import com.brilabex.navi.databinding.ItemListHandleBindingImpl;
import com.brilabex.navi.databinding.ItemLineDividerBindingImpl;
import com.brilabex.navi.databinding.ItemLineDividerTitleBindingImpl;
import com.brilabex.navi.databinding.ItemEmptySpacerBindingImpl;
import com.brilabex.navi.databinding.LayoutToolbarSearchBindingImpl;
import com.brilabex.navi.databinding.LayoutBrilabexPoiDetailBindingImpl;
import com.brilabex.navi.databinding.LayoutBottomsheetRoutePlannerBindingImpl;
import com.brilabex.navi.databinding.ItemTripTabBindingImpl;
import com.brilabex.navi.databinding.FragmentFavoritesBindingImpl;
import com.brilabex.navi.databinding.FragmentFavoritesListBindingImpl;
import com.brilabex.navi.databinding.FragmentFavoriteRoutesListBindingImpl;
import com.brilabex.navi.databinding.FragmentContactsBindingImpl;
import com.brilabex.navi.databinding.ItemFavoriteBindingImpl;
import com.brilabex.navi.databinding.ItemFavoriteHomeWorkBindingImpl;
import com.brilabex.navi.databinding.ItemContactBindingImpl;
import com.brilabex.navi.databinding.FavoriteContactsLetterItemBindingImpl;
import com.brilabex.navi.databinding.LayoutFavoritesEmptyStateBindingImpl;
import com.brilabex.navi.databinding.FragmentSearchResultsListBindingImpl;
import com.brilabex.navi.databinding.LayoutSearchNoResultsBindingImpl;
import com.brilabex.navi.databinding.LayoutSearchToolbarInternalBindingImpl;
import com.brilabex.navi.databinding.ItemSearchHomeWorkBindingImpl;
import com.brilabex.navi.databinding.ItemSearchMyPositionBindingImpl;
import com.brilabex.navi.databinding.ItemSearchSelectFromMapBindingImpl;
import com.brilabex.navi.databinding.ItemSearchPoiPanelBindingImpl;
import com.brilabex.navi.databinding.FragmentSelectPoiDataBindingImpl;
import com.brilabex.navi.databinding.FragmentMultidayPlannerBindingImpl;
import com.brilabex.navi.databinding.LayoutToolbarPlacesBindingImpl;
import com.brilabex.navi.databinding.FragmentTrackPlannerBindingImpl;
import com.brilabex.navi.databinding.LayoutBottomsheetTrackPlannerBindingImpl;
import com.brilabex.navi.databinding.FragmentBrowseMapBindingImpl;
import com.brilabex.navi.databinding.FragmentWalkWithRouteBindingImpl;
import com.brilabex.navi.databinding.FragmentDriveWithRouteBindingImpl;
import com.brilabex.navi.databinding.FragmentAboutBindingImpl;
import com.brilabex.navi.databinding.LayoutCustomPreferenceItemBindingImpl;
import com.brilabex.navi.databinding.FragmentLanguagesBindingImpl;
import com.brilabex.navi.databinding.ItemLangBindingImpl;
import com.brilabex.navi.databinding.ActivityVoiceLanguagesBindingImpl;
import com.brilabex.navi.databinding.ActivityVoicesManagementBindingImpl;
import com.brilabex.navi.databinding.FragmentVoicesManagementBindingImpl;
import com.brilabex.navi.databinding.ItemLanguageBindingImpl;
import com.brilabex.navi.databinding.LayoutPreferenceCategoryItemBindingImpl;
import com.brilabex.navi.databinding.LayoutDescriptionPreferenceItemBindingImpl;
import com.brilabex.navi.databinding.LayoutVoiceEntryItemBindingImpl;
import com.brilabex.navi.databinding.ItemSimpleLaneBindingImpl;
import com.brilabex.navi.databinding.LayoutPreviewControlsBindingImpl;
import com.brilabex.navi.databinding.LayoutActionMenuInternalBindingImpl;
import com.brilabex.navi.databinding.LayoutMapNavigateToolbarBindingImpl;
import com.brilabex.navi.databinding.InfobarSlotsBindingImpl;
import com.brilabex.navi.databinding.InfobarOffroadSlotsBindingImpl;
import com.brilabex.navi.databinding.LayoutNotificationCenterItemBindingImpl;
import com.brilabex.navi.databinding.LayoutNotificationCenterCollapseExpandBindingImpl;
import com.brilabex.navi.databinding.LayoutNotificationCenterCollapseExpandHorizontalBindingImpl;
import com.brilabex.navi.databinding.LayoutActionMenuItemBindingImpl;
import com.brilabex.navi.databinding.LayoutSearchToolbarBindingImpl;
import com.brilabex.navi.databinding.LayoutInaccurateGpsBindingImpl;
import com.brilabex.navi.databinding.FragmentOfflineCountrySplitMapBindingImpl;
import com.brilabex.navi.databinding.FragmentOfflineMapsBindingImpl;
import com.brilabex.navi.databinding.FragmentRestoreRouteBindingImpl;
import com.brilabex.navi.databinding.FragmentRoutePlannerBindingImpl;
import com.brilabex.navi.databinding.LayoutDialogTextinputVerticalButtonsBindingImpl;
import com.brilabex.navi.databinding.LayoutManageMapsEmptyBindingImpl;
import com.brilabex.navi.databinding.LayoutManageMapsUpdateBindingImpl;
import com.brilabex.navi.databinding.LayoutProgressButtonBindingImpl;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must agree for each layout. INTERNAL_LAYOUT_ID_LOOKUP maps the R id to a local
 * constant. One of the two getDataBinder switches maps that constant and the root tag to a
 * binding. InnerLayoutIdLookup maps the tag back to the R id. Adding a layout therefore needs a
 * constant, a lookup entry, a case in the overload that fits its root count, and a tag entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants serve only as switch labels and lookup values, and their numbers need not be
   * contiguous. Each must be positive, because SparseIntArray.get returns 0 for an unknown id and
   * the checks below treat anything not above 0 as unknown.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  /**
   * Values must also differ across both switches. If two layouts shared one, the lookup would send
   * both into the same case, and the second layout's tag would fail the check there.
   */
  private static final int LAYOUT_FRAGMENTSEARCH = 2;

  private static final int LAYOUT_ITEMROUTEPLANNERROUTEBUTTONS = 3;

  private static final int LAYOUT_LAYOUTCIRCLEPROGRESSBUTTON = 4;

  /**
   * Compass view (5), like 6, 7, 8, 9, 170, 263 and 264, has its case only in the View[] overload.
   * Passing its id to the single-view overload returns null.
   */
  private static final int LAYOUT_LAYOUTCOMPASSVIEW = 5;

  private static final int LAYOUT_LAYOUTCONFIRMBOTTOMSHEETVIEW = 6;

  private static final int LAYOUT_LAYOUTPREFERENCEITEM = 7;

  private static final int LAYOUT_LAYOUTRESUMEBUTTON = 8;

  private static final int LAYOUT_LAYOUTZOOMCONTROLSMENU = 9;

  /**
   * Values go 1 to 9, then 101 to 110, then 150, then 11 to 17. Declaration order means nothing;
   * only each value's uniqueness and sign matter.
   */
  private static final int LAYOUT_FRAGMENTMULTIDAYLIST = 101;

  private static final int LAYOUT_ITEMMULTIDAY = 102;

  private static final int LAYOUT_LAYOUTTEXTINPUTALERT = 103;

  private static final int LAYOUT_FRAGMENTCONTINENTS = 104;

  private static final int LAYOUT_FRAGMENTONLINEMAPS = 105;

  private static final int LAYOUT_ITEMCONTINENT = 106;

  private static final int LAYOUT_ITEMMAPENTRY = 107;

  private static final int LAYOUT_ITEMTEXTENTRY = 108;

  /**
   * Example: R.layout.activity_map is put with 109, so getDataBinder(component, view,
   * R.layout.activity_map) switches on 109. If the root tag is "layout/activity_map_0", it builds
   * ActivityMapBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAP = 109;

  private static final int LAYOUT_ITEMDASHBOARDGRID = 110;

  /**
   * 150 sits between 110 and 11 in declaration order but is used like any other value: the lookup
   * holds it for fragment_country_split_map.
   */
  private static final int LAYOUT_FRAGMENTCOUNTRYSPLITMAP = 150;

  private static final int LAYOUT_FRAGMENTAVOIDS = 11;

  private static final int LAYOUT_ITEMAVOIDS = 12;

  private static final int LAYOUT_ITEMAVOIDSHEADER = 13;

  private static final int LAYOUT_ITEMTWISTYROAD = 14;

  private static final int LAYOUT_ITEMROUTEPLANNERROUTEINFO = 15;

  private static final int LAYOUT_ITEMROUTEPLANNERROUTEWAYPOINT = 16;

  private static final int LAYOUT_ITEMROUTEPLANNERROUTEWAYPOINTINFO = 17;

  private static final int LAYOUT_FRAGMENTRESULT = 160;

  private static final int LAYOUT_ITEMPOIDETAILROWSIMPLE = 161;

  private static final int LAYOUT_ITEMSEARCHRESULT = 162;

  private static final int LAYOUT_ITEMLISTHANDLE = 163;

  private static final int LAYOUT_ITEMLINEDIVIDER = 164;

  private static final int LAYOUT_ITEMLINEDIVIDERTITLE = 165;

  private static final int LAYOUT_ITEMEMPTYSPACER = 166;

  private static final int LAYOUT_LAYOUTTOOLBARSEARCH = 167;

  /**
   * 170 belongs to a layout that is bound from several roots, so its case is in the View[]
   * overload.
   */
  private static final int LAYOUT_LAYOUTBRILABEXPOIDETAIL = 170;

  /**
   * 18 comes after 170 in declaration order. The switch does not care, since it matches by value.
   */
  private static final int LAYOUT_LAYOUTBOTTOMSHEETROUTEPLANNER = 18;

  private static final int LAYOUT_ITEMTRIPTAB = 201;

  private static final int LAYOUT_FRAGMENTFAVORITES = 230;

  private static final int LAYOUT_FRAGMENTFAVORITESLIST = 231;

  private static final int LAYOUT_FRAGMENTFAVORITEROUTESLIST = 232;

  private static final int LAYOUT_FRAGMENTCONTACTS = 233;

  private static final int LAYOUT_ITEMFAVORITE = 234;

  private static final int LAYOUT_ITEMFAVORITEHOMEWORK = 235;

  private static final int LAYOUT_ITEMCONTACT = 236;

  private static final int LAYOUT_FAVORITECONTACTSLETTERITEM = 237;

  private static final int LAYOUT_LAYOUTFAVORITESEMPTYSTATE = 238;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTSLIST = 240;

  private static final int LAYOUT_LAYOUTSEARCHNORESULTS = 241;

  private static final int LAYOUT_LAYOUTSEARCHTOOLBARINTERNAL = 242;

  private static final int LAYOUT_ITEMSEARCHHOMEWORK = 243;

  private static final int LAYOUT_ITEMSEARCHMYPOSITION = 244;

  private static final int LAYOUT_ITEMSEARCHSELECTFROMMAP = 245;

  private static final int LAYOUT_ITEMSEARCHPOIPANEL = 246;

  private static final int LAYOUT_FRAGMENTSELECTPOIDATA = 247;

  /**
   * 202 is declared here, away from 201 and the 230–248 run. Nothing depends on where a constant
   * is declared.
   */
  private static final int LAYOUT_FRAGMENTMULTIDAYPLANNER = 202;

  private static final int LAYOUT_LAYOUTTOOLBARPLACES = 248;

  private static final int LAYOUT_FRAGMENTTRACKPLANNER = 210;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETTRACKPLANNER = 211;

  private static final int LAYOUT_FRAGMENTBROWSEMAP = 249;

  private static final int LAYOUT_FRAGMENTWALKWITHROUTE = 250;

  private static final int LAYOUT_FRAGMENTDRIVEWITHROUTE = 251;

  private static final int LAYOUT_FRAGMENTABOUT = 212;

  private static final int LAYOUT_LAYOUTCUSTOMPREFERENCEITEM = 213;

  private static final int LAYOUT_FRAGMENTLANGUAGES = 214;

  private static final int LAYOUT_ITEMLANG = 215;

  private static final int LAYOUT_ACTIVITYVOICELANGUAGES = 216;

  private static final int LAYOUT_ACTIVITYVOICESMANAGEMENT = 217;

  private static final int LAYOUT_FRAGMENTVOICESMANAGEMENT = 218;

  private static final int LAYOUT_ITEMLANGUAGE = 219;

  private static final int LAYOUT_LAYOUTPREFERENCECATEGORYITEM = 220;

  private static final int LAYOUT_LAYOUTDESCRIPTIONPREFERENCEITEM = 221;

  private static final int LAYOUT_LAYOUTVOICEENTRYITEM = 222;

  private static final int LAYOUT_ITEMSIMPLELANE = 262;

  /**
   * 263 and 264 also have cases only in the View[] overload.
   */
  private static final int LAYOUT_LAYOUTPREVIEWCONTROLS = 263;

  private static final int LAYOUT_LAYOUTACTIONMENUINTERNAL = 264;

  private static final int LAYOUT_LAYOUTMAPNAVIGATETOOLBAR = 265;

  private static final int LAYOUT_INFOBARSLOTS = 266;

  private static final int LAYOUT_INFOBAROFFROADSLOTS = 267;

  private static final int LAYOUT_LAYOUTNOTIFICATIONCENTERITEM = 268;

  private static final int LAYOUT_LAYOUTNOTIFICATIONCENTERCOLLAPSEEXPAND = 269;

  private static final int LAYOUT_LAYOUTNOTIFICATIONCENTERCOLLAPSEEXPANDHORIZONTAL = 270;

  private static final int LAYOUT_LAYOUTACTIONMENUITEM = 271;

  private static final int LAYOUT_LAYOUTSEARCHTOOLBAR = 272;

  private static final int LAYOUT_LAYOUTINACCURATEGPS = 273;

  private static final int LAYOUT_FRAGMENTOFFLINECOUNTRYSPLITMAP = 274;

  private static final int LAYOUT_FRAGMENTOFFLINEMAPS = 275;

  private static final int LAYOUT_FRAGMENTRESTOREROUTE = 276;

  private static final int LAYOUT_FRAGMENTROUTEPLANNER = 277;

  private static final int LAYOUT_LAYOUTDIALOGTEXTINPUTVERTICALBUTTONS = 278;

  private static final int LAYOUT_LAYOUTMANAGEMAPSEMPTY = 279;

  private static final int LAYOUT_LAYOUTMANAGEMAPSUPDATE = 280;

  /**
   * Highest value, 281. Counting 1 to 281 with gaps, 93 constants are declared, as many as the
   * entries the static block puts into INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_LAYOUTPROGRESSBUTTON = 281;

  /**
   * Capacity 9 is only a starting size; the array grows as the 93 puts below run. Keys are kept
   * sorted, so get is a binary search over R ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Keys are R.layout ids of this module. An id from another module misses, get returns 0, and
    // both overloads return null so the caller can try another mapper. The order of the puts does
    // not matter, because the array sorts its keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_notification_center_collapse_expand_horizontal, LAYOUT_LAYOUTNOTIFICATIONCENTERCOLLAPSEEXPANDHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_notification_center_collapse_expand, LAYOUT_LAYOUTNOTIFICATIONCENTERCOLLAPSEEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_notification_center_item, LAYOUT_LAYOUTNOTIFICATIONCENTERITEM);
    // infobar_offroad_slots (267) and infobar_slots (266) are separate keys with separate
    // constants. The tag check later tells their roots apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.infobar_offroad_slots, LAYOUT_INFOBAROFFROADSLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.infobar_slots, LAYOUT_INFOBARSLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_map_navigate_toolbar, LAYOUT_LAYOUTMAPNAVIGATETOOLBAR);
    // layout_action_menu_internal is put like the rest, but only the View[] overload has a case
    // for its constant 264.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_action_menu_internal, LAYOUT_LAYOUTACTIONMENUINTERNAL);
    // layout_preview_controls (263) is the other View[]-only layout in this stretch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_preview_controls, LAYOUT_LAYOUTPREVIEWCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_simple_lane, LAYOUT_ITEMSIMPLELANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_voice_entry_item, LAYOUT_LAYOUTVOICEENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_description_preference_item, LAYOUT_LAYOUTDESCRIPTIONPREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_preference_category_item, LAYOUT_LAYOUTPREFERENCECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_voices_management, LAYOUT_FRAGMENTVOICESMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.activity_voices_management, LAYOUT_ACTIVITYVOICESMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.activity_voice_languages, LAYOUT_ACTIVITYVOICELANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_lang, LAYOUT_ITEMLANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_custom_preference_item, LAYOUT_LAYOUTCUSTOMPREFERENCEITEM);
    // fragment_about maps to 212. A fragment_about root tagged "layout/fragment_about_0" and
    // passed to the single-view overload becomes FragmentAboutBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_drive_with_route, LAYOUT_FRAGMENTDRIVEWITHROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_walk_with_route, LAYOUT_FRAGMENTWALKWITHROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_browse_map, LAYOUT_FRAGMENTBROWSEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_bottomsheet_track_planner, LAYOUT_LAYOUTBOTTOMSHEETTRACKPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_track_planner, LAYOUT_FRAGMENTTRACKPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_toolbar_places, LAYOUT_LAYOUTTOOLBARPLACES);
    // fragment_multiday_planner maps to 202, not to a value near the multiday list layouts (101,
    // 102). The constants carry no grouping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_multiday_planner, LAYOUT_FRAGMENTMULTIDAYPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_select_poi_data, LAYOUT_FRAGMENTSELECTPOIDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_search_poi_panel, LAYOUT_ITEMSEARCHPOIPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_search_select_from_map, LAYOUT_ITEMSEARCHSELECTFROMMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_search_my_position, LAYOUT_ITEMSEARCHMYPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_search_home_work, LAYOUT_ITEMSEARCHHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_search_toolbar_internal, LAYOUT_LAYOUTSEARCHTOOLBARINTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_search_no_results, LAYOUT_LAYOUTSEARCHNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_search_results_list, LAYOUT_FRAGMENTSEARCHRESULTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_favorites_empty_state, LAYOUT_LAYOUTFAVORITESEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.favorite_contacts_letter_item, LAYOUT_FAVORITECONTACTSLETTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_favorite_home_work, LAYOUT_ITEMFAVORITEHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_favorite_routes_list, LAYOUT_FRAGMENTFAVORITEROUTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_favorites_list, LAYOUT_FRAGMENTFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_trip_tab, LAYOUT_ITEMTRIPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_bottomsheet_route_planner, LAYOUT_LAYOUTBOTTOMSHEETROUTEPLANNER);
    // The lookup serves both overloads alike, so this entry is found from either. Only the View[]
    // overload builds layout_brilabex_poi_detail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_brilabex_poi_detail, LAYOUT_LAYOUTBRILABEXPOIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_toolbar_search, LAYOUT_LAYOUTTOOLBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_empty_spacer, LAYOUT_ITEMEMPTYSPACER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_line_divider_title, LAYOUT_ITEMLINEDIVIDERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_line_divider, LAYOUT_ITEMLINEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_list_handle, LAYOUT_ITEMLISTHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_poi_detail_row_simple, LAYOUT_ITEMPOIDETAILROWSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_routeplanner_route_waypoint_info, LAYOUT_ITEMROUTEPLANNERROUTEWAYPOINTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_routeplanner_route_waypoint, LAYOUT_ITEMROUTEPLANNERROUTEWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_routeplanner_route_info, LAYOUT_ITEMROUTEPLANNERROUTEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_twisty_road, LAYOUT_ITEMTWISTYROAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_avoids_header, LAYOUT_ITEMAVOIDSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_avoids, LAYOUT_ITEMAVOIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_avoids, LAYOUT_FRAGMENTAVOIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_country_split_map, LAYOUT_FRAGMENTCOUNTRYSPLITMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_text_entry, LAYOUT_ITEMTEXTENTRY);
    // activity_map maps to 109, the value used in the worked example above its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_dashboard_grid, LAYOUT_ITEMDASHBOARDGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_map_entry, LAYOUT_ITEMMAPENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_continent, LAYOUT_ITEMCONTINENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_online_maps, LAYOUT_FRAGMENTONLINEMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_continents, LAYOUT_FRAGMENTCONTINENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_text_input_alert, LAYOUT_LAYOUTTEXTINPUTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_multiday, LAYOUT_ITEMMULTIDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_multiday_list, LAYOUT_FRAGMENTMULTIDAYLIST);
    // activity_splash maps to 1, the smallest constant; 0 is never used, because 0 is what a
    // missed lookup returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.item_routeplanner_route_buttons, LAYOUT_ITEMROUTEPLANNERROUTEBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_circle_progress_button, LAYOUT_LAYOUTCIRCLEPROGRESSBUTTON);
    // These five entries, from layout_compass_view to layout_zoom_controls_menu, have bindings
    // that only the View[] overload builds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_compass_view, LAYOUT_LAYOUTCOMPASSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_confirm_bottom_sheet_view, LAYOUT_LAYOUTCONFIRMBOTTOMSHEETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_preference_item, LAYOUT_LAYOUTPREFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_resume_button, LAYOUT_LAYOUTRESUMEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_zoom_controls_menu, LAYOUT_LAYOUTZOOMCONTROLSMENU);
    // The lookup need not follow constant order: these four entries map to 274–277 although they
    // are put after the 1–9 group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_offline_country_split_map, LAYOUT_FRAGMENTOFFLINECOUNTRYSPLITMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_offline_maps, LAYOUT_FRAGMENTOFFLINEMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_restore_route, LAYOUT_FRAGMENTRESTOREROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.fragment_route_planner, LAYOUT_FRAGMENTROUTEPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_dialog_textinput_vertical_buttons, LAYOUT_LAYOUTDIALOGTEXTINPUTVERTICALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_manage_maps_empty, LAYOUT_LAYOUTMANAGEMAPSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_manage_maps_update, LAYOUT_LAYOUTMANAGEMAPSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_action_menu_item, LAYOUT_LAYOUTACTIONMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_search_toolbar, LAYOUT_LAYOUTSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_inaccurate_gps, LAYOUT_LAYOUTINACCURATEGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brilabex.navi.R.layout.layout_progress_button, LAYOUT_LAYOUTPROGRESSBUTTON);
  }

  /**
   * Path for a layout with a single root. Example: a view inflated from fragment_about whose root
   * tag is "layout/fragment_about_0". The lookup gives 212, the tag matches, and a
   * FragmentAboutBindingImpl over that root is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 when the id is not a key of the lookup, including ids of other modules' layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id not above 0 skips the tag check and ends in the null return at the bottom.
    if(localizedLayoutId > 0) {
      // The root's tag names the layout the view was actually inflated from. Checking it against
      // the id means a binding is never built over another layout's views.
      final Object tag = view.getTag();
      // An untagged root is treated as an error, not as "not mine", so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns or throws, so no case falls into the next, and no break is needed. A new
      // case needs the same ending.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTOFFLINECOUNTRYSPLITMAP: {
          // equals is called on the string literal, so a tag that is not a String simply fails to
          // match and reaches the throw.
          if ("layout/fragment_offline_country_split_map_0".equals(tag)) {
            return new FragmentOfflineCountrySplitMapBindingImpl(component, view);
          }
          // Example: a root tagged "layout/fragment_offline_maps_0" passed with this id throws
          // "The tag for fragment_offline_country_split_map is invalid. Received:
          // layout/fragment_offline_maps_0".
          throw new IllegalArgumentException("The tag for fragment_offline_country_split_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINEMAPS: {
          if ("layout/fragment_offline_maps_0".equals(tag)) {
            return new FragmentOfflineMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESTOREROUTE: {
          if ("layout/fragment_restore_route_0".equals(tag)) {
            // The binding is built over the given root. Its fields come from that root's view
            // tree, which is why the tag must match first.
            return new FragmentRestoreRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restore_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEPLANNER: {
          // Matching is exact and case-sensitive: "layout/Fragment_route_planner_0" would reach
          // the throw below.
          if ("layout/fragment_route_planner_0".equals(tag)) {
            return new FragmentRoutePlannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_planner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGTEXTINPUTVERTICALBUTTONS: {
          if ("layout/layout_dialog_textinput_vertical_buttons_0".equals(tag)) {
            return new LayoutDialogTextinputVerticalButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_textinput_vertical_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMANAGEMAPSEMPTY: {
          if ("layout/layout_manage_maps_empty_0".equals(tag)) {
            return new LayoutManageMapsEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_manage_maps_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMANAGEMAPSUPDATE: {
          if ("layout/layout_manage_maps_update_0".equals(tag)) {
            return new LayoutManageMapsUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_manage_maps_update is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONMENUITEM: {
          if ("layout/layout_action_menu_item_0".equals(tag)) {
            return new LayoutActionMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHTOOLBAR: {
          // The whole string is compared, so the tag of layout_search_toolbar_internal
          // ("layout/layout_search_toolbar_internal_0") does not satisfy this check despite the
          // shared start.
          if ("layout/layout_search_toolbar_0".equals(tag)) {
            return new LayoutSearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_toolbar is invalid. Received: " + tag);
        }
        // This case (281) is listed between 272 and 273. Case order in a switch has no effect on
        // which case runs.
        case  LAYOUT_LAYOUTPROGRESSBUTTON: {
          // layout_circle_progress_button has its own constant 4 and case further down. This tag
          // does not match "layout/layout_circle_progress_button_0".
          if ("layout/layout_progress_button_0".equals(tag)) {
            return new LayoutProgressButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINACCURATEGPS: {
          if ("layout/layout_inaccurate_gps_0".equals(tag)) {
            return new LayoutInaccurateGpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_inaccurate_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONCENTERCOLLAPSEEXPANDHORIZONTAL: {
          // Differs from the next case only by the "_horizontal" suffix. Each layout keeps its own
          // constant (270 and 269), so a root tagged for one and passed with the other's id
          // throws.
          if ("layout/layout_notification_center_collapse_expand_horizontal_0".equals(tag)) {
            return new LayoutNotificationCenterCollapseExpandHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_center_collapse_expand_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONCENTERCOLLAPSEEXPAND: {
          if ("layout/layout_notification_center_collapse_expand_0".equals(tag)) {
            return new LayoutNotificationCenterCollapseExpandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_center_collapse_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONCENTERITEM: {
          if ("layout/layout_notification_center_item_0".equals(tag)) {
            return new LayoutNotificationCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOBAROFFROADSLOTS: {
          // infobar_offroad_slots and infobar_slots are separate cases (267 and 266). Passing an
          // offroad root with the infobar_slots id throws in that case.
          if ("layout/infobar_offroad_slots_0".equals(tag)) {
            return new InfobarOffroadSlotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for infobar_offroad_slots is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOBARSLOTS: {
          if ("layout/infobar_slots_0".equals(tag)) {
            return new InfobarSlotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for infobar_slots is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAPNAVIGATETOOLBAR: {
          if ("layout/layout_map_navigate_toolbar_0".equals(tag)) {
            return new LayoutMapNavigateToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_map_navigate_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLELANE: {
          // Constant 262, the lowest of the 262–281 run, reached from R.layout.item_simple_lane.
          if ("layout/item_simple_lane_0".equals(tag)) {
            return new ItemSimpleLaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_lane is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICEENTRYITEM: {
          if ("layout/layout_voice_entry_item_0".equals(tag)) {
            return new LayoutVoiceEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDESCRIPTIONPREFERENCEITEM: {
          // Three preference layouts have single-root cases here: description, category and
          // custom. The plain layout_preference_item (7) is bound only through the View[]
          // overload.
          if ("layout/layout_description_preference_item_0".equals(tag)) {
            return new LayoutDescriptionPreferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_description_preference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREFERENCECATEGORYITEM: {
          if ("layout/layout_preference_category_item_0".equals(tag)) {
            return new LayoutPreferenceCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preference_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          // "layout/item_lang_0" is a different, complete string, so an item_lang root sent with
          // the item_language id throws here rather than being taken as a prefix match.
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICESMANAGEMENT: {
          // The fragment and activity voice-management layouts (218 and 217) each check their own
          // tag. Mixing up their ids throws instead of binding.
          if ("layout/fragment_voices_management_0".equals(tag)) {
            return new FragmentVoicesManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voices_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICESMANAGEMENT: {
          if ("layout/activity_voices_management_0".equals(tag)) {
            return new ActivityVoicesManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voices_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICELANGUAGES: {
          if ("layout/activity_voice_languages_0".equals(tag)) {
            return new ActivityVoiceLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANG: {
          // item_lang (215) and item_language (219) are two layouts with separate bindings.
          if ("layout/item_lang_0".equals(tag)) {
            return new ItemLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGES: {
          if ("layout/fragment_languages_0".equals(tag)) {
            return new FragmentLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMPREFERENCEITEM: {
          if ("layout/layout_custom_preference_item_0".equals(tag)) {
            return new LayoutCustomPreferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_preference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          // The worked example of this overload ends here: tag "layout/fragment_about_0" returns
          // FragmentAboutBindingImpl.
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVEWITHROUTE: {
          // fragment_drive_with_route and fragment_walk_with_route (251 and 250) have separate
          // bindings. The tags tell them apart, even though the layout names are alike.
          if ("layout/fragment_drive_with_route_0".equals(tag)) {
            return new FragmentDriveWithRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drive_with_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALKWITHROUTE: {
          if ("layout/fragment_walk_with_route_0".equals(tag)) {
            return new FragmentWalkWithRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walk_with_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSEMAP: {
          if ("layout/fragment_browse_map_0".equals(tag)) {
            return new FragmentBrowseMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEETTRACKPLANNER: {
          if ("layout/layout_bottomsheet_track_planner_0".equals(tag)) {
            return new LayoutBottomsheetTrackPlannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottomsheet_track_planner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKPLANNER: {
          if ("layout/fragment_track_planner_0".equals(tag)) {
            return new FragmentTrackPlannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_planner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARPLACES: {
          if ("layout/layout_toolbar_places_0".equals(tag)) {
            return new LayoutToolbarPlacesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_places is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIDAYPLANNER: {
          // Constant 202.
          if ("layout/fragment_multiday_planner_0".equals(tag)) {
            return new FragmentMultidayPlannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multiday_planner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPOIDATA: {
          if ("layout/fragment_select_poi_data_0".equals(tag)) {
            return new FragmentSelectPoiDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_poi_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHPOIPANEL: {
          if ("layout/item_search_poi_panel_0".equals(tag)) {
            return new ItemSearchPoiPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_poi_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSELECTFROMMAP: {
          if ("layout/item_search_select_from_map_0".equals(tag)) {
            return new ItemSearchSelectFromMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_select_from_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHMYPOSITION: {
          if ("layout/item_search_my_position_0".equals(tag)) {
            return new ItemSearchMyPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_my_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHOMEWORK: {
          if ("layout/item_search_home_work_0".equals(tag)) {
            return new ItemSearchHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHTOOLBARINTERNAL: {
          if ("layout/layout_search_toolbar_internal_0".equals(tag)) {
            return new LayoutSearchToolbarInternalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_toolbar_internal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHNORESULTS: {
          // A root tagged for layout_search_toolbar_internal that is passed with this id would
          // report "Received: layout/layout_search_toolbar_internal_0" in the message below.
          if ("layout/layout_search_no_results_0".equals(tag)) {
            return new LayoutSearchNoResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_no_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTSLIST: {
          // fragment_search (2) and fragment_search_results_list (240) are separate cases. Only
          // the complete tag for this layout is accepted.
          if ("layout/fragment_search_results_list_0".equals(tag)) {
            return new FragmentSearchResultsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_results_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAVORITESEMPTYSTATE: {
          if ("layout/layout_favorites_empty_state_0".equals(tag)) {
            return new LayoutFavoritesEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_favorites_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITECONTACTSLETTERITEM: {
          if ("layout/favorite_contacts_letter_item_0".equals(tag)) {
            return new FavoriteContactsLetterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_contacts_letter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEHOMEWORK: {
          // item_favorite_home_work (235) and item_favorite (234) each check their own full tag.
          // Neither accepts the other's root.
          if ("layout/item_favorite_home_work_0".equals(tag)) {
            return new ItemFavoriteHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new ItemFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEROUTESLIST: {
          if ("layout/fragment_favorite_routes_list_0".equals(tag)) {
            return new FragmentFavoriteRoutesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_routes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESLIST: {
          // fragment_favorites_list (231) and fragment_favorites (230) differ only by the "_list"
          // suffix. The whole-string compare keeps them apart.
          if ("layout/fragment_favorites_list_0".equals(tag)) {
            return new FragmentFavoritesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPTAB: {
          if ("layout/item_trip_tab_0".equals(tag)) {
            return new ItemTripTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEETROUTEPLANNER: {
          if ("layout/layout_bottomsheet_route_planner_0".equals(tag)) {
            return new LayoutBottomsheetRoutePlannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottomsheet_route_planner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARSEARCH: {
          // layout_toolbar_search (167) and layout_search_toolbar (272) have the same words in a
          // different order. They are distinct layouts with distinct tags.
          if ("layout/layout_toolbar_search_0".equals(tag)) {
            return new LayoutToolbarSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSPACER: {
          if ("layout/item_empty_spacer_0".equals(tag)) {
            return new ItemEmptySpacerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_spacer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEDIVIDERTITLE: {
          // item_line_divider_title (165) and item_line_divider (164) each need their own tag. A
          // title-divider root passed with the plain id throws in the plain case.
          if ("layout/item_line_divider_title_0".equals(tag)) {
            return new ItemLineDividerTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line_divider_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEDIVIDER: {
          if ("layout/item_line_divider_0".equals(tag)) {
            return new ItemLineDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTHANDLE: {
          if ("layout/item_list_handle_0".equals(tag)) {
            return new ItemListHandleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_handle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILROWSIMPLE: {
          if ("layout/item_poi_detail_row_simple_0".equals(tag)) {
            return new ItemPoiDetailRowSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_row_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTEPLANNERROUTEWAYPOINTINFO: {
          // item_routeplanner_route_waypoint_info (17) and item_routeplanner_route_waypoint (16)
          // are separate bindings. The longer tag does not match the shorter case.
          if ("layout/item_routeplanner_route_waypoint_info_0".equals(tag)) {
            return new ItemRouteplannerRouteWaypointInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeplanner_route_waypoint_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTEPLANNERROUTEWAYPOINT: {
          if ("layout/item_routeplanner_route_waypoint_0".equals(tag)) {
            return new ItemRouteplannerRouteWaypointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeplanner_route_waypoint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTEPLANNERROUTEINFO: {
          if ("layout/item_routeplanner_route_info_0".equals(tag)) {
            return new ItemRouteplannerRouteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeplanner_route_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWISTYROAD: {
          if ("layout/item_twisty_road_0".equals(tag)) {
            return new ItemTwistyRoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_twisty_road is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVOIDSHEADER: {
          // item_avoids_header (13) and item_avoids (12) are checked separately, as are all pairs
          // whose names share a start.
          if ("layout/item_avoids_header_0".equals(tag)) {
            return new ItemAvoidsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_avoids_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVOIDS: {
          if ("layout/item_avoids_0".equals(tag)) {
            return new ItemAvoidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_avoids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVOIDS: {
          if ("layout/fragment_avoids_0".equals(tag)) {
            return new FragmentAvoidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avoids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRYSPLITMAP: {
          // fragment_country_split_map (150) and the offline variant (274) have separate cases.
          // The tag "layout/fragment_offline_country_split_map_0" fails here.
          if ("layout/fragment_country_split_map_0".equals(tag)) {
            return new FragmentCountrySplitMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_split_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          // Constant 109 from the earlier example. A root with any other tag reaches the throw
          // below.
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDASHBOARDGRID: {
          if ("layout/item_dashboard_grid_0".equals(tag)) {
            return new ItemDashboardGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dashboard_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTENTRY: {
          if ("layout/item_text_entry_0".equals(tag)) {
            return new ItemTextEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPENTRY: {
          if ("layout/item_map_entry_0".equals(tag)) {
            return new ItemMapEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTINENT: {
          if ("layout/item_continent_0".equals(tag)) {
            return new ItemContinentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_continent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEMAPS: {
          if ("layout/fragment_online_maps_0".equals(tag)) {
            return new FragmentOnlineMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTINENTS: {
          if ("layout/fragment_continents_0".equals(tag)) {
            return new FragmentContinentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_continents is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTINPUTALERT: {
          if ("layout/layout_text_input_alert_0".equals(tag)) {
            return new LayoutTextInputAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_input_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIDAY: {
          if ("layout/item_multiday_0".equals(tag)) {
            return new ItemMultidayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multiday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIDAYLIST: {
          if ("layout/fragment_multiday_list_0".equals(tag)) {
            return new FragmentMultidayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multiday_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          // Constant 1, the smallest value. It is still above 0, so this case is reached after the
          // lookup check.
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTEPLANNERROUTEBUTTONS: {
          if ("layout/item_routeplanner_route_buttons_0".equals(tag)) {
            return new ItemRouteplannerRouteButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeplanner_route_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCIRCLEPROGRESSBUTTON: {
          // layout_circle_progress_button (4) is the last single-root case. layout_progress_button
          // (281) is handled further up.
          if ("layout/layout_circle_progress_button_0".equals(tag)) {
            return new LayoutCircleProgressButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_circle_progress_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside the lookup and for the eight layouts whose cases sit in the View[]
    // overload. For example, R.layout.layout_resume_button gives 8, which matches no case here.
    return null;
  }

  /**
   * Path for layouts whose root is several views: the array holds the roots in order.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so the views[0] access below never
    // fails.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-root path. An unknown id gives 0 and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The other roots are passed on unchecked to the
      // binding constructor.
      final Object tag = views[0].getTag();
      // As in the single-root path, a missing tag on the first root throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Eight cases, for the constants 5 to 9, 170, 263 and 264. Ids of the other 85 layouts fall
      // through to null here.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTACTIONMENUINTERNAL: {
          if("layout/layout_action_menu_internal_0".equals(tag)) {
            // The binding receives the whole array, so it can reach views under every root, not
            // only the tagged first one.
            return new LayoutActionMenuInternalBindingImpl(component, views);
          }
          // Example: a first root tagged "layout/layout_preview_controls_0" passed with this id
          // throws "The tag for layout_action_menu_internal is invalid. Received:
          // layout/layout_preview_controls_0".
          throw new IllegalArgumentException("The tag for layout_action_menu_internal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREVIEWCONTROLS: {
          if("layout/layout_preview_controls_0".equals(tag)) {
            return new LayoutPreviewControlsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_preview_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBRILABEXPOIDETAIL: {
          if("layout/layout_brilabex_poi_detail_0".equals(tag)) {
            // Constant 170. This layout's single-view call returns null because only this switch
            // has its case.
            return new LayoutBrilabexPoiDetailBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_brilabex_poi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMPASSVIEW: {
          if("layout/layout_compass_view_0".equals(tag)) {
            return new LayoutCompassViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_compass_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMBOTTOMSHEETVIEW: {
          if("layout/layout_confirm_bottom_sheet_view_0".equals(tag)) {
            return new LayoutConfirmBottomSheetViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_bottom_sheet_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREFERENCEITEM: {
          // layout_preference_item is bound here, while the other preference item layouts are
          // bound through the single-view overload.
          if("layout/layout_preference_item_0".equals(tag)) {
            return new LayoutPreferenceItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_preference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESUMEBUTTON: {
          if("layout/layout_resume_button_0".equals(tag)) {
            return new LayoutResumeButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_resume_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZOOMCONTROLSMENU: {
          if("layout/layout_zoom_controls_menu_0".equals(tag)) {
            return new LayoutZoomControlsMenuBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_zoom_controls_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for the 85 layouts handled by the single-view overload.
    return null;
  }

  /**
   * Reverse lookup from a root tag to an R.layout id. Example: "layout/item_lang_0" gives
   * R.layout.item_lang, while "layout/item_lang_1" and null both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key gives null. It is turned into 0 below, because unboxing null would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids never put. Example: 147 gives null, 150 gives
    // "favoriteViewModel" and 0 gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the data-binding library's base adapters mapper, so a merging mapper also consults it
   * for layouts and ids this mapper lacks.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its static block runs only when sKeys is first read, on the first
   * convertBrIdToString call, not when the mapper itself loads.
   */
  private static class InnerBrLookup {
    /**
     * 149 ids are put although the starting capacity is 143; the array grows to fit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(143);

    static {
      // Id 0 is "_all", the name data binding uses for a change to every property.
      sKeys.put(0, "_all");
      // From 1 to 142 the names run in alphabetical order. That order holds only up to 142.
      sKeys.put(1, "actionMenuOpened");
      sKeys.put(2, "actionViewIndex");
      sKeys.put(3, "actualAppearance");
      sKeys.put(4, "adapter");
      sKeys.put(5, "addFavoriteVisibility");
      sKeys.put(6, "autoAcceptProgress");
      sKeys.put(7, "autoCloseTick");
      sKeys.put(8, "avoidCountryButtonColor");
      sKeys.put(9, "avoidCountryButtonText");
      sKeys.put(10, "avoided");
      sKeys.put(11, "bottomSheetDraggable");
      sKeys.put(12, "bottomSheetExpandProgress");
      sKeys.put(13, "bottomSheetExpandable");
      sKeys.put(14, "bottomSheetFullHeight");
      sKeys.put(15, "bottomSheetHeaderOffsetBottom");
      sKeys.put(16, "bottomSheetHeaderPaddingTopSystemWindowInsetsFraction");
      sKeys.put(17, "bottomSheetHeight");
      sKeys.put(18, "bottomSheetHideProgress");
      sKeys.put(19, "bottomSheetHideable");
      sKeys.put(20, "bottomSheetPeekHeight");
      sKeys.put(21, "bottomSheetPulledAwayDistance");
      sKeys.put(22, "bottomSheetPulledUpDistance");
      sKeys.put(23, "bottomSheetSlideOffset");
      sKeys.put(24, "bottomSheetState");
      sKeys.put(25, "bottomSheetViewDataInitialized");
      sKeys.put(26, "bottomSheetViewModel");
      sKeys.put(27, "cameraProjection");
      sKeys.put(28, "cancelVisibility");
      sKeys.put(29, "centerMyPositionButtonEnabled");
      sKeys.put(30, "centerMyPositionButtonVisible");
      sKeys.put(31, "childIndex");
      sKeys.put(32, "compassViewModel");
      sKeys.put(33, "component");
      sKeys.put(34, "contentScrolled");
      sKeys.put(35, "contentViewModel");
      sKeys.put(36, "countText");
      sKeys.put(37, "countTextVisibility");
      sKeys.put(38, "countryAvoided");
      sKeys.put(39, "currentMapVersion");
      sKeys.put(40, "currentStreetViewModel");
      sKeys.put(41, "directionsSignpostsViewModel");
      sKeys.put(42, "displayedViewIndex");
      sKeys.put(43, "distanceFromStartStr");
      sKeys.put(44, "distanceToEndStr");
      sKeys.put(45, "distanceToPositionViewModel");
      sKeys.put(46, "drawerStatus");
      sKeys.put(47, "elevateToolbar");
      sKeys.put(48, "elevateWarningView");
      sKeys.put(49, "elevation");
      sKeys.put(50, "emptyViewVisibility");
      sKeys.put(51, "enabled");
      sKeys.put(52, "estimatedTimeViewModel");
      sKeys.put(53, "fabBackgroundColor");
      sKeys.put(54, "fabEnabled");
      sKeys.put(55, "fabIcon");
      sKeys.put(56, "gpsInaccurate");
      sKeys.put(57, "hasContent");
      sKeys.put(58, "heading");
      sKeys.put(59, "icon");
      sKeys.put(60, "iconColor");
      sKeys.put(61, "inaccurateGpsViewModel");
      sKeys.put(62, "infobarViewModel");
      sKeys.put(63, "item");
      sKeys.put(64, "itemCount");
      sKeys.put(65, "items");
      sKeys.put(66, "loading");
      sKeys.put(67, "locked");
      sKeys.put(68, "mapCenterX");
      sKeys.put(69, "mapCenterY");
      sKeys.put(70, "navigateState");
      sKeys.put(71, "noSearchResultsViewIndex");
      sKeys.put(72, "notificationCenterViewModel");
      sKeys.put(73, "notificationItems");
      sKeys.put(74, "open");
      sKeys.put(75, "openState");
      sKeys.put(76, "pinIconLabel");
      sKeys.put(77, "pinIconVisible");
      sKeys.put(78, "poiButtonVisible");
      sKeys.put(79, "poiDetailBrandIcon");
      sKeys.put(80, "poiDetailButtonText");
      sKeys.put(81, "poiDetailContentScrolled");
      sKeys.put(82, "poiDetailHeaderIcon");
      sKeys.put(83, "poiDetailSubtitle");
      sKeys.put(84, "poiDetailSubtitle2");
      sKeys.put(85, "poiDetailTitle");
      sKeys.put(86, "poiDetailTitleIcon");
      sKeys.put(87, "poiDetailViewModel");
      sKeys.put(88, "previewActive");
      sKeys.put(89, "quickMenuItemViewModel");
      sKeys.put(90, "quickMenuViewModel");
      sKeys.put(91, "recyclerBottomSheetHeight");
      sKeys.put(92, "recyclerBottomSheetViewModel");
      sKeys.put(93, "refreshing");
      sKeys.put(94, "refreshingEnabled");
      sKeys.put(95, "remainingDistanceViewModel");
      sKeys.put(96, "remainingTime");
      sKeys.put(97, "remainingTimeViewModel");
      sKeys.put(98, "resultFragmentViewModel");
      sKeys.put(99, "resultViewModel");
      sKeys.put(100, "routeDuration");
      sKeys.put(101, "routeDurationColor");
      sKeys.put(102, "routeDurationLoaded");
      sKeys.put(103, "routeDurationText");
      sKeys.put(104, "routePreviewShown");
      sKeys.put(105, "routePreviewViewModel");
      sKeys.put(106, "routeProgressViewModel");
      sKeys.put(107, "searchText");
      sKeys.put(108, "searchViewModel");
      sKeys.put(109, "selected");
      sKeys.put(110, "selectionCount");
      sKeys.put(111, "selectionMode");
      sKeys.put(112, "settingsAppearance");
      sKeys.put(113, "shapeAnimationProgress");
      sKeys.put(114, "showSearchDivider");
      sKeys.put(115, "state");
      sKeys.put(116, "subtitle");
      sKeys.put(117, "subtitleColor");
      sKeys.put(118, "subtitleText");
      sKeys.put(119, "text");
      sKeys.put(120, "textColor");
      sKeys.put(121, "tintColor");
      sKeys.put(122, "title");
      sKeys.put(123, "titleColor");
      sKeys.put(124, "titleText");
      sKeys.put(125, "titleValue");
      sKeys.put(126, "toolbarTitle");
      sKeys.put(127, "toolbarViewModel");
      sKeys.put(128, "trackDistance");
      sKeys.put(129, "transportMode");
      sKeys.put(130, "upToDate");
      sKeys.put(131, "updateAvailable");
      sKeys.put(132, "updateProgress");
      sKeys.put(133, "updateResource");
      sKeys.put(134, "updateSize");
      sKeys.put(135, "updating");
      sKeys.put(136, "viewModel");
      sKeys.put(137, "visibility");
      sKeys.put(138, "warningViewAnimationProgress");
      sKeys.put(139, "warningViewIcon");
      sKeys.put(140, "warningViewIconColor");
      sKeys.put(141, "warningViewText");
      sKeys.put(142, "zoomControlsViewModel");
      // 143 breaks the alphabetical run. Ids 144 to 149 are never put, so convertBrIdToString
      // returns null for them.
      sKeys.put(143, "dashboardViewModel");
      // 150 to 154 continue after the gap, again in no alphabetical order.
      sKeys.put(150, "favoriteViewModel");
      sKeys.put(151, "controlsViewModel");
      sKeys.put(152, "dragHandleTouchListener");
      sKeys.put(153, "isPremium");
      sKeys.put(154, "value");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag. Like InnerBrLookup, it is built only
   * on first use, the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 9 against 93 puts: the HashMap resizes as it fills. Each key is distinct, so no put
     * replaces another.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each key must equal the tag the switch case checks for the same layout. A key with a typo
      // would make getLayoutId return 0 while getDataBinder still works, or the other way round.
      sKeys.put("layout/layout_notification_center_collapse_expand_horizontal_0", com.brilabex.navi.R.layout.layout_notification_center_collapse_expand_horizontal);
      sKeys.put("layout/layout_notification_center_collapse_expand_0", com.brilabex.navi.R.layout.layout_notification_center_collapse_expand);
      sKeys.put("layout/layout_notification_center_item_0", com.brilabex.navi.R.layout.layout_notification_center_item);
      sKeys.put("layout/infobar_offroad_slots_0", com.brilabex.navi.R.layout.infobar_offroad_slots);
      sKeys.put("layout/infobar_slots_0", com.brilabex.navi.R.layout.infobar_slots);
      sKeys.put("layout/layout_map_navigate_toolbar_0", com.brilabex.navi.R.layout.layout_map_navigate_toolbar);
      // Tags of View[]-only layouts are listed too, since getLayoutId does not depend on how many
      // roots a layout has.
      sKeys.put("layout/layout_action_menu_internal_0", com.brilabex.navi.R.layout.layout_action_menu_internal);
      sKeys.put("layout/layout_preview_controls_0", com.brilabex.navi.R.layout.layout_preview_controls);
      sKeys.put("layout/item_simple_lane_0", com.brilabex.navi.R.layout.item_simple_lane);
      sKeys.put("layout/layout_voice_entry_item_0", com.brilabex.navi.R.layout.layout_voice_entry_item);
      sKeys.put("layout/layout_description_preference_item_0", com.brilabex.navi.R.layout.layout_description_preference_item);
      sKeys.put("layout/layout_preference_category_item_0", com.brilabex.navi.R.layout.layout_preference_category_item);
      sKeys.put("layout/item_language_0", com.brilabex.navi.R.layout.item_language);
      sKeys.put("layout/fragment_voices_management_0", com.brilabex.navi.R.layout.fragment_voices_management);
      sKeys.put("layout/activity_voices_management_0", com.brilabex.navi.R.layout.activity_voices_management);
      sKeys.put("layout/activity_voice_languages_0", com.brilabex.navi.R.layout.activity_voice_languages);
      sKeys.put("layout/item_lang_0", com.brilabex.navi.R.layout.item_lang);
      sKeys.put("layout/fragment_languages_0", com.brilabex.navi.R.layout.fragment_languages);
      sKeys.put("layout/layout_custom_preference_item_0", com.brilabex.navi.R.layout.layout_custom_preference_item);
      sKeys.put("layout/fragment_about_0", com.brilabex.navi.R.layout.fragment_about);
      sKeys.put("layout/fragment_drive_with_route_0", com.brilabex.navi.R.layout.fragment_drive_with_route);
      sKeys.put("layout/fragment_walk_with_route_0", com.brilabex.navi.R.layout.fragment_walk_with_route);
      sKeys.put("layout/fragment_browse_map_0", com.brilabex.navi.R.layout.fragment_browse_map);
      sKeys.put("layout/layout_bottomsheet_track_planner_0", com.brilabex.navi.R.layout.layout_bottomsheet_track_planner);
      sKeys.put("layout/fragment_track_planner_0", com.brilabex.navi.R.layout.fragment_track_planner);
      sKeys.put("layout/layout_toolbar_places_0", com.brilabex.navi.R.layout.layout_toolbar_places);
      sKeys.put("layout/fragment_multiday_planner_0", com.brilabex.navi.R.layout.fragment_multiday_planner);
      sKeys.put("layout/fragment_select_poi_data_0", com.brilabex.navi.R.layout.fragment_select_poi_data);
      sKeys.put("layout/item_search_poi_panel_0", com.brilabex.navi.R.layout.item_search_poi_panel);
      sKeys.put("layout/item_search_select_from_map_0", com.brilabex.navi.R.layout.item_search_select_from_map);
      sKeys.put("layout/item_search_my_position_0", com.brilabex.navi.R.layout.item_search_my_position);
      sKeys.put("layout/item_search_home_work_0", com.brilabex.navi.R.layout.item_search_home_work);
      sKeys.put("layout/layout_search_toolbar_internal_0", com.brilabex.navi.R.layout.layout_search_toolbar_internal);
      sKeys.put("layout/layout_search_no_results_0", com.brilabex.navi.R.layout.layout_search_no_results);
      sKeys.put("layout/fragment_search_results_list_0", com.brilabex.navi.R.layout.fragment_search_results_list);
      sKeys.put("layout/layout_favorites_empty_state_0", com.brilabex.navi.R.layout.layout_favorites_empty_state);
      sKeys.put("layout/favorite_contacts_letter_item_0", com.brilabex.navi.R.layout.favorite_contacts_letter_item);
      sKeys.put("layout/item_contact_0", com.brilabex.navi.R.layout.item_contact);
      sKeys.put("layout/item_favorite_home_work_0", com.brilabex.navi.R.layout.item_favorite_home_work);
      sKeys.put("layout/item_favorite_0", com.brilabex.navi.R.layout.item_favorite);
      sKeys.put("layout/fragment_contacts_0", com.brilabex.navi.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_favorite_routes_list_0", com.brilabex.navi.R.layout.fragment_favorite_routes_list);
      sKeys.put("layout/fragment_favorites_list_0", com.brilabex.navi.R.layout.fragment_favorites_list);
      sKeys.put("layout/fragment_favorites_0", com.brilabex.navi.R.layout.fragment_favorites);
      sKeys.put("layout/item_trip_tab_0", com.brilabex.navi.R.layout.item_trip_tab);
      sKeys.put("layout/layout_bottomsheet_route_planner_0", com.brilabex.navi.R.layout.layout_bottomsheet_route_planner);
      sKeys.put("layout/layout_brilabex_poi_detail_0", com.brilabex.navi.R.layout.layout_brilabex_poi_detail);
      sKeys.put("layout/layout_toolbar_search_0", com.brilabex.navi.R.layout.layout_toolbar_search);
      sKeys.put("layout/item_empty_spacer_0", com.brilabex.navi.R.layout.item_empty_spacer);
      sKeys.put("layout/item_line_divider_title_0", com.brilabex.navi.R.layout.item_line_divider_title);
      sKeys.put("layout/item_line_divider_0", com.brilabex.navi.R.layout.item_line_divider);
      sKeys.put("layout/item_list_handle_0", com.brilabex.navi.R.layout.item_list_handle);
      sKeys.put("layout/item_search_result_0", com.brilabex.navi.R.layout.item_search_result);
      sKeys.put("layout/item_poi_detail_row_simple_0", com.brilabex.navi.R.layout.item_poi_detail_row_simple);
      sKeys.put("layout/fragment_result_0", com.brilabex.navi.R.layout.fragment_result);
      sKeys.put("layout/item_routeplanner_route_waypoint_info_0", com.brilabex.navi.R.layout.item_routeplanner_route_waypoint_info);
      sKeys.put("layout/item_routeplanner_route_waypoint_0", com.brilabex.navi.R.layout.item_routeplanner_route_waypoint);
      sKeys.put("layout/item_routeplanner_route_info_0", com.brilabex.navi.R.layout.item_routeplanner_route_info);
      sKeys.put("layout/item_twisty_road_0", com.brilabex.navi.R.layout.item_twisty_road);
      sKeys.put("layout/item_avoids_header_0", com.brilabex.navi.R.layout.item_avoids_header);
      sKeys.put("layout/item_avoids_0", com.brilabex.navi.R.layout.item_avoids);
      sKeys.put("layout/fragment_avoids_0", com.brilabex.navi.R.layout.fragment_avoids);
      // Lookup is by the exact key, so "layout/fragment_country_split_map_0" and
      // "layout/fragment_offline_country_split_map_0" resolve to different ids.
      sKeys.put("layout/fragment_country_split_map_0", com.brilabex.navi.R.layout.fragment_country_split_map);
      sKeys.put("layout/item_text_entry_0", com.brilabex.navi.R.layout.item_text_entry);
      sKeys.put("layout/activity_map_0", com.brilabex.navi.R.layout.activity_map);
      sKeys.put("layout/item_dashboard_grid_0", com.brilabex.navi.R.layout.item_dashboard_grid);
      sKeys.put("layout/item_map_entry_0", com.brilabex.navi.R.layout.item_map_entry);
      sKeys.put("layout/item_continent_0", com.brilabex.navi.R.layout.item_continent);
      sKeys.put("layout/fragment_online_maps_0", com.brilabex.navi.R.layout.fragment_online_maps);
      sKeys.put("layout/fragment_continents_0", com.brilabex.navi.R.layout.fragment_continents);
      sKeys.put("layout/layout_text_input_alert_0", com.brilabex.navi.R.layout.layout_text_input_alert);
      sKeys.put("layout/item_multiday_0", com.brilabex.navi.R.layout.item_multiday);
      sKeys.put("layout/fragment_multiday_list_0", com.brilabex.navi.R.layout.fragment_multiday_list);
      sKeys.put("layout/activity_splash_0", com.brilabex.navi.R.layout.activity_splash);
      sKeys.put("layout/fragment_search_0", com.brilabex.navi.R.layout.fragment_search);
      sKeys.put("layout/item_routeplanner_route_buttons_0", com.brilabex.navi.R.layout.item_routeplanner_route_buttons);
      sKeys.put("layout/layout_circle_progress_button_0", com.brilabex.navi.R.layout.layout_circle_progress_button);
      sKeys.put("layout/layout_compass_view_0", com.brilabex.navi.R.layout.layout_compass_view);
      sKeys.put("layout/layout_confirm_bottom_sheet_view_0", com.brilabex.navi.R.layout.layout_confirm_bottom_sheet_view);
      sKeys.put("layout/layout_preference_item_0", com.brilabex.navi.R.layout.layout_preference_item);
      sKeys.put("layout/layout_resume_button_0", com.brilabex.navi.R.layout.layout_resume_button);
      sKeys.put("layout/layout_zoom_controls_menu_0", com.brilabex.navi.R.layout.layout_zoom_controls_menu);
      sKeys.put("layout/fragment_offline_country_split_map_0", com.brilabex.navi.R.layout.fragment_offline_country_split_map);
      sKeys.put("layout/fragment_offline_maps_0", com.brilabex.navi.R.layout.fragment_offline_maps);
      sKeys.put("layout/fragment_restore_route_0", com.brilabex.navi.R.layout.fragment_restore_route);
      sKeys.put("layout/fragment_route_planner_0", com.brilabex.navi.R.layout.fragment_route_planner);
      sKeys.put("layout/layout_dialog_textinput_vertical_buttons_0", com.brilabex.navi.R.layout.layout_dialog_textinput_vertical_buttons);
      sKeys.put("layout/layout_manage_maps_empty_0", com.brilabex.navi.R.layout.layout_manage_maps_empty);
      sKeys.put("layout/layout_manage_maps_update_0", com.brilabex.navi.R.layout.layout_manage_maps_update);
      sKeys.put("layout/layout_action_menu_item_0", com.brilabex.navi.R.layout.layout_action_menu_item);
      sKeys.put("layout/layout_search_toolbar_0", com.brilabex.navi.R.layout.layout_search_toolbar);
      sKeys.put("layout/layout_inaccurate_gps_0", com.brilabex.navi.R.layout.layout_inaccurate_gps);
      // Last of 93 entries, one for each layout constant declared above.
      sKeys.put("layout/layout_progress_button_0", com.brilabex.navi.R.layout.layout_progress_button);
    }
  }
}
