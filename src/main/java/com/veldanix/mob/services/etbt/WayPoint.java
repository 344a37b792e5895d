/*
 * A waypoint or point of interest shown on the dashboard: id, title and subtitle.
 */
package com.veldanix.mob.services.etbt;

import com.google.gson.annotations.Expose;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;

import java.util.Objects;

/**
 * Immutable: all three fields are final and set only in the constructor. Any of them may be null,
 * and equals, hashCode and toString accept that.
 */
public class WayPoint extends EmptyProperty {
    @Expose
    private final String id;
    @Expose
    private final String title;
    @Expose
    private final String subTitle;

    public WayPoint(String id, String title, String subTitle) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String subTitle() {
        return subTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WayPoint)) return false;
        WayPoint that = (WayPoint) o;
        // Two waypoints are equal only when id, title and subtitle all match, with null matching
        // null. hashCode hashes the same three fields, so equal waypoints hash alike.
        return Objects.equals(id, that.id) && Objects.equals(title, that.title) && Objects.equals(subTitle, that.subTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, subTitle);
    }

    @Override
    public String toString() {
        return "WayPoint{" + id + ", '" + title + "', '" + subTitle + "'}";
    }
}
