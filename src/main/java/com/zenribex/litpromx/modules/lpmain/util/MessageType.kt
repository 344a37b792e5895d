/*
 * A closed set of Parcelable singleton message kinds, so a kind can travel in a Bundle and be
 * matched exhaustively with when.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class MessageType : Parcelable {
	@Parcelize
	object Title : MessageType()
	@Parcelize
	object Info : MessageType()
	@Parcelize
	object Success : MessageType()
	@Parcelize
	object Error : MessageType()
	@Parcelize
	object None : MessageType()
}
