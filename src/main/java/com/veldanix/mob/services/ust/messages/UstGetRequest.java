/*
 * Carries a request for the current UST setting named by one UstGetOption, sent under the
 * "GetCurrentSetting" key. A client builds it from an option. A server rebuilds it from incoming
 * JSON and answers through process. The client then hands the result to its listener in
 * deployResponse. Before that, setResponse checks a successful reply: the parameter group the
 * option asks for must be present and complete, or the result is turned into a protocol error.
 */
package com.veldanix.mob.services.ust.messages;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.services.ust.UstClientListener;
import com.veldanix.mob.services.ust.UstGetOption;
import com.veldanix.mob.services.ust.UstServerListener;
import com.veldanix.mob.services.ust.params.UstParams;
import com.veldanix.mob.utils.JsonHelper;

public class UstGetRequest extends ServiceRequest{

    /**
     * JSON key for the option; both the Gson field name and the parse in the JSON constructor use
     * it, so the two stay in step.
     */
    private static final String REQUESTTYPE = "GetCurrentSetting";

    @Expose
    @SerializedName(REQUESTTYPE)
    private UstGetOption what;

    /**
     * Registers UstGetResponse as the response class; the other constructors chain here so it is
     * always set.
     */
    public UstGetRequest(){super(UstGetResponse.class);}

    public UstGetRequest(UstGetOption what){
        this();
        this.what = what;
    }

    /**
     * Server-side parse: the value must be a string naming a UstGetOption exactly, since enum
     * valueOf is case-sensitive; a missing key or an unknown name both become MobProtocolData.
     */
    public UstGetRequest(JsonElement injson) throws RrSyntaxException, RrProtocolException {
        
        this();

        String option = JsonHelper.getString(injson,REQUESTTYPE);
        if(option == null) throw new MobProtocolData(REQUESTTYPE+"no UST get option");

        try{
            this.what = UstGetOption.valueOf(option);
        } catch (IllegalArgumentException e){
            throw new MobProtocolData(REQUESTTYPE+" unknown option "+option);
        }
    }

    /**
     * Client side: the listener must be a UstClientListener and the stored response a
     * UstGetResponse, otherwise the casts throw ClassCastException.
     */
    @Override
    public void deployResponse(RRListener listener) {
        ((UstClientListener)listener).onGetResult(response.result(),what,((UstGetResponse)response).ustParamsStruct);
    }

    /**
     * Server side: the reply is whatever the server listener builds for the option, stored in the
     * inherited response field.
     */
    @Override
    public void process(RRListener listener) {
        response = ((UstServerListener)listener).onGetRequest(what);
    }

    @Override
    public Response responseFactory(Result res) {
        return new UstGetResponse(res);
    }

    /**
     * The base class stores the reply first, so this.response is already the new one below; only a
     * SUCCESS reply is checked, and only for the group the option named.
     */
    @Override
    public void setResponse(Response response) {
        super.setResponse(response);

        // after success get verification
        if(this.response.result().getResponseCode() == RrResponseCodes.SUCCESS)
        {
            UstParams ustParams = ((UstGetResponse)this.response).ustParamsStruct;

            // A failed check does not reach the caller as an exception: the result code becomes
            // RESPONSE_PROTOCOL with the exception text, so deployResponse reports an error
            // instead of incomplete data.
            try {
                switch (what) {
                    // All delegates to UstParams to check every group; each other case first
                    // requires its own group to be non-null before checking it.
                    case All:
                        ustParams.verifyGetResult();
                        break;
                    case IC_Params:
                        if(ustParams.icParams() == null)
                            throw new MobProtocolArg("empty " + what + " received");
                        ustParams.icParams().verifyGetResult();
                        break;
                    case MAP_Points:
                        if(ustParams.mapPoints() == null)
                            throw new MobProtocolArg("empty " + what + " received");
                        ustParams.mapPoints().verifyGetResult();
                        break;
                    case TC_Param:
                        if(ustParams.tcParam() == null)
                            throw new MobProtocolArg("empty " + what + " received");
                        ustParams.tcParam().verifyGetResult();
                        break;
                    case LC_Params:
                        if(ustParams.lcParams() == null)
                            throw new MobProtocolArg("empty " + what + " received");
                        ustParams.lcParams().verifyGetResult();
                        break;
                    case FC_Params:
                        if(ustParams.fcParams() == null)
                            throw new MobProtocolArg("empty " + what + " received");
                        ustParams.fcParams().verifyGetResult();
                        break;

                }
            } catch (MobProtocolArg | MobProtocolData e) {
                this.response.result().set(MobResponseCodes.RESPONSE_PROTOCOL,e.getMessage());
            }

        }

    }
}
