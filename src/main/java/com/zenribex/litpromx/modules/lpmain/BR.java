/*
 * Assigns fixed integer ids to the data-binding variable names used by this module's bindings;
 * setVariable compares incoming ids against these constants, and id 0 is the wildcard an observed
 * object passes when all of its properties changed.
 */
package com.zenribex.litpromx.modules.lpmain;

/**
 * Ids run from 0 upward with no gaps, one per variable name.
 */
public class BR {
  /**
   * Zero is the catch-all field id: the onChange handlers in the binding classes mark themselves
   * dirty only when they receive this value.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int airtimeSummaryParams = 2;

  public static final int boundLeaderboardTitle = 3;

  public static final int boundLeaderboardValue = 4;

  public static final int boundMessage = 5;

  public static final int boundTitle = 6;

  public static final int boundValueString = 7;

  public static final int boundValueTitle = 8;

  public static final int description = 9;

  public static final int explanationHQV = 10;

  public static final int feed = 11;

  public static final int helper = 12;

  public static final int isLastUser = 13;

  public static final int isSelected = 14;

  public static final int item = 15;

  public static final int itemState = 16;

  public static final int lapSummaryParams = 17;

  public static final int listener = 18;

  public static final int metrics = 19;

  public static final int model = 20;

  public static final int params = 21;

  public static final int purchasesSettingsViewModel = 22;

  public static final int segmentSummaryParams = 23;

  public static final int session = 24;

  public static final int sessionsViewModel = 25;

  public static final int targetPotentialParams = 26;

  public static final int timestamp = 27;

  public static final int viewModel = 28;

  public static final int viewState = 29;

  public static final int visible = 30;

  public static final int welcomeName = 31;
}
