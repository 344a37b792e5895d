/*
 * Gives each name a fixed int id, counting up from 0 for _all to 31 in alphabetical order, so that
 * code can refer to names by number.
 */
package com.zenribex.litpromx.modules.sync;

public class BR {
    /**
     * This field is declared blank and assigned only in the static block, so _all is not a
     * compile-time constant: callers read it at class initialization instead of inlining it, and
     * it cannot be used as a switch case label.
     */
    public static final int _all;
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

    static {
        // Runs once when the class loads; the value 0 matches _all in the sharedsync copy.
        _all = 0;
    }
}
