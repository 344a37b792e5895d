/*
 * Keeps an ordered, mutable list of GrpcRoutePlanDescriptor objects, built from a
 * RoutePlanListMessage or from a list of RoutePlanDescriptor, and turned back into a message one
 * descriptor at a time. The iterator, the getter and the setter all expose the same list instance,
 * so callers share it and can change it.
 */
package com.veldanix.mob.services.etbt.impl.grpc.data;

import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.RoutePlanDescriptorMessage;
import com.veldanix.mob.services.etbt.RoutePlanListMessage;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public class RoutePlanList implements Iterable<GrpcRoutePlanDescriptor>, VehicleParam {

  public RoutePlanList() {
    factoryReset();
  }

  public RoutePlanList(RoutePlanListMessage routePlanListMessage) {
    // The list has to exist before anything is added. factoryReset creates it here, and this()
    // does the same in the next constructor.
    factoryReset();
    for (RoutePlanDescriptorMessage descriptor : routePlanListMessage.getRoutePlansList()) {
      grpcRoutePlanDescriptors.add(new GrpcRoutePlanDescriptor(descriptor));
    }
  }

  public RoutePlanList(@NotNull List<RoutePlanDescriptor> routePlanDescriptors) {
    this();
    for (RoutePlanDescriptor descriptor : routePlanDescriptors) {
      grpcRoutePlanDescriptors.add(new GrpcRoutePlanDescriptor(descriptor));
    }
  }

  public List<GrpcRoutePlanDescriptor> grpcRoutePlanDescriptors;

  @Override
  public void factoryReset() {
    grpcRoutePlanDescriptors = new ArrayList<>();
  }

  @Override
  public RoutePlanListMessage toGrpcMessage() {
    List<RoutePlanDescriptorMessage> routePlanDescriptorMessages = new ArrayList<>();
    for (GrpcRoutePlanDescriptor descriptor : grpcRoutePlanDescriptors) {
      routePlanDescriptorMessages.add(descriptor.toGrpcMessage());
    }
    return RoutePlanListMessage
        .newBuilder()
        .addAllRoutePlans(routePlanDescriptorMessages)
        .build();
  }

  /**
   * Searches linearly and returns the first descriptor whose id matches. If none matches, it
   * throws StatusRuntimeException with NOT_FOUND instead of returning null.
   */
  public GrpcRoutePlanDescriptor getRoutePlan(String id) {
    for (GrpcRoutePlanDescriptor descriptor : grpcRoutePlanDescriptors) {
      if (descriptor.id().equals(id)) {
        return descriptor;
      }
    }
    throw new StatusRuntimeException(Status.NOT_FOUND);
  }

  public List<GrpcRoutePlanDescriptor> getRoutePlanDescriptors() {
    return grpcRoutePlanDescriptors;
  }

  @NotNull
  @Override
  public Iterator<GrpcRoutePlanDescriptor> iterator() {
    return grpcRoutePlanDescriptors.iterator();
  }

  /**
   * Stores the given reference without copying it, so later changes to that list show up here.
   * Passing null makes iteration and toGrpcMessage throw.
   */
  public void setRoutePlanDescriptors(List<GrpcRoutePlanDescriptor> grpcRoutePlanDescriptors) {
    this.grpcRoutePlanDescriptors = grpcRoutePlanDescriptors;
  }

  @Override
  public void shuffle() {
    factoryReset();
    // The upper bound is exclusive, so with four dummy plans the list gets 0 to 3 entries and
    // never all four.
    int size = ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_ROUTE_PLAN_LIST.size());
    for(int i=0; i<size; i++) {
      // Entries are drawn with replacement and added as the same objects held in
      // DUMMY_ROUTE_PLAN_LIST. Duplicates can therefore occur, and changing one entry also changes
      // the shared constant list.
      grpcRoutePlanDescriptors.add(
          DummyConstants.DUMMY_ROUTE_PLAN_LIST.get(
              ThreadLocalRandom.current().nextInt(0, DummyConstants.DUMMY_ROUTE_PLAN_LIST.size())
          )
      );
    }
  }
}
