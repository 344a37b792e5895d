/*
 * answers the leaderboard confirmation dialog by saving the applied track with the user's choice
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

class LeaderboardInteraction(private val fragment : AbstractQuickSyncFragment) : ConfirmLeaderboardDialog.ConfirmLeaderboardInteraction {
				override fun setLeaderboardParticipation(isLapsPublic: Boolean) {
					// the saved string is the YES or NO value, then ":::", then the signed-in
					// email. A value V with email e gives "V:::e"
					fragment.saveAppliedTrackWithLeaderboardConfirmation(
						(if (isLapsPublic) AbstractQuickSyncFragment.LeaderboardConfirmation.YES else AbstractQuickSyncFragment.LeaderboardConfirmation.NO)
							.value + ":::" + LPSessionManager.authEmail
					)
				}
			}
