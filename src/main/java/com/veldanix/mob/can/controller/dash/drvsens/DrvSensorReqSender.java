/*
 * Holds a DASH_Driv_Sens_Req_1361 CAN message and lets callers set its driver-sensor request
 * signals one at a time, using the enums in this package. Each setter turns its enum into an int
 * with getValue and writes it into one signal field of the message. All casts assume canMessage is
 * the message object passed to the base class in the constructor.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import com.veldanix.mob.can.CanSenderBase;
import com.veldanix.mob.can.messages.generated.DASH_Driv_Sens_Req_1361;

import org.jetbrains.annotations.NotNull;

public class DrvSensorReqSender
    extends CanSenderBase {

    public DrvSensorReqSender() {
        // The message instance created here is the one every setter casts canMessage back to. The
        // other two arguments are handed to CanSenderBase unchanged.
        super(new DASH_Driv_Sens_Req_1361(), 20, "DASH");
    }

    /**
     * Synchronized on this sender, so setters on one instance never interleave their check and
     * write. check() always runs before the signal is written. A null value throws
     * NullPointerException at getValue.
     */
    public synchronized void setAraSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_ARA_Switch.set(value.getValue());
    }

    public synchronized void setBluetoothSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_BT_Switch.set(value.getValue());
    }

    /**
     * Unlike the switch setters, this one takes ComingHomeLight, so RESERVED (3) can be written as
     * well.
     */
    public synchronized void setComingHomeLight(@NotNull ComingHomeLight value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_Coming_Home_Light_Req.set(value.getValue());
    }

    public synchronized void setCordedHeadsetSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_Corded_Headset_Switch.set(value.getValue());
    }

    public synchronized void setDrlSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_DRL_Switch.set(value.getValue());
    }

    public synchronized void setGripHeatLevel(@NotNull GripHeatLevel value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_Grip_Heat_Level_Req.set(value.getValue());
    }

    public synchronized void setGripInstallationState(@NotNull GripInstallationState value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_Grip_Installation.set(value.getValue());
    }

    public synchronized void setHbsBrightness(@NotNull HbsBrightness value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_HBS_Brightness_Reques.set(value.getValue());
    }

    public synchronized void setLddSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_LDD_Switch.set(value.getValue());
    }

    /**
     * PressureWarning has no constant for 3, so only 0, 1 or 2 can reach this signal.
     */
    public synchronized void setPressureWarning(@NotNull PressureWarning value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_Warning_Press_Request.set(value.getValue());
    }

    public synchronized void setShcSuppressSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_SHC_Suppress_Switch.set(value.getValue());
    }

    public synchronized void setShcSwitch(@NotNull SwitchEvent value) {
        check();
        ((DASH_Driv_Sens_Req_1361)canMessage).DASH_SHC_Switch.set(value.getValue());
    }
}
