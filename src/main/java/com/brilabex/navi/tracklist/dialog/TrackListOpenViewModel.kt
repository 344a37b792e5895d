/*
 * Holds the title and button string ids for TrackListOpenDialog and turns button presses into
 * Result events. Each button override sends one Result into a channel from viewModelScope, and the
 * dialog collects event to notify its callback.
 */
package com.brilabex.navi.tracklist.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.brilabex.navi.R
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * The four Int parameters share a type, so the Assisted names are what let Dagger match each
 * factory argument; renaming a name on only one side breaks that match.
 */
class TrackListOpenViewModel @AssistedInject constructor(
    @StringRes @Assisted("title") private val dialogTitle: Int,
    @StringRes @Assisted("primary") private val primaryText: Int,
    @StringRes @Assisted("secondary") private val secondaryText: Int,
    @StringRes @Assisted("tertiary") private val tertiaryText: Int,
    @Assisted savedInstanceState: Bundle?
) : BaseTextInputAlertDialogViewModel("", savedInstanceState, true) {

    sealed class Result {
        data class Primary(val name: String) : Result()
        object Secondary : Result()
        object Tertiary : Result()
    }

    /**
     * CONFLATED keeps only the newest unread Result, so send never suspends, and a quick second
     * press replaces a first one that has not been collected yet.
     */
    private val _event = Channel<Result>(Channel.CONFLATED)
    /**
     * consumeAsFlow allows this flow to be collected only once; a second collector fails with
     * IllegalStateException.
     */
    val event: Flow<Result> = _event.consumeAsFlow()


    override val title: Int get() = dialogTitle

    override val positiveButtonName: Int get() = primaryText

    override val negativeButtonName: Int get() = secondaryText

    override val thirdButtonName: Int get() = tertiaryText

    override val hint: Int get() = R.string.tracking_save_dialog_edit_hint

    override val maxLines: Int get() = 1

    override fun onTextConfirmed(text: String) {
        viewModelScope.launch { _event.send(Result.Primary(text)) }
    }

    override fun onNegativeButtonClick() {
        viewModelScope.launch { _event.send(Result.Secondary) }
    }

    override fun onThirdButtonClick() {
        viewModelScope.launch { _event.send(Result.Tertiary) }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("title") @StringRes dialogTitle: Int,
            @Assisted("primary") @StringRes primaryText: Int,
            @Assisted("secondary") @StringRes secondaryText: Int,
            @Assisted("tertiary") @StringRes tertiaryText: Int,
            savedInstanceState: Bundle?
        ): TrackListOpenViewModel
    }

}
