/*
 * Athlete list of the analytics screens; the feed reacts to a picked athlete through its
 * Interaction.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import com.zenribex.litpromx.modules.lpmain.models.Athlete

class AthleteListAdapter {

    interface Interaction {
        fun onItemSelected(position: Int, item: Athlete)
    }
}
