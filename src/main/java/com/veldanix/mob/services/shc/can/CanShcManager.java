/*
 * Connects CAN bus traffic to the crash-monitoring logic inherited from CrashMonitorImpl. IMU
 * accident reports are converted to CrashValue and fed into the inherited processing. Suppress and
 * SHC switch presses from the driver-sensor receiver trigger rejection or activation toggling. The
 * crash monitor's own activation, indicator, emergency and progress callbacks become status,
 * screen, countdown and warning updates on the CcuStatusSender. start opens the inherited monitor,
 * the sender and both receivers before registering this object as the monitor's listener; stop
 * turns ignition off, closes everything and then clears the listeners. Most driver-sensor
 * callbacks do nothing.
 */
package com.veldanix.mob.services.shc.can;

import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusSender;
import com.veldanix.mob.can.controller.dash.drvsens.ComingHomeLight;
import com.veldanix.mob.can.controller.dash.drvsens.DrvSensorListener;
import com.veldanix.mob.can.controller.dash.drvsens.DrvSensorReceiver;
import com.veldanix.mob.can.controller.dash.drvsens.GripHeatLevel;
import com.veldanix.mob.can.controller.dash.drvsens.GripInstallationState;
import com.veldanix.mob.can.controller.dash.drvsens.HbsBrightness;
import com.veldanix.mob.can.controller.dash.drvsens.PressureWarning;
import com.veldanix.mob.can.controller.dash.drvsens.SwitchEvent;
import com.veldanix.mob.can.controller.imu.shc.ShcAccident;
import com.veldanix.mob.can.controller.imu.shc.ShcSensorListener;
import com.veldanix.mob.can.controller.imu.shc.ShcSensorReceiver;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorActivationListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorEmergencyListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorEmergencyProgressListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorShcIndicatorListener;
import com.veldanix.mob.services.shc.kmrc.CrashValue;
import com.veldanix.mob.services.shc.kmrc.ShcActivation;
import com.veldanix.mob.services.shc.kmrc.ShcFeatureAbility;
import com.veldanix.mob.services.shc.kmrc.impl.CrashMonitorImpl;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class CanShcManager extends
    CrashMonitorImpl implements
    ShcSensorListener,
    DrvSensorListener,
    CrashMonitorActivationListener,
    CrashMonitorShcIndicatorListener,
    CrashMonitorEmergencyListener,
    CrashMonitorEmergencyProgressListener {
  private final int DEFAULT_REJECT_TIMER = 30;
  private final CcuStatusSender ccuStatusSender;
  private final ShcSensorReceiver shcSensorReceiver;
  private final DrvSensorReceiver drvSensorReceiver;


  public CanShcManager() {
    // The crash-monitor feature is always constructed as enabled.
    super(ShcFeatureAbility.ENABLED);
    ccuStatusSender = new CcuStatusSender();
    // Both receivers report back to this object, but they deliver nothing until start opens them.
    shcSensorReceiver = new ShcSensorReceiver(this);
    drvSensorReceiver = new DrvSensorReceiver(this);
  }

  // CAN SHC SENSOR RECEIVER CALLBACK CALLS
  @Override
  public synchronized void onAccidentDetected(final ShcAccident accident) {
    // Each ShcAccident maps to the CrashValue of the same severity; any other value does nothing.
    // The method is synchronized on this, like onShcSwitchEvent, so accident processing and
    // activation toggling from the switch never run at the same time.
    switch (accident) {
      case SEVERE_ACCIDENT:
        super.processImuSensorCrashValue(CrashValue.SEVERE);
        break;
      case NO_CRASH:
        super.processImuSensorCrashValue(CrashValue.NONE);
        break;
      case SLIGHT_ACCIDENT:
        super.processImuSensorCrashValue(CrashValue.SLIGHT);
        break;
    }
  }

  @Override
  public void onActivation(@NotNull ShcActivation shcActivation) {
    // Only ACTIVATED sends true; every other activation state sends false.
    ccuStatusSender.setStatus(shcActivation.equals(ShcActivation.ACTIVATED));
  }

  @Override
  public void onAraSwitchEvent(@NotNull final SwitchEvent switchEvent) {

  }

  @Override
  public void onBluetoothSwitchEvent(@NotNull final SwitchEvent switchEvent) {

  }

  @Override
  public void onCanSenderAvailable(final long canId) {

  }

  @Override
  public void onCanSenderLost(final long canId, final long timeLastReceived) {

  }

  @Override
  public void onComingHomeLightChanged(@NotNull final ComingHomeLight comingHomeLight) {

  }

  @Override
  public void onCordedHeadsetSwitchEvent(@NotNull final SwitchEvent switchEvent) {

  }

  @Override
  public void onDrlSwitchEvent(@NotNull final SwitchEvent switchEvent) {

  }

  @Override
  public void onEmergency(@NotNull final CrashValue value) {
    // NONE clears the SHC screen, SEVERE shows the processing phase and SLIGHT shows the
    // suppression phase. For SLIGHT, the countdown is set separately by
    // onEmergencyCallSuppressing.
    switch (value) {
      case NONE:
        ccuStatusSender.setDashboardScreen(ShcDashboardScreen.NO_SHC_SCREEN);
        break;
      case SEVERE:
        ccuStatusSender.setDashboardScreen(ShcDashboardScreen.PROCESSING_PHASE_SCREEN);
        break;
      case SLIGHT:
        ccuStatusSender.setDashboardScreen(ShcDashboardScreen.SUPPRESSION_PHASE_SCREEN);
        break;
    }
  }

  @Override
  public void onEmergencyCallInitiated() {
    ccuStatusSender.setDashboardScreen(ShcDashboardScreen.INITIATED_SCREEN);
  }

  @Override
  public void onEmergencyCallProcessing() {
    ccuStatusSender.setDashboardScreen(ShcDashboardScreen.PROCESSING_PHASE_SCREEN);
  }

  @Override
  public void onEmergencyCallRejected() {
    // A rejected call returns the dashboard to the no-SHC screen, the same screen CrashValue NONE
    // selects.
    ccuStatusSender.setDashboardScreen(ShcDashboardScreen.NO_SHC_SCREEN);
  }

  @Override
  public void onEmergencyCallSetupError() {
    ccuStatusSender.setDashboardScreen(ShcDashboardScreen.FAILURE_SCREEN);
  }

  @Override
  public void onEmergencyCallSuppressing(final int seconds) {
    // The screen is switched before the countdown is set. For example, seconds = 30 shows the
    // suppression screen with 30 as its countdown.
    ccuStatusSender.setDashboardScreen(ShcDashboardScreen.SUPPRESSION_PHASE_SCREEN);
    ccuStatusSender.setCountdown(seconds);
  }

  @Override
  public void onGripHeatLevelChanged(@NotNull final GripHeatLevel gripHeatLevel) {
  }

  @Override
  public void onGripInstallationStateChanged(@NotNull final GripInstallationState gripInstallationState) {
  }

  @Override
  public void onHbsBrightnessChanged(@NotNull final HbsBrightness hbsBrightness) {
  }

  @Override
  public void onLddSwitchEvent(@NotNull final SwitchEvent switchEvent) {
  }

  @Override
  public void onPressureWarning(@NotNull final PressureWarning pressureWarning) {

  }

  @Override
  public void onShcSensorFailure(final boolean failure) {
    // The failure flag is passed straight through as the dashboard warning state.
    ccuStatusSender.setWarning(failure);
  }

  @Override
  public void onShcSuppressSwitchEvent(@NotNull final SwitchEvent switchEvent) {
    // Only PRESSED events act; every other switch event is ignored.
    if (switchEvent.equals(SwitchEvent.PRESSED)) {
      rejectSlightEmergency();
    }
  }


  @Override
  public synchronized void onShcSwitchEvent(@NotNull final SwitchEvent switchEvent) {
    if (switchEvent.equals(SwitchEvent.PRESSED)) {
      // The toggled state comes back through onActivation once this object is registered as the
      // activation listener.
      toggleShcActivation();
    }
  }


  @Override
  public void setShcIndicator(@NotNull ShcIndicatorSymbol shcIndicatorSymbol) {
    ccuStatusSender.setIndicatorSymbol(shcIndicatorSymbol);
  }

  public void start() throws IOException {
    // The inherited monitor is opened first, then the sender so that status updates have a target,
    // then the receivers that start delivering CAN events. Listeners are registered last, so
    // monitor callbacks raised during opening do not reach this object. If the monitor's open
    // throws IOException, nothing else is opened. If a receiver's open throws (the CAN channel
    // cannot be opened: RuntimeException), the later steps are skipped and the parts already opened
    // are shut down as in stop before the exception is rethrown.
    super.open();
    int opened = 0;
    try {
      ccuStatusSender.open();
      opened = 1;
      this.shcSensorReceiver.open();
      opened = 2;
      this.drvSensorReceiver.open();
    } catch (RuntimeException e) {
      super.turnIgnitionOff();
      if (opened >= 1) {
        ccuStatusSender.close();
      }
      if (opened >= 2) {
        this.shcSensorReceiver.close();
      }
      throw e;
    }
    super.registerActivationListener(this);
    super.registerShcIndicatorListener(this);
    super.registerEmergencyListener(this);
    super.registerEmergencyProgressListener(this);
  }

  public void stop() {
    // Ignition is turned off while the sender and listeners are still in place, so callbacks it
    // triggers can still reach the sender. The listeners are cleared by registering null only
    // after everything is closed.
    super.turnIgnitionOff();
    ccuStatusSender.close();
    this.shcSensorReceiver.close();
    this.drvSensorReceiver.close();
    super.registerActivationListener(null);
    super.registerShcIndicatorListener(null);
    super.registerEmergencyListener(null);
    super.registerEmergencyProgressListener(null);
  }

}
