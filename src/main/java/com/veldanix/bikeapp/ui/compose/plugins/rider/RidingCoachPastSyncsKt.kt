/*
 * Renders one row of the riding coach's past-sync list: a relative and absolute sync time on the
 * left, then an optional inline retry control, a status badge and an overflow menu on the right.
 * The entry's uploadStatus drives every status-specific part. It picks the badge text and type,
 * shows the inline retry only after a local processing failure, chooses the menu items through
 * pastSyncMenuItems, and disables the menu while processing. All actions come from the caller as
 * callbacks; the only state the row holds is whether its menu is open.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldanix.R
import com.veldanix.bikeapp.SyncEntry
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.ui.compose.global.BadgeType
import com.veldanix.bikeapp.ui.compose.global.MenuItemWithIcon
import com.veldanix.bikeapp.ui.compose.global.StyledText2
import com.veldanix.bikeapp.ui.compose.global.SyncList
import com.veldanix.bikeapp.ui.compose.global.appColors
import com.veldanix.bikeapp.ui.compose.global.stateBadge
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.formatLocalDateTime
import java.util.Calendar
import java.util.Locale

/** Renders a single past sync entry in the past sync list */
@Composable
fun PastSyncEntry(
  modifier : Modifier = Modifier,
  entry : SyncEntry,
  onEntryClick: () -> Unit,
  onExportClick: () -> Unit,
  onChangeTrackConfigClick: () -> Unit,
  onDeleteClick: () -> Unit,
  onRetrySyncClick: () -> Unit,
  onShowHelpItemClick: () -> Unit,
  onRetryClick: () -> Unit,
  onRetryButtonClick : () -> Unit,
  onApplyTrackConfigClick : () -> Unit,
) {
  // These wrappers are rebuilt on every recomposition, but only the set captured when menuItems is
  // remembered reaches the menu. A change in the entry or in any menu callback refreshes what the
  // menu invokes.
  val saveToPhone = MenuItemWithIcon(R.string.rider_menu_save_to_phone, onClick = { onExportClick() })
  val changeConfigDetails = MenuItemWithIcon(R.string.rider_menu_view_track_config, onClick = { onChangeTrackConfigClick() })
  // Delete is the only item given an icon and the extra boolean argument.
  val delete = MenuItemWithIcon(R.string.rider_menu_delete, R.drawable.ic_delete, true, onClick = { onDeleteClick() })
  val retry = MenuItemWithIcon(R.string.rider_menu_retry, onClick = { onRetrySyncClick() })
  val help = MenuItemWithIcon(R.string.rider_menu_show_help, onClick = { onShowHelpItemClick() })
  // Shares the retry label with the item above but calls a separate callback; pastSyncMenuItems
  // decides which of the two, if any, is shown for a status.
  val retryButton = MenuItemWithIcon(R.string.rider_menu_retry, onClick = { onRetryButtonClick() })
  val applyConfigDetails = MenuItemWithIcon(R.string.rider_menu_apply_track_setup, onClick = { onApplyTrackConfigClick() })
  // Survives recomposition but resets to closed if the row leaves composition; only
  // onMenuOpenChange below writes it.
  var openMenu by remember{ mutableStateOf(false) }

  // Keyed on the entry, its status and the menu callbacks, so the item list is recomputed when any
  // of them changes.
  val menuItems = remember(
    entry,
    entry.uploadStatus,
    onExportClick,
    onChangeTrackConfigClick,
    onDeleteClick,
    onRetrySyncClick,
    onShowHelpItemClick,
    onRetryButtonClick,
    onApplyTrackConfigClick
  ) {
    pastSyncMenuItems(
      changeConfigDetails,
      saveToPhone,
      delete,
      retry,
      help,
      retryButton,
      applyConfigDetails,
      entry.uploadStatus
    )
  }

  // With indication = null, clicking the row shows no ripple or press highlight.
  val interactionSource = remember { MutableInteractionSource() }
  Row(
    modifier = modifier
      .clickable(interactionSource = interactionSource, indication = null, onClick = onEntryClick)
      .fillMaxWidth()
      .height(87.dp)
      .padding(horizontal = 20.dp, vertical = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {

    with(MaterialTheme) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        val syncDate = LitproSyncUtils.syncDateOf(entry)
        // The result is measured against the current clock. For example, a sync 90 seconds ago
        // gives "1 minute ago", shown as "1 MINUTE AGO". Uppercasing with Locale.ROOT keeps the
        // casing the same whatever the device language is.
        val timeAgoText = DateUtils.getRelativeTimeSpanString(
          syncDate.time,
          Calendar.getInstance().timeInMillis,
          DateUtils.SECOND_IN_MILLIS, // minimum resolution shown is the second
        ).toString().uppercase(Locale.ROOT)
        Text(
          text = timeAgoText ,
          style = MaterialTheme.typography.h4.copy(fontSize = 16.sp),
        )
        Text(
          text = formatLocalDateTime(syncDate),
          style = MaterialTheme.typography.h4.copy(fontSize = 14.sp),
          color = appColors.dateColor
        )
      }

      // Takes up all free width so that everything after it is pushed to the end edge of the row.
      Spacer(Modifier.weight(1f))

      // This inline retry calls onRetryClick, which is separate from both retry callbacks in the
      // menu.
      if (entry.uploadStatus == SyncStatus.LOCAL_PROCESSING_FAILURE) {
        Box(contentAlignment = Alignment.CenterEnd) {
          Row(
            modifier = Modifier.clickable { onRetryClick() }.width(85.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            Image(
              painter = painterResource(R.drawable.ic_retry),
              contentDescription = null,
              colorFilter = ColorFilter.tint(colors.error)

            )
            StyledText2(
              text = stringResource(R.string.rider_menu_retry),
              color = colors.error,
              textAlign = TextAlign.Left,
              maxLines = 2,
              style = MaterialTheme.typography.h4.copy(fontSize = 12.sp, lineHeight = 16.sp)
            )
          }
        }
      }

      Box(
        contentAlignment = Alignment.TopStart
      ) {
        // SYNC State Badge
        val syncStateText = when (entry.uploadStatus) {
          SyncStatus.NO_SYNC_ID -> stringResource(R.string.riding_coach_session_state_no_sync_id)
          SyncStatus.LOCAL_PROCESSING_FAILURE -> stringResource(R.string.riding_coach_session_state_incomplete)
          SyncStatus.SYNC_COMPLETED -> stringResource(R.string.riding_coach_session_state_done)
          SyncStatus.MISSING_TRACK_CONFIG,
          SyncStatus.MISSING_TRACK_CONFIG_STATUS_UNKNOWN -> stringResource(R.string.riding_coach_session_state_missing_track_setup)
          SyncStatus.UPLOAD_FAILURE -> stringResource(R.string.riding_coach_session_state_not_uploaded)
          SyncStatus.PROCESSING -> stringResource(R.string.riding_coach_session_state_processing)
        }
        // Both missing-track-config statuses share the caution badge with local processing
        // failure, while upload failure is shown only as neutral.
        val syncStateBadgeType = when (entry.uploadStatus) {
          SyncStatus.NO_SYNC_ID -> BadgeType.ERROR
          SyncStatus.LOCAL_PROCESSING_FAILURE,
          SyncStatus.MISSING_TRACK_CONFIG,
          SyncStatus.MISSING_TRACK_CONFIG_STATUS_UNKNOWN -> BadgeType.CAUTION
          SyncStatus.SYNC_COMPLETED -> BadgeType.SUCCESS
          SyncStatus.UPLOAD_FAILURE,
          SyncStatus.PROCESSING -> BadgeType.NEUTRAL
        }
        stateBadge(
          label = syncStateText,
          badgeType =  syncStateBadgeType
        )
      }

      Spacer(Modifier.width(2.dp))

      // While PROCESSING the menu is disabled, although its items are still computed; openMenu is
      // passed positionally as the current open state.
      SyncList.dropdownMenuContent(
        menuItems = menuItems,
        menuEnabled = entry.uploadStatus != SyncStatus.PROCESSING,
        openMenu,
        onMenuOpenChange = { openMenu = it })
    }
  }
}
