/*
 * Carries a request to erase all logged bucket data for one source type through the
 * request/response framework. A client builds it from a source type string and later receives the
 * answer through deployResponse. A server rebuilds it from JSON, checks the value against
 * BucketInfo's accepted sources, and fills the response in process. Both sides share the inherited
 * response field, which responseFactory seeds with an EraseAllBucketDataResponse.
 */
package com.veldanix.mob.services.logging.messages;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.services.logging.LoggingClientListener;
import com.veldanix.mob.services.logging.LoggingServerListener;
import com.veldanix.mob.services.logging.params.BucketInfo;
import com.veldanix.mob.utils.Formatter;
import com.veldanix.mob.utils.JsonHelper;

public class EraseAllBucketDataRequest extends ServiceRequest
{
    private static final String REQUESTTYPE = "EraseAllBucketData";

    /**
     * Serialized under the request type name itself, so the JSON carries the source type as the
     * value of the EraseAllBucketData key.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private String sourceType;

    private EraseAllBucketDataRequest()
    {
        super(EraseAllBucketDataResponse.class);
    }

    public EraseAllBucketDataRequest(String sourceType)
    {
        this();
        // Only null is rejected here; the value is not compared with the allowed sources in this
        // constructor.
        if (sourceType == null)
            throw new IllegalArgumentException("bad request, sourceType is null");
        this.sourceType = sourceType;
    }

    public EraseAllBucketDataRequest(JsonElement request) throws RrProtocolException, RrSyntaxException
    {
        this();
        sourceType = JsonHelper.getString(request, REQUESTTYPE);
        // BucketInfo accepts ALL as well as CCU and EXT, so this request may target every source
        // at once.
        if (BucketInfo.isInValidSourceType(sourceType))
            throw new MobProtocolData(Formatter.errKV(REQUESTTYPE, sourceType, "invalid value"));
    }

    @Override
    public void deployResponse(RRListener listener)
    {
        // The cast expects the client-side logging listener, and response must already be set
        // before this runs.
        LoggingClientListener cliL = (LoggingClientListener) listener;
        cliL.onEraseAllBucketDataResult(response.result(),
                                        ((EraseAllBucketDataResponse) response).infoOfBuckets);
    }

    @Override
    public void process(RRListener listener)
    {
        LoggingServerListener serL = (LoggingServerListener) listener;
        response = serL.onEraseAllBucketData(sourceType);
    }

    @Override
    public Response responseFactory(Result result)
    {
        return new EraseAllBucketDataResponse(result);
    }


}
