/*
 * Base of the dashboard element caches: the element's staged visibility.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.Visibility;

/**
 * The field is protected so subclasses can stage it directly alongside their own values.
 */
public class VisibiltyCache {
    @Expose
    protected StagedValue<Visibility> visibility = new StagedValue<>();

    public void set(Visibility visibility) {
        this.visibility.set(visibility);
    }

    public Visibility visibility() {
        return visibility.result();
    }

    public Visibility visibilityModified() {
        return visibility.modified();
    }

    /**
     * A null modified visibility reads as unmodified.
     */
    public boolean isVisibilityModified() {
        return visibility.modified() != null;
    }

    public void commit() {
        visibility.commit();
    }

    /**
     * True exactly when the result visibility is non-null, so an element with no result yet
     * reports that it has no values.
     */
    public boolean hasValues() {
        return visibility.result() != null;
    }

    public void reset() {
        visibility.reset();
    }
}
