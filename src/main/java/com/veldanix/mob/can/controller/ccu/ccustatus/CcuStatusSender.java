/*
 * Holds an outgoing CCU_Status message whose SHC signals callers set or toggle. The message, the
 * number 100 and "CCU" go to the base constructor. Every mutator is synchronized and calls check()
 * before writing, so writes from several threads are serialized on this sender.
 */
package com.veldanix.mob.can.controller.ccu.ccustatus;

import com.veldanix.mob.can.CanSenderBase;
import com.veldanix.mob.can.CanSignal;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.messages.generated.CCU_Status_1721;

/**
 * Type: Send
 * Message Name: CCU_Status
 */
public class CcuStatusSender extends CanSenderBase {
	public CcuStatusSender() {
		super(new CCU_Status_1721(), 100, "CCU");
	}
	public synchronized void setStatus(boolean status) {
		check(); ((CCU_Status_1721) canMessage).CCU_SHC_Status.set(status?1:0);
	}
	/**
	 * Turns 0 into 1 and any nonzero value into 0. The read and the write share one lock, so two
	 * concurrent toggles return the signal to its start.
	 */
	public synchronized void toggleStatus() {
		check(); CanSignal targetSignal = ( (CCU_Status_1721) canMessage).CCU_SHC_Status;
		targetSignal.set(targetSignal.get()==0?1:0);
	}
	public synchronized void setWarning(boolean warning) {
		check(); ((CCU_Status_1721) canMessage).CCU_SHC_Warning.set(warning?1:0);
	}
	public synchronized void toggleWarning() {
		check(); CanSignal targetSignal = ( (CCU_Status_1721) canMessage).CCU_SHC_Warning;
		targetSignal.set(targetSignal.get()==0?1:0);
	}
	/**
	 * A null symbol throws NullPointerException in getValue, after check() but before the signal
	 * changes.
	 */
	public synchronized void setIndicatorSymbol(ShcIndicatorSymbol symbol) {
		check(); ((CCU_Status_1721) canMessage).CCU_SHC_Indicator_Symbol.set(symbol.getValue());
	}
	public synchronized void setDashboardScreen(ShcDashboardScreen screen) {
		check(); ((CCU_Status_1721) canMessage).CCU_SHC_Dash_Screens.set(screen.getValue());
	}
	/**
	 * The int is stored as given. No range check is made here.
	 */
	public synchronized void setCountdown(int countdown) {
		check(); ( (CCU_Status_1721) canMessage).CCU_SHC_Countdown.set(countdown);
	}
}
