/*
 * Stand-in for Realm Java (io.realm): case sensitivity of a text comparison in a query.
 */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
