/*
 * Keeps the handlebar switch state in one HBS_Status_320 message held by CanSenderBase, so callers
 * change single switch signals and the base class works with whatever the message then holds.
 * pressSwitch and releaseSwitch mirror each other: each maps an HbsSwitchCode to its own one-bit
 * signal and writes 1 or 0. Because every switch has its own signal, several switches can be held
 * at once, and a switch stays pressed until it is released. Both methods call check() first and
 * lock on the sender, while setBrightnessResponse writes its signal directly.
 */
package com.veldanix.mob.can.controller.hbs.status;

import com.veldanix.mob.can.CanSenderBase;
import com.veldanix.mob.can.messages.generated.HBS_Status_320;

public class HbsStatusSender extends CanSenderBase {
	public HbsStatusSender() {
		// The message built here is the object every setter casts canMessage back to, so the casts
		// below only hold while this type is the one passed up.
		super(new HBS_Status_320(), 20, "HBS");
	}
	
	/**
	 * Writes 1 into the matching switch signal; a code with no case falls to default and leaves
	 * the message unchanged.
	 */
	public synchronized void pressSwitch(HbsSwitchCode btnCode) {
		check();

		var m = (HBS_Status_320) canMessage;
		
		switch(btnCode) {
		case CUSTOM_RIGHT_2:
			m.HBS_Custom_Right_2_Switch.set(0x01L);
			break;
		case CUSTOM_RIGHT_1:
			m.HBS_Custom_Right_1_Switch.set(0x01L);
			break;
		case INDICATOR_RIGHT:
			m.HBS_Indicator_Right_Switch.set(0x01L);
			break;
		case INDICATOR_OFF:
			m.HBS_Indicator_Off_Switch.set(0x01L);
			break;
		case INDICATOR_LEFT:
			m.HBS_Indicator_Left_Switch.set(0x01L);
			break;
		case HIGH_BEAM:
			m.HBS_High_Beam_Switch.set(0x01L);
			break;
		case HORN:
			m.HBS_Horn_Switch.set(0x01L);
			break;
		case PADDLE_DOWN:
			m.HBS_Paddle_DOWN_Switch.set(0x01L);
			break;
		case PADDLE_UP:
			m.HBS_Paddle_UP_Switch.set(0x01L);
			break;
		case CC_ON_OFF:
			m.HBS_CC_On_Off_Switch.set(0x01L);
			break;
		case BACK:
			m.HBS_Back_Switch.set(0x01L);
			break;
		case CENTER:
			m.HBS_Center_Switch.set(0x01L);
			break;
		case DOWN:
			m.HBS_Down_Switch.set(0x01L);
			break;
		case UP:
			m.HBS_Up_Switch.set(0x01L);
			break;
		case LEFT:
			m.HBS_Left_Switch.set(0x01L);
			break;
		case RIGHT:
			m.HBS_Right_Switch.set(0x01L);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Writes 0 into the same signal pressSwitch sets, so a press followed by a release with the
	 * same code restores the bit to 0.
	 */
	public synchronized void releaseSwitch(HbsSwitchCode btnCode) {
		check();
		
		var m = (HBS_Status_320) canMessage;
		
		switch(btnCode) {
		case CUSTOM_RIGHT_2:
			m.HBS_Custom_Right_2_Switch.set(0x00L);
			break;
		case CUSTOM_RIGHT_1:
			m.HBS_Custom_Right_1_Switch.set(0x00L);
			break;
		case INDICATOR_RIGHT:
			m.HBS_Indicator_Right_Switch.set(0x00L);
			break;
		case INDICATOR_OFF:
			m.HBS_Indicator_Off_Switch.set(0x00L);
			break;
		case INDICATOR_LEFT:
			m.HBS_Indicator_Left_Switch.set(0x00L);
			break;
		case HIGH_BEAM:
			m.HBS_High_Beam_Switch.set(0x00L);
			break;
		case HORN:
			m.HBS_Horn_Switch.set(0x00L);
			break;
		case PADDLE_DOWN:
			m.HBS_Paddle_DOWN_Switch.set(0x00L);
			break;
		case PADDLE_UP:
			m.HBS_Paddle_UP_Switch.set(0x00L);
			break;
		case CC_ON_OFF:
			m.HBS_CC_On_Off_Switch.set(0x00L);
			break;
		case BACK:
			m.HBS_Back_Switch.set(0x00L);
			break;
		case CENTER:
			m.HBS_Center_Switch.set(0x00L);
			break;
		case DOWN:
			m.HBS_Down_Switch.set(0x00L);
			break;
		case UP:
			m.HBS_Up_Switch.set(0x00L);
			break;
		case LEFT:
			m.HBS_Left_Switch.set(0x00L);
			break;
		case RIGHT:
			m.HBS_Right_Switch.set(0x00L);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The percent is stored as given; no range is enforced here.
	 */
	public void setBrightnessResponse(long percent) {
		var m = (HBS_Status_320) canMessage;
		m.HBS_Brightness_Response.set(percent);
	}
}
