/*
 * Stand-in for Realm Java (io.realm): the direction of a sorted query.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
