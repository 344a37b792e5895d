/*
 * Keeps a pending value layered over a committed one. set stages a change, result prefers the
 * pending value and falls back to the committed one, and commit promotes the pending value. A null
 * pending value means nothing is staged.
 */
package com.veldanix.kmrc.staging;

import com.google.gson.annotations.Expose;

public class StagedValue<T> {

    @Expose
    private Value<T> modified = Value.cloner();

    @Expose
    private Value<T> committed = Value.cloner();

    /**
     * Does nothing when nothing is staged, so committed is never overwritten with null here.
     */
    public void commit() {
        if (this.modified.get() != null) {
            this.committed.set(this.modified.get());
            this.modified.set(null);
        }
    }

    public T committed() {
        return this.committed.get();
    }

    public T modified() {
        return this.modified.get();
    }

    public void reset() {
        this.modified.set(null);
        this.committed.set(null);
    }

    public T result() {
        if (this.modified.get() != null) {
            return this.modified.get();
        }
        return this.committed.get();
    }

    /**
     * Stages v only if it differs from what result gives. A v equal to committed clears the
     * pending value: committed 5, modified 7, then set(5) leaves result 5. A null v also clears
     * it.
     */
    public void set(T v) {
        if (v != null && this.modified.get() != null && this.committed.get() != null) {
            if (!this.modified.get().equals(v)) {
                if (!this.committed.get().equals(v)) {
                    this.modified.set(v);
                } else {
                    this.modified.set(null);
                }
            }
        } else if (v != null && this.modified.get() != null) {
            if (!this.modified.get().equals(v)) {
                this.modified.set(v);
            }
        } else if (v != null && this.committed.get() != null) {
            if (!this.committed.get().equals(v)) {
                this.modified.set(v);
            }
        } else if (v != null) {
            this.modified.set(v);
        } else if (this.modified.get() != null && this.committed.get() != null) {
            this.modified.set(null);
        } else if (this.modified.get() != null) {
            this.modified.set(null);
        }
    }
}
