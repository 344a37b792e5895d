/*
 * Turns received CCU_Status messages into listener callbacks, one for each of five SHC signals.
 * Each signal is compared with the inherited messageCache, cast to CCU_Status_1721. A callback
 * fires only when the value changed or the message is flagged initial. The cache is updated first,
 * so repeated identical messages stay silent.
 */
package com.veldanix.mob.can.controller.ccu.ccustatus;

import com.veldanix.mob.can.CanReceiverBase;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.messages.CanMessageBase;
import com.veldanix.mob.can.messages.generated.CCU_Status_1721;

import org.jetbrains.annotations.NotNull;

/**
 * Listener: CcuStatusListener
 * Type: Receive
 * Message Name: CCU_Status
 */
public class CcuStatusReceiver extends CanReceiverBase {
	/**
	 * Kept with its specific type so dispatch can call the CCU callbacks. The same object also
	 * goes to the base constructor.
	 */
	final private CcuStatusListener ccuStatusListener;
	public CcuStatusReceiver(@NotNull CcuStatusListener ccuStatusListener) {
		super(new CCU_Status_1721(), ccuStatusListener, "CCU");
		this.ccuStatusListener = ccuStatusListener;
	}
	@Override
	public void dispatchCanMessage(@NotNull final CanMessageBase canMessage, final boolean isInitialMessage) {
		final CCU_Status_1721 messageCache = (CCU_Status_1721)this.messageCache;
		final CCU_Status_1721 message;
		// A message of another type is dropped silently instead of throwing.
		try {
			message = (CCU_Status_1721)canMessage;
		} catch (ClassCastException ignored) {
			return;
		}
		// The cache is written before the callback, so a second message with the same value causes
		// no call. An initial message fires every callback even when nothing differs.
		if (isInitialMessage || (message.CCU_SHC_Status.get()!=messageCache.CCU_SHC_Status.get())) {
			messageCache.CCU_SHC_Status.set(message.CCU_SHC_Status.get());
			// Any nonzero code reports true, so 2 would also report true, not only 1.
			ccuStatusListener.onStatus((int)messageCache.CCU_SHC_Status.get()!=0?true:false);
		}
		if (isInitialMessage || (message.CCU_SHC_Warning.get()!=messageCache.CCU_SHC_Warning.get())) {
			messageCache.CCU_SHC_Warning.set(message.CCU_SHC_Warning.get());
			ccuStatusListener.onWarning((int)messageCache.CCU_SHC_Warning.get()!=0?true:false);
		}
		if (isInitialMessage || (message.CCU_SHC_Indicator_Symbol.get()!=messageCache.CCU_SHC_Indicator_Symbol.get())) {
			messageCache.CCU_SHC_Indicator_Symbol.set(message.CCU_SHC_Indicator_Symbol.get());
			// valueOf returns null for a code with no constant, and that null is passed on to the
			// listener as is.
			ccuStatusListener.onIndicatorSymbol(ShcIndicatorSymbol.valueOf((int)messageCache.CCU_SHC_Indicator_Symbol.get()));
		}
		if (isInitialMessage || (message.CCU_SHC_Dash_Screens.get()!=messageCache.CCU_SHC_Dash_Screens.get())) {
			messageCache.CCU_SHC_Dash_Screens.set(message.CCU_SHC_Dash_Screens.get());
			ccuStatusListener.onDashboardScreen(ShcDashboardScreen.valueOf((int)messageCache.CCU_SHC_Dash_Screens.get()));
		}
		if (isInitialMessage || (message.CCU_SHC_Countdown.get()!=messageCache.CCU_SHC_Countdown.get())) {
			messageCache.CCU_SHC_Countdown.set(message.CCU_SHC_Countdown.get());
			// The countdown goes out as the raw signal value, with no enum or range mapping.
			ccuStatusListener.onCountDown(messageCache.CCU_SHC_Countdown.get());
		}
	}
}
