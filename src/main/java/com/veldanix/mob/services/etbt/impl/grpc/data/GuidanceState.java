/*
 * Aggregates the turn-by-turn guidance display: the guidance mode flag, turn icon, text labels for
 * distance, unit, instruction, road, ETA, remaining distance and notification, plus a notification
 * icon, GPS visibility, volume and the active waypoint. The message constructor and toGrpcMessage
 * mirror each other and hand every nested field to its own wrapper, so a new field needs both of
 * them and factoryReset. The query methods derive display decisions from gpsVisibility and
 * notificationIcon. setGuidanceWidgetsVisibility edits the nested labels in bulk, and shuffle
 * fills everything with random dummy values.
 */
package com.veldanix.mob.services.etbt.impl.grpc.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldanix.mob.services.etbt.GuidanceStateMessage;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;

import java.util.concurrent.ThreadLocalRandom;

public class GuidanceState implements VehicleParam {

  public GuidanceState() {
    factoryReset();
  }

  public GuidanceState(GuidanceStateMessage message) {
    this.isTbtGuidanceModeOn = message.getIsTbtGuidanceModeOn();
    this.turnIcon = new GrpcTurnIcon(message.getTurnIcon());
    this.turnDist = new GrpcTextLabel(message.getTurnDist());
    this.turnDistUnit = new GrpcTextLabel(message.getTurnDistUnit());
    this.turnInfo = new GrpcTextLabel(message.getTurnInfo());
    this.turnRoad = new GrpcTextLabel(message.getTurnRoad());
    this.eta = new GrpcTextLabel(message.getEta());
    this.dist2Target = new GrpcTextLabel(message.getDist2Target());
    this.notification = new GrpcTextLabel(message.getNotification());
    this.notificationIcon = new NotificationIcon(message.getNotificationIcon());
    // Uses the same ordinal mapping as the nested wrappers, so a number outside
    // Visibility.values() throws.
    this.gpsVisibility = Visibility.values()[message.getGpsVisibility()];
    this.guidanceVolume = message.getGuidanceVolume();
    this.isWaypointActive = message.getIsWaypointActive();
    this.activeGrpcWaypoint = new GrpcWaypoint(message.getActiveWaypoint());
  }

  public boolean isTbtGuidanceModeOn;

  public GrpcTurnIcon turnIcon;

  public GrpcTextLabel turnDist;

  public GrpcTextLabel turnDistUnit;

  public GrpcTextLabel turnInfo;

  public GrpcTextLabel turnRoad;

  public GrpcTextLabel eta;

  public GrpcTextLabel dist2Target;

  public GrpcTextLabel notification;

  public NotificationIcon notificationIcon;

  public Visibility gpsVisibility;

  /**
   * 0..100, -1 after factory reset
   */
  public int guidanceVolume;

  public boolean isWaypointActive;
  public GrpcWaypoint activeGrpcWaypoint;

  @Override
  public GuidanceStateMessage toGrpcMessage() {
    return GuidanceStateMessage
        .newBuilder()
        .setIsTbtGuidanceModeOn(isTbtGuidanceModeOn)
        .setTurnIcon(turnIcon.toGrpcMessage())
        .setTurnDist(turnDist.toGrpcMessage())
        .setTurnDistUnit(turnDistUnit.toGrpcMessage())
        .setTurnInfo(turnInfo.toGrpcMessage())
        .setTurnRoad(turnRoad.toGrpcMessage())
        .setEta(eta.toGrpcMessage())
        .setDist2Target(dist2Target.toGrpcMessage())
        .setNotification(notification.toGrpcMessage())
        .setNotificationIcon(notificationIcon.toGrpcMessage())
        .setGpsVisibility(gpsVisibility.ordinal())
        .setGuidanceVolume(guidanceVolume)
        .setIsWaypointActive(isWaypointActive)
        .setActiveWaypoint(activeGrpcWaypoint.toGrpcMessage())
        .build();
  }

  /**
   * Returns true only for FULL; HALF, OFF and UNKNOWN all count as no signal.
   */
  public boolean isGpsSignalAvailable() {
    return gpsVisibility.equals(Visibility.FULL);
  }

  public boolean isReroutingActive() {
    return notificationIcon.icon.equals(NotificationIconType.NOTIFICATION_REROUTING)
        && notificationIcon.visibility.equals(Visibility.FULL);
  }

  /**
   * Applies one visibility to the seven guidance widgets. The notification label, the notification
   * icon and gpsVisibility are left unchanged.
   */
  public void setGuidanceWidgetsVisibility(Visibility visibility) {
    turnIcon.visibility = visibility;
    turnDist.visibility = visibility;
    turnDistUnit.visibility = visibility;
    turnInfo.visibility = visibility;
    turnRoad.visibility = visibility;
    eta.visibility = visibility;
    dist2Target.visibility = visibility;
  }

  /**
   * Returns true when GPS is only HALF visible or when a rerouting notification is shown at FULL
   * visibility; the second condition is the same test as isReroutingActive.
   */
  public boolean shallBeGrey() {
    return gpsVisibility.equals(Visibility.HALF)
        || (notificationIcon.icon.equals(NotificationIconType.NOTIFICATION_REROUTING)
        && notificationIcon.visibility.equals(Visibility.FULL));
  }

  @Override
  public void factoryReset() {
    this.isTbtGuidanceModeOn = false;
    this.turnIcon = new GrpcTurnIcon();
    this.turnDist = new GrpcTextLabel();
    this.turnDistUnit = new GrpcTextLabel();
    this.turnInfo = new GrpcTextLabel();
    this.turnRoad = new GrpcTextLabel();
    this.eta = new GrpcTextLabel();
    this.dist2Target = new GrpcTextLabel();
    this.notification = new GrpcTextLabel();
    this.notificationIcon = new NotificationIcon();
    this.gpsVisibility = Visibility.UNKNOWN;
    this.guidanceVolume = -1;
    this.isWaypointActive = false;
    this.activeGrpcWaypoint = new GrpcWaypoint();
  }

  /**
   * Each label first gets a random visibility from its own shuffle, then its text is replaced with
   * a random entry from the matching DummyConstants array. Any index from 0 to length-1 can be
   * chosen.
   */
  @Override
  public void shuffle() {
    // nextInt(0, 2) returns 0 or 1, giving an even coin flip.
    this.isTbtGuidanceModeOn = ThreadLocalRandom.current().nextInt(0, 2) == 1;
    this.turnIcon.shuffle();
    this.turnDist.shuffle();
    this.turnDist.text = DummyConstants.DUMMY_TURN_DISTANCES[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_TURN_DISTANCES.length)
    ];
    this.turnDistUnit.shuffle();
    this.turnDistUnit.text = DummyConstants.DUMMY_TURN_DIST_UNITS[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_TURN_DIST_UNITS.length)
    ];
    this.turnInfo.shuffle();
    this.turnInfo.text = DummyConstants.DUMMY_TURN_INFOS[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_TURN_INFOS.length)
    ];
    this.turnRoad.shuffle();
    this.turnRoad.text = DummyConstants.DUMMY_ROAD_NAMES[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_ROAD_NAMES.length)
    ];
    this.eta.shuffle();
    this.eta.text = DummyConstants.DUMMY_ETAS[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_ETAS.length)
    ];
    this.dist2Target.shuffle();
    this.dist2Target.text = DummyConstants.DUMMY_DIST_TO_TARGETS[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_DIST_TO_TARGETS.length)
    ];
    this.notification.shuffle();
    this.notification.text = DummyConstants.DUMMY_NOTIFICATIONS[
        ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_NOTIFICATIONS.length)
    ];
    this.notificationIcon.shuffle();
    this.gpsVisibility = Visibility.values()[
        ThreadLocalRandom.current().nextInt(1, Visibility.values().length - 1)
    ];
    // The upper bound is exclusive, so the volume lands in 0..100.
    this.guidanceVolume = ThreadLocalRandom.current().nextInt(0, 101);
    // The waypoint flag is forced off, and activeGrpcWaypoint is not touched, so its previous
    // content remains.
    this.isWaypointActive = false;
  }

  /**
   * Serializes the public fields, nested wrappers included, to indented JSON using a new Gson
   * instance on each call. Gson writes enum values by their names.
   */
  public String toJson() {
    GsonBuilder builder = new GsonBuilder();
    builder.setPrettyPrinting();
    Gson gson = builder.create();
    return gson.toJson(this);
  }
}
