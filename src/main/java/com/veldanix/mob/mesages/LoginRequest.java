/*
 * Login to a CCU service with its password ("Login" key). The server's access control answers;
 * the client's listener gets whether it is logged in, the CCU's software version and its VIN.
 */
package com.veldanix.mob.mesages;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.access.AccessControlResult;
import com.veldanix.mob.utils.JsonHelper;

public class LoginRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "Login";

    /**
     * Serialized under the key "Login", so the request on the wire is the object {"Login":
     * password}.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final String password;

    public LoginRequest(String password) {
        super(LoginResponse.class);
        this.password = password;
    }

    public LoginRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getString(requestJson, REQUESTTYPE));
    }

    @Override
    public void process(RRListener rrListener) {
        // The listener must be an AccessControl; its answer is kept in the base's response field
        // for the reply.
        response = ((AccessControl) rrListener).onLoginRequest(password);
    }

    @Override
    public void deployResponse(RRListener rrListener) {
        // Any other response type, or a null loggedIn, counts as not logged in, with no version or
        // VIN.
        LoginResponse login = response instanceof LoginResponse ? (LoginResponse) response : null;
        ((AccessControlResult) rrListener).onLoginResult(login != null && Boolean.TRUE.equals(login.loggedIn),
                response.result(), login != null ? login.swVersion : null, login != null ? login.vin : null);
    }

    @Override
    public Response responseFactory(Result result) {
        // The failure answer built here has loggedIn FALSE, so the reply still carries the "Login"
        // key.
        return new LoginResponse(result);
    }
}
