/*
 * Answer to a login: whether access is granted ("Login"), and the CCU's software version
 * ("SwVersion") and VIN ("VIN") when it tells them.
 */
package com.veldanix.mob.mesages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.utils.JsonHelper;

public class LoginResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "Login";

    /**
     * A Boolean, not a boolean, so a null value is possible; callers test it with
     * Boolean.TRUE.equals.
     */
    @Expose
    @SerializedName(RESPONSETYPE)
    public Boolean loggedIn;
    @Expose
    @SerializedName("SwVersion")
    public String swVersion;
    @Expose
    @SerializedName("VIN")
    public String vin;

    /**
     * Result SUCCESS; swVersion and vin stay null and are sent as JSON nulls.
     */
    public LoginResponse(Boolean loggedIn) {
        super();
        this.loggedIn = loggedIn;
    }

    /**
     * loggedIn is FALSE so an answer carrying an error code still states that no access was
     * granted.
     */
    public LoginResponse(Result result) {
        super(result);
        this.loggedIn = Boolean.FALSE;
    }

    public LoginResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        this.loggedIn = JsonHelper.getBoolean(responseJson, RESPONSETYPE);
        JsonObject object = responseJson.getAsJsonObject();
        // An absent key and a JSON null both leave the field null.
        this.swVersion = object.has("SwVersion") && !object.get("SwVersion").isJsonNull() ? object.get("SwVersion").getAsString() : null;
        this.vin = object.has("VIN") && !object.get("VIN").isJsonNull() ? object.get("VIN").getAsString() : null;
        // With no "Error" key this is SUCCESS: {"Login":false} becomes INCORRECT_PASSWORD below,
        // while {"Login":false,"Error":"UNAUTHORIZED"} keeps UNAUTHORIZED.
        this.result = readResult(responseJson);
        // A refused login without an error code is a wrong password.
        if (!Boolean.TRUE.equals(this.loggedIn) && this.result.getResponseCode() == RrResponseCodes.SUCCESS)
            this.result = new Result(MobResponseCodes.INCORRECT_PASSWORD);
    }
}
