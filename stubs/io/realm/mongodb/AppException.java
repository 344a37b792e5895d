/*
 * Stand-in for Realm Sync (io.realm.mongodb): the error of a failed app request.
 */
package io.realm.mongodb;

public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
