/*
 * A route plan offered to the dashboard: id, title, its kind, an image reference, a description,
 * and whether it can be routed to.
 */
package com.veldanix.mob.services.etbt;

import com.google.gson.annotations.Expose;

import java.util.Objects;

/**
 * Immutable value object: all fields are final and there are no setters.
 */
public class RoutePlanDescriptor {
    @Expose
    private final String id;
    @Expose
    private final String title;
    @Expose
    private final RoutePlanType classification;
    @Expose
    private final String image;
    @Expose
    private final String description;
    /**
     * routable is read through isRoutable().
     */
    @Expose
    private final boolean routable;

    public RoutePlanDescriptor(String id, String title, RoutePlanType classification, String image,
                               String description, boolean routable) {
        this.id = id;
        this.title = title;
        this.classification = classification;
        this.image = image;
        this.description = description;
        this.routable = routable;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public RoutePlanType classification() {
        return classification;
    }

    public String image() {
        return image;
    }

    public String description() {
        return description;
    }

    public boolean isRoutable() {
        return routable;
    }

    /**
     * Two descriptors are equal when all six fields match. Because of the instanceof check, a
     * subclass instance can equal a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoutePlanDescriptor)) return false;
        RoutePlanDescriptor that = (RoutePlanDescriptor) o;
        // classification is compared with == rather than Objects.equals.
        return routable == that.routable && Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && classification == that.classification && Objects.equals(image, that.image)
                && Objects.equals(description, that.description);
    }

    /**
     * The hash uses the same six fields as equals, so equal descriptors hash alike in sets and map
     * keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, classification, image, description, routable);
    }

    /**
     * Only id, title and classification are printed, so two unequal descriptors can produce the
     * same text.
     */
    @Override
    public String toString() {
        return "RoutePlanDescriptor{" + id + ", '" + title + "', " + classification + "}";
    }
}
