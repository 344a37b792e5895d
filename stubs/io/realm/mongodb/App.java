/*
 * Stand-in for Realm Sync (io.realm.mongodb): a Realm app in the vendor's cloud. The cloud service
 * is not here, so a login answers with an error and there is no current user.
 */
package io.realm.mongodb;

public class App {

    private final AppConfiguration configuration;

    public App(AppConfiguration configuration) {
        this.configuration = configuration;
    }

    public AppConfiguration getConfiguration() {
        return configuration;
    }

    public User currentUser() {
        return null;
    }

    public interface Callback<T> {
        void onResult(Result<T> result);
    }

    public void loginAsync(Credentials credentials, Callback<User> callback) {
        callback.onResult(new Result<>(null, new AppException(
                "Realm app " + configuration.getAppId() + " is not reachable: no sync service")));
    }

    public static class Result<T> {
        private final T value;
        private final AppException error;

        Result(T value, AppException error) {
            this.value = value;
            this.error = error;
        }

        public boolean isSuccess() {
            return error == null;
        }

        public T get() {
            return value;
        }

        public AppException getError() {
            return error;
        }
    }
}
