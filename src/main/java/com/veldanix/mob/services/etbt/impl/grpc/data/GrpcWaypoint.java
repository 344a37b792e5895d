/*
 * Adapts a WayPoint value (id, title, subtitle) to the VehicleParam contract. It copies the value
 * from a WayPoint or a WaypointMessage and writes it back into a WaypointMessage.
 */
package com.veldanix.mob.services.etbt.impl.grpc.data;

import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.WaypointMessage;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class GrpcWaypoint extends WayPoint implements VehicleParam {

  /**
   * Create empty GrpcWayPoint
   */
  public GrpcWaypoint() {
    // Starts with an empty id, title and subtitle, which is what a default instance sends over
    // gRPC.
    super("", "", "");
    factoryReset();
  }

  /**
   * Create GrpcWayPoint from WayPoint object
   * @param wayPoint WayPoint instance to convert
   */
  public GrpcWaypoint(@NotNull WayPoint wayPoint) {
    super(wayPoint.id(), wayPoint.title(), wayPoint.subTitle());
  }

  /**
   * Create GrpcWayPoint from protobuf message
   * @param message of WaypointMessage class
   */
  public GrpcWaypoint(WaypointMessage message) {
    super(message.getId(), message.getTitle(), message.getSubTitle());
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj.getClass() != this.getClass()) {
      return false;
    }
    // Only the exact same runtime class matches, so a GrpcWaypoint never equals a plain WayPoint
    // holding the same three values.
    final WayPoint other = (GrpcWaypoint) obj;
    return Objects.equals(id, other.id)
        && Objects.equals(title, other.title)
        && Objects.equals(subTitle, other.subTitle);
  }

  @Override
  public void factoryReset() {

  }

  @Override
  public WaypointMessage toGrpcMessage() {
    // Protobuf string setters reject null, so id, title and subTitle must all be non-null when
    // this is called.
    return WaypointMessage
        .newBuilder()
        .setId(this.id)
        .setTitle(this.title)
        .setSubTitle(this.subTitle)
        .build();
  }

  @Override
  public void shuffle() {

  }
}
