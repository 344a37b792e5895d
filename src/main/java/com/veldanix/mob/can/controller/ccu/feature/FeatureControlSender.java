/*
 * Holds an outgoing CCU_Feature_Control message and lets callers set each feature signal from an
 * enum code. The message, 100 and "CCU" go to the base constructor. Every setter is synchronized
 * on this sender and calls check() before writing, so concurrent setters never interleave. Most
 * signals take a FeatureControlState code from 0 to 3. The SHC signal takes an EnabledDisabled
 * code and the interface signal a ComType code.
 */
package com.veldanix.mob.can.controller.ccu.feature;

import com.veldanix.mob.can.CanSenderBase;
import com.veldanix.mob.can.messages.generated.CCU_Feature_Control_1442;

/**
 * Type: Send
 * Message Name: CCU_Feature_Control
 */
public class FeatureControlSender extends CanSenderBase {
	public FeatureControlSender() {
		super(new CCU_Feature_Control_1442(), 100, "CCU");
	}
	/**
	 * Writes the enum's code, so ENABLED_DEMO stores 2. A null state throws NullPointerException
	 * and leaves the signal unchanged.
	 */
	public synchronized void set6dSensorFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_6D_Sensor_Feature.set(state.getValue());
	}
	public synchronized void setMusicFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Music_Feature.set(state.getValue());
	}
	public synchronized void setRcmFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_RCM_Feature.set(state.getValue());
	}
	public synchronized void setCordedHeadsetFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Corded_Headset_Feature.set(state.getValue());
	}
	public synchronized void setTbtNavigationFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_TbT_Navigation_Feature.set(state.getValue());
	}
	public synchronized void setTbtPlusNavigationFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_TbT_Plus_Navi_Feature.set(state.getValue());
	}
	public synchronized void setMapNavigationFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Map_Navigation_Feature.set(state.getValue());
	}
	public synchronized void setCompassFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Compass_Feature.set(state.getValue());
	}
	/**
	 * Takes EnabledDisabled, so only 0 or 1 can be written here, unlike the four-valued feature
	 * states.
	 */
	public synchronized void setShcFeature(EnabledDisabled state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_SHC_Feature.set(state.getValue());
	}
	/**
	 * Stores the ComType code: ETHERNET writes 0 and CAN_BUS writes 1.
	 */
	public synchronized void setInterfaceFeature(ComType state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Interface_Feature.set(state.getValue());
	}
	public synchronized void setCallInFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Call_In_Feature.set(state.getValue());
	}
	public synchronized void setCallOutFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_Call_Out_Feature.set(state.getValue());
	}
	/**
	 * No value is filtered, so RESERVED is accepted and written as 3, as in the other
	 * FeatureControlState setters.
	 */
	public synchronized void set2ndHeadsetFeature(FeatureControlState state) {
		check(); ( (CCU_Feature_Control_1442)canMessage).CCU_2nd_Headset_Feature.set(state.getValue());
	}
}
