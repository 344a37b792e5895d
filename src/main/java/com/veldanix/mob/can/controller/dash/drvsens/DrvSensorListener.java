/*
 * What a DrvSensorReceiver reports of the dashboard's DASH_Driv_Sens_Req message: each switch and
 * setting when it changes.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import com.veldanix.mob.can.CanReceiverListener;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers must also provide the CanReceiverListener callbacks that report the dashboard
 * sender becoming available or being lost.
 */
public interface DrvSensorListener extends CanReceiverListener {
    /**
     * Every on/off switch of the message shares the SwitchEvent type. Each setting (light, grip
     * heat, HBS brightness, pressure warning) has its own value type.
     */
    void onAraSwitchEvent(@NotNull SwitchEvent switchEvent);

    void onBluetoothSwitchEvent(@NotNull SwitchEvent switchEvent);

    void onComingHomeLightChanged(@NotNull ComingHomeLight comingHomeLight);

    void onCordedHeadsetSwitchEvent(@NotNull SwitchEvent switchEvent);

    void onDrlSwitchEvent(@NotNull SwitchEvent switchEvent);

    void onGripHeatLevelChanged(@NotNull GripHeatLevel gripHeatLevel);

    /**
     * Grip installation state is reported apart from the heat level, through its own callback.
     */
    void onGripInstallationStateChanged(@NotNull GripInstallationState gripInstallationState);

    void onHbsBrightnessChanged(@NotNull HbsBrightness hbsBrightness);

    void onLddSwitchEvent(@NotNull SwitchEvent switchEvent);

    void onPressureWarning(@NotNull PressureWarning pressureWarning);

    void onShcSuppressSwitchEvent(@NotNull SwitchEvent switchEvent);

    void onShcSwitchEvent(@NotNull SwitchEvent switchEvent);
}
