/*
 * Stand-in for Realm Java (io.realm): the list type of model fields. It is a plain list; the
 * objects in it become managed when their parent is stored.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isValid() {
        return true;
    }

    public boolean isManaged() {
        return false;
    }

    public boolean isLoaded() {
        return true;
    }

    public RealmList<E> freeze() {
        return this;
    }

    /** Deletes the managed objects of the list from their Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) return false;
        for (E item : new ArrayList<>(this)) {
            if (item instanceof RealmModel && MemoryStore.ownerOf(item) != null) {
                MemoryStore.ownerOf(item).remove(item);
            }
        }
        clear();
        return true;
    }
}
