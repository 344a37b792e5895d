/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.Gigya). The sign-in service is not
 * rebuilt: this plain stand-in keeps the accounts it is given on this machine, in a JSON file
 * under the app's files folder, and answers the calls the app makes (register, login with the
 * right or wrong password, logout, account info, account and profile fields, consents, password
 * change and reset requests, policies, a session token, deleting the account). No mail is sent: a
 * registered address counts as verified. Social providers are not available here. Answers reach
 * the callbacks on the main thread, as the SDK does.
 */
package com.gigya.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;
import com.gigya.android.sdk.network.GigyaError;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class Gigya<T extends GigyaAccount> {

    private static final String TAG = "GigyaStandIn";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private static Application application;
    private static Gigya<?> instance;

    /** Password rules of the site, answered by accounts.getPolicies and enforced on changes. */
    public static int minPasswordLength = 8;
    public static int minPasswordCharGroups = 2;

    /**
     * Consent definitions of the site: id, whether it must be granted, and its statement text.
     * Ids holding "feature" are feature consents; a dotted id stands for its nested preferences path.
     */
    public static final List<String[]> siteConsents = new ArrayList<>();

    static {
        siteConsents.add(new String[]{"terms", "true", "I accept the terms of use."});
        siteConsents.add(new String[]{"privacy", "true", "I have read the privacy policy."});
        siteConsents.add(new String[]{"marketing", "false", "Send me news and offers by e-mail."});
        siteConsents.add(new String[]{"ktm.feature.navigation", "false", "Use my position for navigation."});
    }

    private final Class<T> accountClass;
    private final Handler main = new Handler(Looper.getMainLooper());
    private JSONObject store;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static synchronized void setApplication(Application app) {
        if (application != app) {
            application = app;
            instance = null;
        }
    }

    public static void secureActivityWindow(boolean secure) {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null || ((Gigya<?>) instance).accountClass != accountClass) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    // ---------------------------------------------------------------- public calls

    public synchronized boolean isLoggedIn() {
        return sessionAccount() != null;
    }

    public void send(String api, Map<String, ?> params, GigyaCallback<GigyaApiResponse> callback) {
        Object answer;
        synchronized (this) {
            answer = handle(api, params);
        }
        if (answer instanceof GigyaError) {
            postError(callback, (GigyaError) answer);
        } else {
            GigyaApiResponse response = new GigyaApiResponse(answer.toString());
            main.post(() -> callback.onSuccess(response));
        }
    }

    public <V> void send(String api, Map<String, ?> params, int requestMethod, Class<V> clazz,
                         GigyaCallback<V> callback) {
        Object answer;
        synchronized (this) {
            answer = handle(api, params);
        }
        if (answer instanceof GigyaError) {
            postError(callback, (GigyaError) answer);
        } else {
            V value = new Gson().fromJson(answer.toString(), clazz);
            main.post(() -> callback.onSuccess(value));
        }
    }

    public void login(Map<String, ?> params, GigyaLoginCallback<T> callback) {
        synchronized (this) {
            String loginID = str(params.get("loginID"));
            String password = str(params.get("password"));
            JSONObject account = byLoginID(loginID);
            if (account == null || !hash(password).equals(account.optString("passwordHash"))) {
                postError(callback, GigyaError.of(403042, "Invalid LoginID", "invalid loginID or password"));
                return;
            }
            finishLogin(account, callback);
        }
    }

    public void login(String provider, Map<String, ?> params, GigyaLoginCallback<T> callback) {
        postError(callback, GigyaError.of(400001,
                "Social provider " + provider + " is not available on this machine", null));
    }

    public void register(String email, String password, Map<String, ?> params,
                         GigyaLoginCallback<T> callback) {
        synchronized (this) {
            if (email == null || !EMAIL.matcher(email.trim()).matches()) {
                postError(callback, GigyaError.of(400006, "Invalid parameter value",
                        "Unallowed value for field: email"));
                return;
            }
            if (byLoginID(email) != null) {
                postError(callback, validationError(400003, "email", "Login identifier exists"));
                return;
            }
            if (!meetsPolicy(password)) {
                postError(callback, validationError(400009, "password", "Password does not meet complexity requirements"));
                return;
            }
            try {
                JSONObject account = new JSONObject();
                String uid = UUID.randomUUID().toString().replace("-", "");
                account.put("UID", uid);
                account.put("loginID", email.trim());
                account.put("passwordHash", hash(password));
                account.put("isVerified", true);
                account.put("isRegistered", true);
                account.put("isActive", true);
                account.put("created", System.currentTimeMillis());
                JSONObject emails = new JSONObject();
                emails.put("verified", new JSONArray().put(email.trim()));
                emails.put("unverified", new JSONArray());
                account.put("emails", emails);
                JSONObject profile = new JSONObject();
                profile.put("email", email.trim());
                account.put("profile", profile);
                account.put("preferences", new JSONObject());
                account.put("data", new JSONObject());
                JSONArray identities = new JSONArray();
                identities.put(new JSONObject().put("provider", "site")
                        .put("isLoginIdentity", true).put("allowsLogin", true));
                account.put("identities", identities);
                applyFields(account, params);
                accounts().put(uid, account);
                save();
                finishLogin(account, callback);
            } catch (JSONException e) {
                postError(callback, GigyaError.of(500001, "General server error", e.getMessage()));
            }
        }
    }

    public void setAccount(Map<String, ?> params, GigyaCallback<T> callback) {
        Object answer;
        synchronized (this) {
            answer = setAccountInfo(params);
        }
        if (answer instanceof GigyaError) {
            postError(callback, (GigyaError) answer);
        } else {
            T account = parse((JSONObject) answer);
            main.post(() -> callback.onSuccess(account));
        }
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        synchronized (this) {
            data().remove("session");
            save();
        }
        GigyaApiResponse response = new GigyaApiResponse(ok().toString());
        main.post(() -> callback.onSuccess(response));
    }

    // ---------------------------------------------------------------- requests

    private Object handle(String api, Map<String, ?> params) {
        GigyaLogger.debug(TAG, "request " + api);
        try {
            switch (api) {
                case "accounts.getAccountInfo": {
                    JSONObject account = accountFor(params);
                    if (account == null) {
                        return GigyaError.of(403005, "Unauthorized user", "No session found");
                    }
                    return publicAccount(account);
                }
                case "accounts.setAccountInfo":
                    return setAccountInfo(params);
                case "accounts.getPolicies": {
                    JSONObject complexity = new JSONObject();
                    complexity.put("minCharGroups", minPasswordCharGroups);
                    complexity.put("minLength", minPasswordLength);
                    return ok().put("passwordComplexity", complexity);
                }
                case "accounts.getSiteConsentDetails": {
                    JSONObject details = new JSONObject();
                    for (String[] consent : siteConsents) {
                        details.put(consent[0], new JSONObject()
                                .put("isActive", true)
                                .put("isMandatory", Boolean.parseBoolean(consent[1]))
                                .put("legalStatements", statements(consent[2])));
                    }
                    return ok().put("siteConsentDetails", details);
                }
                case "accounts.getSchema": {
                    JSONObject fields = new JSONObject();
                    for (String[] consent : siteConsents) {
                        fields.put(consent[0], new JSONObject()
                                .put("required", Boolean.parseBoolean(consent[1]))
                                .put("legalStatements", statements(consent[2])));
                    }
                    return ok().put("preferencesSchema", new JSONObject().put("fields", fields));
                }
                case "accounts.getJWT": {
                    JSONObject account = sessionAccount();
                    if (account == null) {
                        return GigyaError.of(403005, "Unauthorized user", "No session found");
                    }
                    return ok().put("id_token", token(account));
                }
                case "accounts.resetPassword": {
                    JSONObject account = byLoginID(str(params.get("loginID")));
                    if (account == null) {
                        return GigyaError.of(403047, "Login identifier does not exist", null);
                    }
                    // No mail is sent on this machine; the request is only recorded.
                    account.put("passwordResetRequested", System.currentTimeMillis());
                    save();
                    return ok();
                }
                case "accounts.deleteAccount": {
                    JSONObject account = sessionAccount();
                    if (account == null) {
                        return GigyaError.of(403005, "Unauthorized user", "No session found");
                    }
                    accounts().remove(account.getString("UID"));
                    data().remove("session");
                    save();
                    return ok();
                }
                case "accounts.resendVerificationCode":
                    return ok();
                case "accounts.setProfilePhoto": {
                    JSONObject account = sessionAccount();
                    if (account == null) {
                        return GigyaError.of(403005, "Unauthorized user", "No session found");
                    }
                    byte[] bytes = Base64.decode(str(params.get("photoBytes")), Base64.DEFAULT);
                    File photo = new File(folder(), "photo_" + account.getString("UID") + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(photo)) {
                        out.write(bytes);
                    }
                    account.put("pendingPhoto", photo.toURI().toString());
                    save();
                    return ok();
                }
                case "accounts.publishProfilePhoto": {
                    JSONObject account = sessionAccount();
                    if (account == null || !account.has("pendingPhoto")) {
                        return GigyaError.of(400002, "Missing photo", null);
                    }
                    JSONObject profile = account.getJSONObject("profile");
                    profile.put("photoURL", account.getString("pendingPhoto"));
                    profile.put("thumbnailURL", account.getString("pendingPhoto"));
                    account.remove("pendingPhoto");
                    save();
                    return ok();
                }
                default:
                    return GigyaError.of(400096, "Not supported", api + " is not answered on this machine");
            }
        } catch (Exception e) {
            return GigyaError.of(500001, "General server error", e.getMessage());
        }
    }

    private Object setAccountInfo(Map<String, ?> params) {
        try {
            JSONObject account = accountFor(params);
            if (account == null) {
                return GigyaError.of(403005, "Unauthorized user", "No session found");
            }
            if (params.containsKey("newPassword")) {
                String password = str(params.get("password"));
                String newPassword = str(params.get("newPassword"));
                if (!hash(password).equals(account.optString("passwordHash"))) {
                    return GigyaError.of(403042, "Invalid password", "invalid password");
                }
                if (!meetsPolicy(newPassword)) {
                    return GigyaError.of(400006, "Invalid parameter value", "Password does not meet complexity requirements");
                }
                if (hash(newPassword).equals(account.optString("passwordHash"))) {
                    return GigyaError.of(401030, "Old Password Used", "the new password was used before");
                }
                account.put("passwordHash", hash(newPassword));
            }
            applyFields(account, params);
            save();
            return publicAccount(account);
        } catch (JSONException e) {
            return GigyaError.of(500001, "General server error", e.getMessage());
        }
    }

    /** Writes profile, preferences, data, subscriptions, lang and regSource from the params. */
    private void applyFields(JSONObject account, Map<String, ?> params) throws JSONException {
        for (String section : new String[]{"profile", "preferences", "data", "subscriptions"}) {
            Object value = params.get(section);
            if (value == null) continue;
            JSONObject given = value instanceof String ? new JSONObject((String) value)
                    : new JSONObject(new Gson().toJson(value));
            JSONObject target = account.optJSONObject(section);
            if (target == null) {
                target = new JSONObject();
                account.put(section, target);
            }
            merge(target, given);
        }
        if (params.get("lang") != null) account.put("lang", str(params.get("lang")));
        if (params.get("regSource") != null) account.put("regSource", str(params.get("regSource")));
    }

    private static void merge(JSONObject target, JSONObject given) throws JSONException {
        Iterator<String> keys = given.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = given.get(key);
            if (value instanceof JSONObject && target.optJSONObject(key) != null) {
                merge(target.getJSONObject(key), (JSONObject) value);
            } else {
                target.put(key, value);
            }
        }
    }

    // ---------------------------------------------------------------- sign-in steps

    /** Opens a session, or stops on a pending registration when required consents are missing. */
    private void finishLogin(JSONObject account, GigyaLoginCallback<T> callback) {
        try {
            List<String> missing = missingRequiredFields(account);
            if (!missing.isEmpty()) {
                String regToken = UUID.randomUUID().toString();
                pending().put(regToken, account.getString("UID"));
                save();
                JSONObject answer = new JSONObject()
                        .put("errorCode", 206001)
                        .put("errorDetails", "Missing required fields for registration: " + String.join(",", missing))
                        .put("missingRequiredFields", new JSONArray(missing))
                        .put("regToken", regToken)
                        .put("UID", account.getString("UID"))
                        .put("emails", account.getJSONObject("emails"));
                GigyaApiResponse response = new GigyaApiResponse(answer.toString());
                IPendingRegistrationResolver resolver = new PendingResolver(regToken, callback);
                main.post(() -> callback.onPendingRegistration(response, resolver));
                return;
            }
            data().put("session", new JSONObject()
                    .put("UID", account.getString("UID"))
                    .put("token", UUID.randomUUID().toString()));
            account.put("lastLogin", System.currentTimeMillis());
            save();
            T parsed = parse(publicAccount(account));
            main.post(() -> callback.onSuccess(parsed));
        } catch (JSONException e) {
            postError(callback, GigyaError.of(500001, "General server error", e.getMessage()));
        }
    }

    private List<String> missingRequiredFields(JSONObject account) {
        List<String> missing = new ArrayList<>();
        JSONObject preferences = account.optJSONObject("preferences");
        for (String[] consent : siteConsents) {
            if (!Boolean.parseBoolean(consent[1])) continue;
            JSONObject node = preferences;
            for (String part : consent[0].split("\\.")) {
                node = node == null ? null : node.optJSONObject(part);
            }
            if (node == null || !node.optBoolean("isConsentGranted", false)) {
                missing.add("preferences." + consent[0] + ".isConsentGranted");
            }
        }
        return missing;
    }

    private class PendingResolver implements IPendingRegistrationResolver {
        private final String regToken;
        private final GigyaLoginCallback<T> callback;

        PendingResolver(String regToken, GigyaLoginCallback<T> callback) {
            this.regToken = regToken;
            this.callback = callback;
        }

        @Override
        public String getRegToken() {
            return regToken;
        }

        @Override
        public void setAccount(Map<String, ?> params) {
            synchronized (Gigya.this) {
                try {
                    String uid = pending().optString(regToken, null);
                    JSONObject account = uid == null ? null : accounts().optJSONObject(uid);
                    if (account == null) {
                        postError(callback, GigyaError.of(403002, "Invalid regToken", null));
                        return;
                    }
                    applyFields(account, params);
                    pending().remove(regToken);
                    save();
                    finishLogin(account, callback);
                } catch (JSONException e) {
                    postError(callback, GigyaError.of(500001, "General server error", e.getMessage()));
                }
            }
        }
    }

    // ---------------------------------------------------------------- store

    private File folder() {
        File dir = new File(application.getFilesDir(), "gigya");
        dir.mkdirs();
        return dir;
    }

    private JSONObject data() {
        if (store == null) {
            File file = new File(folder(), "accounts.json");
            try {
                store = file.exists()
                        ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                        : new JSONObject();
            } catch (Exception e) {
                store = new JSONObject();
            }
        }
        return store;
    }

    private void save() {
        try (FileOutputStream out = new FileOutputStream(new File(folder(), "accounts.json"))) {
            out.write(data().toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            GigyaLogger.debug(TAG, "could not save accounts: " + e.getMessage());
        }
    }

    private JSONObject accounts() {
        return section("accounts");
    }

    private JSONObject pending() {
        return section("pending");
    }

    private JSONObject section(String name) {
        JSONObject obj = data().optJSONObject(name);
        if (obj == null) {
            obj = new JSONObject();
            try {
                data().put(name, obj);
            } catch (JSONException ignored) {
            }
        }
        return obj;
    }

    private JSONObject byLoginID(String loginID) {
        if (loginID == null) return null;
        Iterator<String> keys = accounts().keys();
        while (keys.hasNext()) {
            JSONObject account = accounts().optJSONObject(keys.next());
            if (account != null && account.optString("loginID").equalsIgnoreCase(loginID.trim())) {
                return account;
            }
        }
        return null;
    }

    private JSONObject sessionAccount() {
        JSONObject session = data().optJSONObject("session");
        return session == null ? null : accounts().optJSONObject(session.optString("UID"));
    }

    /** The account of a pending registration when params carry its regToken, else the session's. */
    private JSONObject accountFor(Map<String, ?> params) {
        Object regToken = params == null ? null : params.get("regToken");
        if (regToken != null) {
            String uid = pending().optString(regToken.toString(), null);
            return uid == null ? null : accounts().optJSONObject(uid);
        }
        return sessionAccount();
    }

    /** The account as answered: without the password hash, with preferences always present. */
    private JSONObject publicAccount(JSONObject account) throws JSONException {
        JSONObject copy = new JSONObject(account.toString());
        copy.remove("passwordHash");
        copy.remove("pendingPhoto");
        if (copy.optJSONObject("preferences") == null) copy.put("preferences", new JSONObject());
        copy.put("errorCode", 0);
        copy.put("statusCode", 200);
        return copy;
    }

    private T parse(JSONObject account) {
        return new Gson().fromJson(account.toString(), accountClass);
    }

    private boolean meetsPolicy(String password) {
        if (password == null || password.length() < minPasswordLength) return false;
        int groups = 0;
        if (password.matches("(?s).*[a-z].*")) groups++;
        if (password.matches("(?s).*[A-Z].*")) groups++;
        if (password.matches("(?s).*[0-9].*")) groups++;
        if (password.matches("(?s).*[^a-zA-Z0-9].*")) groups++;
        return groups >= minPasswordCharGroups;
    }

    /** An unsigned token naming the account, its mail and the time it was made. */
    private static String token(JSONObject account) throws JSONException {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String header = Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags);
        JSONObject claims = new JSONObject()
                .put("sub", account.getString("UID"))
                .put("email", account.optString("loginID"))
                .put("iat", System.currentTimeMillis() / 1000);
        String payload = Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags);
        return header + "." + payload + ".";
    }

    private static JSONObject statements(String purpose) throws JSONException {
        return new JSONObject().put("en", new JSONObject().put("purpose", purpose).put("currentDocVersion", 1.0));
    }

    private static GigyaError validationError(int code, String field, String message) {
        try {
            JSONObject data = new JSONObject()
                    .put("errorCode", 400009)
                    .put("errorMessage", "Validation error")
                    .put("errorDetails", message)
                    .put("validationErrors", new JSONArray().put(new JSONObject()
                            .put("errorCode", code).put("fieldName", field).put("message", message)));
            return new GigyaError(400009, "Validation error", data.toString());
        } catch (JSONException e) {
            return GigyaError.of(400009, "Validation error", message);
        }
    }

    private static JSONObject ok() {
        try {
            return new JSONObject().put("errorCode", 0).put("statusCode", 200);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("gigya-stand-in:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(Object value) {
        return value == null ? null : value.toString();
    }

    private <V> void postError(GigyaCallback<V> callback, GigyaError error) {
        GigyaLogger.debug(TAG, "error " + error);
        main.post(() -> callback.onError(error));
    }
}
