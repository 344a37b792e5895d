/*
 * Carries a request for CCU logs. It is built either directly or from JSON whose "Get" key must
 * name CCULogs. The server answers it through BaseServerListener.onGetCcuLogs, and the client
 * receives it through onGetCcuLogsResult. The response carries the logs as a Base64 string, which
 * deployResponse turns into raw bytes only when the result code is SUCCESS.
 */
package com.veldanix.mob.services.base.messages;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.BaseServerListener;
import com.veldanix.mob.utils.JsonHelper;

import java.util.Base64;

public class GetCcuLogsRequest extends ServiceRequest {

    @Expose
    @SerializedName(REQUESTBODY)
    private BaseGetOption  get;
    private final static String REQUESTBODY = "Get";

    public GetCcuLogsRequest() {
        super(GetCcuLogsResponse.class);
        get = BaseGetOption.CCULogs;
    }

    /**
     * Parsing makes the same two checks as the other Get requests: an unknown name fails in
     * valueOf, and a different known option throws MobKeyDoesNotExist.
     */
    public GetCcuLogsRequest(JsonElement jsonRequest) throws RrSyntaxException,RrProtocolException {
        this();
        get = BaseGetOption.valueOf(JsonHelper.getString(jsonRequest,REQUESTBODY));
        if (get != BaseGetOption.CCULogs) {
            throw new MobKeyDoesNotExist("not a " + this.getClass().getSimpleName() + " request");
        }
    }

    /**
     * The listener always receives a non-null array. On success the Base64 text is decoded, so
     * "AQID" gives the bytes 1, 2, 3. Any other response code yields an empty array, and
     * base64String is not read in that case. Malformed Base64 on success makes the decoder throw
     * IllegalArgumentException.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        if (response.result().getResponseCode() ==  RrResponseCodes.SUCCESS){
            byte[] logs = Base64.getDecoder().decode(((GetCcuLogsResponse) response).base64String);
            ((BaseClientListener) baseClientListener).onGetCcuLogsResult(response.result(), logs);

        } else {
            ((BaseClientListener) baseClientListener).onGetCcuLogsResult(response.result(),
                new byte[0]);
        }
    }

    /**
     * Stores the server listener's answer as response.
     */
    @Override
    public void process(RRListener baseServerListener) {
        response = ((BaseServerListener) baseServerListener).onGetCcuLogs();
    }

    /**
     * Builds a GetCcuLogsResponse around a bare Result.
     */
    @Override
    public Response responseFactory(Result result) {
        return new GetCcuLogsResponse(result);
    }

}
